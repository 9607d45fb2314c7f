/*
 * Collects stats events in one shared FIFO queue: report builds and logs a record, poll hands
 * records out oldest first.
 */
package com.norvabex.sspsdk.core.stats;

import com.norvabex.sspsdk.utils.Logger;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Keeps the reported stats events, each as "type|requestId|azt|errInfo|ev", until the uploader
 * takes them with poll().
 */
public class StatsReporter {
    private static final StatsReporter INSTANCE = new StatsReporter();
    /**
     * A concurrent queue lets request threads report while the uploader polls, without locks; it
     * has no size limit.
     */
    private final Queue<String> pending = new ConcurrentLinkedQueue<>();

    public static StatsReporter getInstance() {
        return INSTANCE;
    }

    public void report(StatsEventType type, String requestId, String azt, String errInfo, String ev) {
        // A null part is written as the text "null".
        String event = type + "|" + requestId + "|" + azt + "|" + errInfo + "|" + ev;
        Logger.debug("stats: " + event);
        pending.add(event);
    }

    /**
     * The oldest event not yet taken, or null.
     */
    public String poll() {
        return pending.poll();
    }
}
