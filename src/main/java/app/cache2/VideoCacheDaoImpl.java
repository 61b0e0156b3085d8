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

/**
 * Room's implementation of VideoCacheDao (no annotation processor runs in this build), in the form
 * of PlayHistoryDaoImpl: each write in its own transaction, lookups read columns by name.
 */
public final class VideoCacheDaoImpl implements VideoCacheDao {

    private static final String[] COLUMNS = {"id", "video_id", "token", "cover", "title", "sub_title", "album_id", "state", "quality", "media_type", "create_time", "update_time"};

    public final RoomDatabase database;
    public final EntityInsertionAdapter<VideoCacheEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<VideoCacheEntity> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<VideoCacheEntity> updateAdapter;

    public VideoCacheDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<VideoCacheEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, VideoCacheEntity entity) {
                bindAll(statement, entity);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `video_cache` (`id`,`video_id`,`token`,`cover`,`title`,`sub_title`,`album_id`,`state`,`quality`,`media_type`,`create_time`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Deletes by primary key only.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<VideoCacheEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, VideoCacheEntity entity) {
                statement.bindString(1, entity.id);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `video_cache` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<VideoCacheEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, VideoCacheEntity entity) {
                bindAll(statement, entity);
                statement.bindString(13, entity.id);
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `video_cache` SET `id` = ?,`video_id` = ?,`token` = ?,`cover` = ?,`title` = ?,`sub_title` = ?,`album_id` = ?,`state` = ?,`quality` = ?,`media_type` = ?,`create_time` = ?,`update_time` = ? WHERE `id` = ?";
            }
        };
    }

    /** Parameters 1 to 12 follow the column order of the statements above. */
    static void bindAll(SupportSQLiteStatement statement, VideoCacheEntity entity) {
        if (entity.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.id);
        }
        if (entity.videoId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.videoId);
        }
        if (entity.token == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.token);
        }
        if (entity.cover == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.cover);
        }
        if (entity.title == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.title);
        }
        if (entity.subTitle == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.subTitle);
        }
        if (entity.albumId == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.albumId);
        }
        if (entity.state == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, entity.state);
        }
        if (entity.quality == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, entity.quality);
        }
        if (entity.mediaType == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, entity.mediaType);
        }
        if (entity.createTime == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, entity.createTime);
        }
        if (entity.updateTime == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, entity.updateTime);
        }
    }

    @Override
    public void insert(VideoCacheEntity videoCacheEntity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(videoCacheEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int delete(VideoCacheEntity videoCacheEntity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            int result = deletionAdapter.handle(videoCacheEntity);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int update(VideoCacheEntity videoCacheEntity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            int result = updateAdapter.handle(videoCacheEntity);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public VideoCacheEntity findById(String id) {
        return findOne("SELECT * FROM video_cache WHERE id = (?)", id);
    }

    @Override
    public VideoCacheEntity findByVideoId(String videoId) {
        return findOne("SELECT * FROM video_cache WHERE video_id = (?)", videoId);
    }

    /** The first row the query finds, or null. */
    private VideoCacheEntity findOne(String sql, String value) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        if (value == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, value);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int[] index = new int[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++) {
                index[i] = CursorUtil.getColumnIndexOrThrow(cursor, COLUMNS[i]);
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            VideoCacheEntity entity = new VideoCacheEntity(cursor.getString(index[0]));
            entity.videoId = cursor.isNull(index[1]) ? null : cursor.getString(index[1]);
            entity.token = cursor.isNull(index[2]) ? null : cursor.getString(index[2]);
            entity.cover = cursor.isNull(index[3]) ? null : cursor.getString(index[3]);
            entity.title = cursor.isNull(index[4]) ? null : cursor.getString(index[4]);
            entity.subTitle = cursor.isNull(index[5]) ? null : cursor.getString(index[5]);
            entity.albumId = cursor.isNull(index[6]) ? null : cursor.getString(index[6]);
            entity.state = cursor.isNull(index[7]) ? null : cursor.getInt(index[7]);
            entity.quality = cursor.isNull(index[8]) ? null : cursor.getInt(index[8]);
            entity.mediaType = cursor.isNull(index[9]) ? null : cursor.getInt(index[9]);
            entity.createTime = cursor.isNull(index[10]) ? null : cursor.getLong(index[10]);
            entity.updateTime = cursor.isNull(index[11]) ? null : cursor.getLong(index[11]);
            return entity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * No type converters are needed, since every column is a String, Integer or Long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
