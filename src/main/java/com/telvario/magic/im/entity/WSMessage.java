/*
 * Pairs a command string with a Message body as one envelope.
 */
package com.telvario.magic.im.entity;

public class WSMessage {
    public String cmd;
    public Message body;
}
