/*
 * Extends LocalMedia with video id and cover strings for comment media.
 */
package com.telvario.magic.art.entity;

import com.luck.picture.lib.entity.LocalMedia;

/** 评论 */
public class CourseCommentMedia extends LocalMedia {

    public String videoId;
    public String videoCover;

}
