package com.telvario.magic.mine.entity;

/**
 * Answer to redeeming a code: status 1, 2 or 3 picks the message shown.
 */
public class ExChangeCodeBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
