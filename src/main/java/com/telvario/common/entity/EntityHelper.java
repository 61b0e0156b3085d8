/*
 * Declares a final class with no members beyond the implicit constructor.
 */
package com.telvario.common.entity;

public final class EntityHelper {
}
