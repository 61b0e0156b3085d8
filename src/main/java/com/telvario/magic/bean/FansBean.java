package com.telvario.magic.bean;

/**
 * A page of the users who follow the user, as the follow API answers.
 */
public class FansBean {
}
