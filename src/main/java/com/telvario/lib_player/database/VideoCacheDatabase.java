package com.telvario.lib_player.database;

import android.content.Context;

import org.jetbrains.annotations.Nullable;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.telvario.base.BaseApplication;

import app.cache2.VideoCacheDao;

/**
 * Room database of the downloaded videos (table video_cache), shared by the whole app.
 */
public abstract class VideoCacheDatabase extends RoomDatabase {

    private static volatile VideoCacheDatabase instance;

    public abstract VideoCacheDao getVideoCacheDao();

    /**
     * Null while the application has not started.
     */
    @Nullable
    public static VideoCacheDatabase getInstance() {
        if (instance == null) {
            synchronized (VideoCacheDatabase.class) {
                Context context = BaseApplication.getInstance();
                if (instance == null && context != null) {
                    instance = Room.databaseBuilder(context, VideoCacheDatabase.class, "video_cache.db").build();
                }
            }
        }
        return instance;
    }
}
