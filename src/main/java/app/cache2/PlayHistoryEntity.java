/*
 * Room row of the play_history table, keyed by a non-null string id and holding a video id, an
 * integer position and two long times. id and videoId are final, while createTime and updateTime
 * can be changed through setters. Equality and hashing compare all five fields. As a result, two
 * instances with the same id but different times are not equal even though they map to the same
 * row.
 */
package app.cache2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * @description 观看记录
 */
@Entity(tableName = "play_history")
public final class PlayHistoryEntity {
    /**
     * Nullable boxed fields map to nullable columns; the DAO adapters store a null as SQL NULL.
     */
    @Nullable
    @ColumnInfo(name = "create_time")
    public Long createTime;
    /**
     * Primary key; the DAO finds, updates and deletes rows by this column.
     */
    @NotNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    public final String id;
    @Nullable
    @ColumnInfo(name = "position")
    public Integer position;
    @Nullable
    @ColumnInfo(name = "update_time")
    public Long updateTime;
    @Nullable
    @ColumnInfo(name = "video_id")
    public final String videoId;

    public PlayHistoryEntity(@NotNull String id, @Nullable String videoId, @Nullable Integer position, @Nullable Long createTime, @Nullable Long updateTime) {
        // Rejects a null id up front with an exception, so every instance has a key to hash and
        // store.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.videoId = videoId;
        this.position = position;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getVideoId() {
        return this.videoId;
    }

    @Nullable
    public final Integer getPosition() {
        return this.position;
    }

    @Nullable
    public final Long getCreateTime() {
        return this.createTime;
    }

    @Nullable
    public final Long getUpdateTime() {
        return this.updateTime;
    }

    public final void setCreateTime(@Nullable Long createTime) {
        this.createTime = createTime;
    }

    public final void setUpdateTime(@Nullable Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * This is the Kotlin default-argument bridge: each set bit in mask replaces that argument with
     * null. Bit 2 clears videoId, 4 position, 8 createTime and 16 updateTime; id has no default.
     * Example: mask = 24 keeps id, videoId and position and nulls both times.
     */
    public PlayHistoryEntity(String id, String videoId, Integer position, Long createTime, Long updateTime, int mask, DefaultConstructorMarker marker) {
        this(id, (mask & 2) != 0 ? null : videoId, (mask & 4) != 0 ? null : position, (mask & 8) != 0 ? null : createTime, (mask & 16) != 0 ? null : updateTime);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayHistoryEntity)) {
            return false;
        }
        PlayHistoryEntity entity = (PlayHistoryEntity) obj;
        // Intrinsics.areEqual treats two nulls as equal, so fields that are unset on both sides
        // still compare equal.
        return Intrinsics.areEqual(this.id, entity.id)
                && Intrinsics.areEqual(this.videoId, entity.videoId)
                && Intrinsics.areEqual(this.position, entity.position)
                && Intrinsics.areEqual(this.createTime, entity.createTime)
                && Intrinsics.areEqual(this.updateTime, entity.updateTime);
    }

    @Override
    public int hashCode() {
        // Folds the five fields in declaration order with multiplier 31, using 0 for each null; id
        // needs no null check because the constructor rejects null.
        int hashCode = this.id.hashCode() * 31;
        String videoId = this.videoId;
        int hashCode1 = (hashCode + (videoId == null ? 0 : videoId.hashCode())) * 31;
        Integer position = this.position;
        int hashCode2 = (hashCode1 + (position == null ? 0 : position.hashCode())) * 31;
        Long createTime = this.createTime;
        int hashCode3 = (hashCode2 + (createTime == null ? 0 : createTime.hashCode())) * 31;
        Long updateTime = this.updateTime;
        return hashCode3 + (updateTime != null ? updateTime.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // Prints every field, with null for unset ones, e.g. PlayHistoryEntity(id=a, videoId=null,
        // position=5, createTime=null, updateTime=null).
        return "PlayHistoryEntity(id=" + this.id + ", videoId=" + this.videoId
                + ", position=" + this.position + ", createTime=" + this.createTime
                + ", updateTime=" + this.updateTime + ')';
    }

}
