/*
 * Holds one process-wide ThreadPoolExecutor with a single worker and an unbounded queue, so
 * AdReporter's tasks run in submission order without blocking the caller.
 */
package com.smart.system.advertisement.report.task;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs ad report tasks one after another on a background thread.
 */
public class ReportTaskManager {
    private static final ReportTaskManager instance = new ReportTaskManager();
    /**
     * Core and maximum size are both 1 and the queue has no bound, so execute never rejects a task
     * for lack of room. The keep-alive of 0 applies to no thread here, since there are none beyond
     * the core one.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "ad-report");
                    // A daemon thread does not keep the JVM alive, so queued reports can be lost
                    // when the process ends.
                    thread.setDaemon(true);
                    return thread;
                }
            });

    /** One manager for the process; the context is not needed. */
    public static ReportTaskManager getInstance(Context context) {
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /** Drops the tasks that have not started yet. */
    public void cancelAll() {
        // A task that is already running still finishes. Only queued tasks are removed, and the
        // executor stays usable afterwards.
        executor.getQueue().clear();
    }
}
