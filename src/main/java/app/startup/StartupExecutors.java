/*
 * Holds the process-wide executors that run startup tasks, keyed by a task's thread type: 0 posts
 * to the main looper, 1 uses a fixed pool and 2 a cached pool. All of them are static and are
 * created when the class first loads, so every dispatcher shares the same threads. TaskDispatcher
 * looks up an executor through executorProvider with the task's thread type.
 */
package app.startup;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import kotlin.ranges.RangesKt;

//启动执行器提供者
public final class StartupExecutors {
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    //线程数: CPU 核数加一, 限制在 2 到 5 之间
    public static final int coreSize = RangesKt.coerceAtLeast(2, RangesKt.coerceAtMost(cpuCount + 1, 5));
    /**
     * Core and maximum sizes are equal. Example: 8 cores gives 9, which is capped to 5; 1 core
     * gives 2, which meets the floor.
     */
    public static final int poolSize = coreSize;

    @NotNull
    public static final MainThreadExecutor mainExecutor = new MainThreadExecutor();

    //固定大小的线程池
    @NotNull
    public static final ThreadPoolExecutor taskExecutor = new ThreadPoolExecutor(
            poolSize, // core thread
            poolSize, // max thread
            5L, // keep-alive 存活时间
            TimeUnit.SECONDS, // 存活时间的时间阈值单位
            new LinkedBlockingQueue<Runnable>(), // Work queue 存放任务的阻塞队列
            Executors.defaultThreadFactory() // 创建线程的工厂
    );
    //缓存线程池
    public static final ExecutorService cachedExecutor = Executors.newCachedThreadPool(Executors.defaultThreadFactory());

    @NotNull
    public static final SparseArray<Executor> executors;
    static {
        // The keys must match the values returned by Task.getThreadType.
        executors = new SparseArray<Executor>(3);
        //0: 主线程, 1: 固定线程池, 2: 缓存线程池
        executors.put(0, mainExecutor);
        executors.put(1, taskExecutor);
        executors.put(2, cachedExecutor);
    }

    public static final SparseArray<Executor> getExecutors() {
        return executors;
    }

    //执行器提供者
    public static final class ExecutorProvider {
        @NotNull
        public final Executor getExecutor(int type) {
            // SparseArray.get returns null for a type with no entry, so an unknown type yields
            // null here rather than an exception.
            Object executor = getExecutors().get(type);
            return (Executor) executor;
        }
    }

    @NotNull
    public static final ExecutorProvider executorProvider = new ExecutorProvider();

    /**
     * 以handler的方式来实现执行器
     */
    static final class MainThreadExecutor implements Executor {
        @NotNull
        public Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NotNull Runnable command) {
            // Commands run later on the main thread in the order they were posted, even when
            // execute is called from the main thread itself.
            handler.post(command);
        }
    }

}
