/*
 * Holds a lazily created, shared thread pool that runs submitted tasks in parallel, sized from the
 * processor count.
 */
package net.jalvovia;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {
    public static ThreadManager instance;
    public ExecutorService serialExecutor;
    public static Object lock = new Object();
    public ThreadPoolExecutor threadPool;
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * With 8 processors, min(7, 4) = 4 and max(2, 4) = 4; with 2 processors, min(1, 4) = 1, which
     * is raised to 2.
     */
    public static final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));
    public static final int maxPoolSize = cpuCount * 2 + 1;
    /**
     * The queue is unbounded and static, so it is shared by every instance; once the core threads
     * are busy, new tasks wait in it instead of starting threads up to maxPoolSize.
     */
    public static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    private static Map<String,Boolean> callbackArray = new HashMap<>();

    public ThreadManager() {
        threadPool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 60l, TimeUnit.SECONDS, workQueue);
        // Lets idle core threads end after the 60-second keep-alive too, so a pool with no work
        // holds no threads.
        threadPool.allowCoreThreadTimeOut(true);
        serialExecutor = Executors.newSingleThreadExecutor();
    }

    public synchronized static ThreadManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        // execute runs the task directly, so any exception it throws reaches the worker thread's
        // uncaught exception handler.
        threadPool.execute(runnable);
    }
}
