/*
 * Enumerates four playback scene constants with no fields or behaviour.
 */
package com.telvario.lib_player.source;

public enum PlayScene {

    SCENE_UNKNOWN,
    SCENE_SHORT,
    SCENE_LONG,
    SCENE_FULLSCREEN,

}
