/*
 * Implements the play_history DAO on a RoomDatabase with hand-bound SQLite statements. The
 * constructor builds three reusable statement adapters: insert-or-replace, delete by id and update
 * by id. Each write method runs its adapter inside its own transaction. findById reads at most one
 * row through a pooled query and a cursor. Every method first asserts it is not running inside a
 * suspending transaction, and each opens and closes its own transaction or cursor, so the adapters
 * are the only state shared between calls.
 */
package app.cache2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class PlayHistoryDaoImpl implements PlayHistoryDao {

    public final RoomDatabase database;
    public final EntityInsertionAdapter<PlayHistoryEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<PlayHistoryEntity> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<PlayHistoryEntity> updateAdapter;

    public PlayHistoryDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Binds the five columns in the order of the INSERT column list; a null boxed value is
        // bound as SQL NULL instead of being unboxed.
        this.insertionAdapter = new EntityInsertionAdapter<PlayHistoryEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, PlayHistoryEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getVideoId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getVideoId());
                }
                if (entity.getPosition() == null) {
                    statement.bindNull(3);
                } else {
                    // Position is an Integer, but the statement only offers a 64-bit integer
                    // binding, so it is widened with bindLong.
                    statement.bindLong(3, entity.getPosition().intValue());
                }
                if (entity.getCreateTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getCreateTime().longValue());
                }
                if (entity.getUpdateTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getUpdateTime().longValue());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `play_history` (`id`,`video_id`,`position`,`create_time`,`update_time`) VALUES (?,?,?,?,?)";
            }
        };
        // Deletion only needs the primary key, bound to the single placeholder of the WHERE
        // clause.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PlayHistoryEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, PlayHistoryEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `play_history` WHERE `id` = ?";
            }
        };
        // Binds six parameters: the five SET values, then the id again for the WHERE clause. For
        // an entity with id "a", the statement becomes SET id = 'a', ... WHERE id = 'a'.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PlayHistoryEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, PlayHistoryEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getVideoId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getVideoId());
                }
                if (entity.getPosition() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getPosition().intValue());
                }
                if (entity.getCreateTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getCreateTime().longValue());
                }
                if (entity.getUpdateTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getUpdateTime().longValue());
                }
                // Parameter 6 is the WHERE key and holds the same id as parameter 1, so an update
                // rewrites the key with its own value and cannot move a row to another id.
                if (entity.getId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `play_history` SET `id` = ?,`video_id` = ?,`position` = ?,`create_time` = ?,`update_time` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public void insert(PlayHistoryEntity playHistoryEntity) {
        // The assertion guards against this blocking call running inside a suspending Room
        // transaction. The write is committed only if setTransactionSuccessful is reached; if
        // insert throws, endTransaction in finally rolls it back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(playHistoryEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int delete(PlayHistoryEntity playHistoryEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows affected: 0 when no row has that id, 1 when the
            // row was deleted.
            int result = 0 + this.deletionAdapter.handle(playHistoryEntity);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int update(PlayHistoryEntity playHistoryEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the count of updated rows; an entity whose id is not stored gives 0, and
            // nothing is inserted.
            int result = 0 + this.updateAdapter.handle(playHistoryEntity);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public PlayHistoryEntity findById(String id) {
        // Acquires a pooled query with one argument slot; it is released in finally so the pooled
        // object goes back even on failure.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM play_history WHERE id = (?)", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        PlayHistoryEntity entity = null;
        Long updateTime = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column indexes are resolved by name once, before reading, and a missing column
            // throws instead of reading a wrong index.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            // Only the first row is read; with no match the cursor is empty and the method returns
            // null.
            if (cursor.moveToFirst()) {
                // isNull is tested before each getter so that a NULL column becomes a null field
                // rather than a primitive default.
                String rowId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String videoId = cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex);
                Integer position = cursor.isNull(positionIndex) ? null : Integer.valueOf(cursor.getInt(positionIndex));
                Long createTime = cursor.isNull(createTimeIndex) ? null : Long.valueOf(cursor.getLong(createTimeIndex));
                if (!cursor.isNull(updateTimeIndex)) {
                    updateTime = Long.valueOf(cursor.getLong(updateTimeIndex));
                }
                entity = new PlayHistoryEntity(rowId, videoId, position, createTime, updateTime);
            }
            return entity;
        } finally {
            // The cursor is closed and the query returned to the pool even when reading throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * No type converters are needed because every column maps to a String, Integer or Long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
