/*
 * Holds like data in boxed Integer fields, so a missing value stays null rather than 0.
 */
package com.telvario.common.entity;

/**
 * "ProgramSeasonId": "30552",
 * "IsVip": 0,
 * "Like": 1,
 * "LikeStatus": 1
 */
public class CommentChangeLike {
    public String programSeasonId;
    public String userId;
    public Integer isVip;
    public Integer like;
    public Integer likeStatus;

}
