/*
 * Extends the click container with a load listener for errors and a flag for load completion.
 */
package com.pelmelio.internal;

import com.pelmelio.base.dev.IAdCtrl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A container whose ad loads before it shows; loadFinished is set once the load is done.
 */
public class NonInstantAdContainer extends AdContainer {
    /**
     * Starts false; being atomic, it can be set and read from different threads without locks.
     */
    public final AtomicBoolean loadFinished = new AtomicBoolean();
    public final LoadListener loadListener;

    public NonInstantAdContainer(IAdCtrl adCtrl, LoadListener loadListener) {
        super(adCtrl);
        this.loadListener = loadListener;
    }

    public interface LoadListener {
        void onError(int code, String message);
    }

    public static final class TimeoutCallback {
        /**
         * The timeout callback keeps its container so it can reach that container's flag and
         * listener.
         */
        public final NonInstantAdContainer container;

        public TimeoutCallback(NonInstantAdContainer container) {
            this.container = container;
        }
    }
}
