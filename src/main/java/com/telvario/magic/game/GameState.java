/*
 * Lists the four phases the game control view switches between: the start countdown, play, pause
 * and stop.
 */
package com.telvario.magic.game;

public enum GameState {
    startCountDown, playing, pause, stop
}
