/*
 * Lists two game modes, guide and normal, as plain constants with no fields or behaviour.
 */
package com.telvario.magic.game;

public enum GameMode {
    guide, normal;
}
