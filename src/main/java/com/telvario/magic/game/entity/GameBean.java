/*
 * Holds one game session's settings as public fields; the control view reads timeLimit as the
 * timer length, singleScore as points per reward and targetBgm as the in-game music file.
 */
package com.telvario.magic.game.entity;

import java.util.List;

public class GameBean {
    public List<Element> gameElementSettings;
    public int pageMaijiCount;
    public String targetId;
    public String gameToken;
    public int singleScore;
    public float materialRate;
    public int timeLimit;
    public String targetBgm;
    public String gameUrl;

    public class Element {
        public int count;
        public int rate;
    }
}
