/*
 * Room data-access contract for the video_cache table, looking rows up by their id or by their
 * video id and writing whole entities.
 */
package app.cache2;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/**
 * 播放缓存操作的数据库接口
 */
@Dao
public interface VideoCacheDao {

    @Query("SELECT * FROM video_cache WHERE id = (:id)")
    VideoCacheEntity findById(String id);

    /**
     * Returns a single entity, so if several rows share a video id only the first row the query
     * yields comes back.
     */
    @Query("SELECT * FROM video_cache WHERE video_id = (:videoId)")
    VideoCacheEntity findByVideoId(String videoId);

    @Delete
    int delete(VideoCacheEntity videoCacheEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VideoCacheEntity videoCacheEntity);

    @Update
    int update(VideoCacheEntity videoCacheEntity);
}
