/*
 * Holds one transition resource identifier as a constant; the class cannot be instantiated.
 */
package com.telvario.web;

public final class R$transition {
    public static final int change_bounds = 0x7f130000;

    private R$transition() {
    }
}
