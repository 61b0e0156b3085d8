package com.telvario.magic.im.entity;

/**
 * Delivery state of a chat message: sending until the server answers, then success or fail.
 */
public enum MessageState {
    SENDING, SUCCESS, FAIL
}
