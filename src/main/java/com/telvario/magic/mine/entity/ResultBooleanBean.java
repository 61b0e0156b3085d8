/*
 * Carries a single boolean result, false until something assigns it.
 */
package com.telvario.magic.mine.entity;

public class ResultBooleanBean {

    public boolean result;
}
