/*
 * A process-wide singleton wraps one single-thread executor, so submitted tasks run one at a time
 * in the order given.
 */
package com.belrivel.adsdk.support.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ad SDK's one worker thread, for cache reads and writes.
 */
public class BelrivelAdThreadManager {
    private static final BelrivelAdThreadManager INSTANCE = new BelrivelAdThreadManager();
    /**
     * Daemon threads named belrivel-ad do not keep the process's JVM alive, and this class never
     * shuts the executor down.
     */
    private final ExecutorService mWorker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "belrivel-ad");
        thread.setDaemon(true);
        return thread;
    });

    public static BelrivelAdThreadManager getInstance() {
        return INSTANCE;
    }

    public void runOnWorkThread(Runnable runnable) {
        mWorker.execute(runnable);
    }
}
