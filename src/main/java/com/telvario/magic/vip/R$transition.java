/*
 * Holds a transition resource id that TransitionInflater.inflateTransition turns into a
 * Transition.
 */
package com.telvario.magic.vip;

public final class R$transition {
    public static final int change_bounds = 2131951616;
    private R$transition() {
    }
}
