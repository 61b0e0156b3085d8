/*
 * Stores play-history entities through one shared IO coroutine scope, so each call returns at once
 * and the database work runs on a background thread. Lookups deliver their result on the main
 * thread, while delete and update report nothing back.
 */
package app.cache2

import android.database.sqlite.SQLiteFullException
import com.telvario.lib_player.database.PlayHistoryDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 播放记录缓存
 */
class PlayHistoryStore {

    companion object {

        /**
         * This scope is shared by every call and never cancelled. Its launches run on a thread
         * pool, so two calls made one after another may reach the database in either order.
         */
        private val scope = CoroutineScope(Dispatchers.IO)

        //查询，结果在主线程回调
        fun getEntry(id: String, callback: Callback<PlayHistoryEntity>) {
            scope.launch {
                val entity = PlayHistoryDatabase.getInstance()?.getPlayHistoryDao()?.findById(id)
                withContext(Dispatchers.Main) { callback.onResult(entity) }
            }
        }

        //删除
        fun delete(entity: PlayHistoryEntity) {
            scope.launch {
                PlayHistoryDatabase.getInstance()?.getPlayHistoryDao()?.delete(entity)
            }
        }

        //更新
        fun update(entity: PlayHistoryEntity) {
            scope.launch {
                try {
                    val now = System.currentTimeMillis()
                    entity.updateTime = now
                    val ret = PlayHistoryDatabase.getInstance()?.getPlayHistoryDao()?.update(entity)
                    // When getInstance() yields null, ret is null rather than 0, so no insert is
                    // tried.
                    if (ret == 0) {
                        //没有更新到记录时执行插入
                        entity.createTime = now
                        PlayHistoryDatabase.getInstance()?.getPlayHistoryDao()?.insert(entity)
                    }
                } catch (e: SQLiteFullException) {
                    //数据库已经满了
                }
            }
        }
    }

}
