/*
 * Empty class that declares no fields or methods, so it carries no data.
 */
package com.telvario.common.entity.event;

public class FinishUnitMaterialBean {
}
