package app.cache2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 视频缓存记录: one downloaded video (table video_cache); id is the key, the rest may be null.
 */
@Entity(tableName = "video_cache")
public final class VideoCacheEntity {
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    public String id;
    @ColumnInfo(name = "video_id")
    public String videoId;
    @ColumnInfo(name = "token")
    public String token;
    @ColumnInfo(name = "cover")
    public String cover;
    @ColumnInfo(name = "title")
    public String title;
    @ColumnInfo(name = "sub_title")
    public String subTitle;
    @ColumnInfo(name = "album_id")
    public String albumId;
    @ColumnInfo(name = "state")
    public Integer state;
    @ColumnInfo(name = "quality")
    public Integer quality;
    @ColumnInfo(name = "media_type")
    public Integer mediaType;
    @ColumnInfo(name = "create_time")
    public Long createTime;
    @ColumnInfo(name = "update_time")
    public Long updateTime;

    public VideoCacheEntity(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getToken() {
        return token;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    @Nullable
    public Integer getMediaType() {
        return mediaType;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
