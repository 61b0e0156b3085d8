package com.telvario.magic.mine.entity;

import java.util.List;

/**
 * Payload of the mine API (the fields its screens read).
 */
public class CourseInfo {
    public List<CourseItemInfo> list;
}
