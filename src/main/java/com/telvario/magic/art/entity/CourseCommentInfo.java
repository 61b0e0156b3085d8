/*
 * Holds one course comment and lazily merges its image paths and optional video into a single
 * media list that is built once and cached.
 */
package com.telvario.magic.art.entity;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseCommentInfo {

    /**
     * 展开/收缩 标志
     */
    public boolean expanded;

    public int commentId;
    public int orgId;
    public int anonymous;
    public int commentLevel;
    public int courseId;

    public String userId;
    public String userName;
    public String userIcon;
    public String commentContent;
    public String createTime;
    public String modifyTime;
    public String orderId;

    // 视频相关
    public String resourceId;
    public String resourceCover;

    public String resourceUrl;

    // 评论图片
    public List<String> commentImgs;

    // 本地媒体数据（合并后）
    private List<CourseCommentMedia> localMediaData;

    /**
     * The first call builds the list; later calls return the same cached list, even if commentImgs
     * or the resource fields change afterward.
     */
    public List<CourseCommentMedia> getMedias()
    {
        if (null == localMediaData)
        {
            // 数据没有设定过。
            localMediaData = new ArrayList<>();

            // A null or empty image list adds nothing; each path becomes an entry tagged
            // image/jpeg.
            if (CollectionUtils.isNotEmpty(commentImgs))
            {
                for (String img : commentImgs)
                {
                    CourseCommentMedia m = new CourseCommentMedia();
                    m.setPath(img);
                    m.setMimeType("image/jpeg");
                    localMediaData.add(m);
                }
            }

            // 视频。
            if (!TextUtils.isEmpty(resourceId) &&
                    !TextUtils.isEmpty(resourceCover))
            {
                // A video entry is added only when both resourceId and resourceCover are
                // non-empty; with two images and a video the result holds three entries, video
                // last.
                CourseCommentMedia m = new CourseCommentMedia();
                m.setMimeType("video/mp4");
                m.videoId = resourceId;
                m.videoCover = resourceCover;
                localMediaData.add(m);
            }

        }

        return localMediaData;
    }

}
