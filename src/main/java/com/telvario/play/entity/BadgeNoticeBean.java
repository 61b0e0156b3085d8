package com.telvario.play.entity;

/**
 * One badge notice of a play-info answer (PlayInfoData.playPrompts); nothing reads its fields yet.
 */
public class BadgeNoticeBean {
}
