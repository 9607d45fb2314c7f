/*
 * Holds one process-wide cached thread pool that every SDK task is run on through execute or
 * getExecutor.
 */
package com.norvabex.sspsdk.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's shared background pool. It grows as needed, because a waterfall task waits on its own
 * requests, which run on the same pool.
 */
public class ExecutorHolder {
    private static final ExecutorHolder INSTANCE = new ExecutorHolder();
    /**
     * A cached pool makes a new thread when none is idle and reuses idle ones, so a task that
     * waits never holds up one submitted later.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorHolder getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return executor;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
