package com.telvario.magic.mine.entity;

/**
 * Payload of the mine API (the fields its screens read).
 */
public class CourseInfo {
}
