package com.telvario.lib_player.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.cache2.PlayHistoryDao;

import com.telvario.base.BaseApplication;

import org.jetbrains.annotations.Nullable;

/**
 * Room database of the play history (table play_history), shared by the whole app.
 */
public abstract class PlayHistoryDatabase extends RoomDatabase {

    private static volatile PlayHistoryDatabase instance;

    public abstract PlayHistoryDao getPlayHistoryDao();

    /**
     * Null while the application has not started.
     */
    @Nullable
    public static PlayHistoryDatabase getInstance() {
        if (instance == null) {
            synchronized (PlayHistoryDatabase.class) {
                Context context = BaseApplication.getInstance();
                if (instance == null && context != null) {
                    instance = Room.databaseBuilder(context, PlayHistoryDatabase.class, "play_history.db").build();
                }
            }
        }
        return instance;
    }
}
