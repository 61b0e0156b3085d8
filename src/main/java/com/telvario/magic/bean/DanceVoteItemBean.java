/*
 * Carries one int vote count, which reads 0 until assigned.
 */
package com.telvario.magic.bean;

public class DanceVoteItemBean {
    public int voteNum;
}
