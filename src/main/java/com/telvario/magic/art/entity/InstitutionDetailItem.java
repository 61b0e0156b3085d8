/*
 * Defines item type codes for institution detail list sections such as the header, electives,
 * comments and students.
 */
package com.telvario.magic.art.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface InstitutionDetailItem extends MultiItemEntity {

    /**
     * The codes skip 2, running 0, 1, then 3 through 12.
     */
    int TYPE_NONE = 0;

    // 机构详情头
    int TYPE_HEADER = 1;

    // 热门选修
    int TYPE_ELECTIVE = 3;

    // 图文信息
    int TYPE_GRAPHIC_INFO = 4;

    // 萌星风采
    int TYPE_CUTE_STAR = 5;

    // 机构老师推荐
    int TYPE_TEACHER_REC = 6;

    // 其他机构推荐
    int TYPE_MORE_INS = 7;

    // 简单标题界面
    int TYPE_SIMPLE = 8;

    // 评论区域
    int TYPE_COMMENT = 9;
    // 立即抢报名
    int TYPE_PROMOTE = 10;
    // 机构介绍
    int TYPE_INTRODUCTION = 11;
    // 卓越学员
    int TYPE_OUTSTANDING_STUDENTS = 12;

}
