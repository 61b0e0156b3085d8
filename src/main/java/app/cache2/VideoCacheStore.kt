/*
 * Stores video cache entities through one shared IO coroutine scope, so each call returns at once
 * and the database work runs on a background thread. An entry can be looked up by its own id or by
 * video id, with the result delivered on the main thread. Update first tries an update and inserts
 * only when no row changed.
 */
package app.cache2

import android.database.sqlite.SQLiteFullException
import com.telvario.lib_player.database.VideoCacheDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 视频缓存信息列表
 */
class VideoCacheStore {

    companion object {

        private val scope = CoroutineScope(Dispatchers.IO)

        //查询，结果在主线程回调
        fun getEntry(id: String, callback: Callback<VideoCacheEntity>) {
            scope.launch {
                val entity = VideoCacheDatabase.getInstance()?.getVideoCacheDao()?.findById(id)
                withContext(Dispatchers.Main) { callback.onResult(entity) }
            }
        }

        //按视频id查询，结果在主线程回调
        fun getEntryByVideoId(videoId: String, callback: Callback<VideoCacheEntity>) {
            scope.launch {
                // The callback receives null when no row matches, or when no database instance
                // exists and the ?. chain stops early.
                val entity = VideoCacheDatabase.getInstance()?.getVideoCacheDao()?.findByVideoId(videoId)
                withContext(Dispatchers.Main) { callback.onResult(entity) }
            }
        }

        //删除
        fun delete(entity: VideoCacheEntity) {
            scope.launch {
                VideoCacheDatabase.getInstance()?.getVideoCacheDao()?.delete(entity)
            }
        }

        //更新
        fun update(entity: VideoCacheEntity) {
            scope.launch {
                try {
                    val now = System.currentTimeMillis()
                    entity.updateTime = now
                    val ret = VideoCacheDatabase.getInstance()?.getVideoCacheDao()?.update(entity)
                    // A null ret, when there is no database instance, is not 0, so this branch is
                    // skipped.
                    if (ret == 0) {
                        //没有更新到记录时执行插入
                        entity.createTime = now
                        VideoCacheDatabase.getInstance()?.getVideoCacheDao()?.insert(entity)
                    }
                } catch (e: SQLiteFullException) {
                    //数据库已经满了
                }
            }
        }
    }

}
