package com.telvario.magic.bean;

/**
 * Where the user is, as the locate API answers.
 */
public class LocationBean {
}
