/*
 * Serializable resume record; the position defaults to 0 when never set.
 */
package com.telvario.play.entity;

import java.io.Serializable;

/**
 * @描述：播放历史，上次播放的集数，播放位置
 */

public class ContinueBean implements Serializable {
    /**
     * A fixed id lets stored copies load after compatible changes to the class.
     */
    private static final long serialVersionUID = -3653986787426831708L;
    public int current_position = 0;
    public int current_play;
}
