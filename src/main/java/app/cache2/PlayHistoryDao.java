/*
 * Room data-access contract for the play_history table, reading, writing and removing rows by
 * their id.
 */
package app.cache2;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface PlayHistoryDao {

    @Query("SELECT * FROM play_history WHERE id = (:id)")
    PlayHistoryEntity findById(String id);

    @Delete
    int delete(PlayHistoryEntity playHistoryEntity);

    /**
     * An insert whose id already exists replaces that row rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PlayHistoryEntity playHistoryEntity);

    @Update
    int update(PlayHistoryEntity playHistoryEntity);
}
