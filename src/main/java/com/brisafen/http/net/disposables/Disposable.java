/*
 * Lets callers cancel a request without seeing OkHttp. The factory wraps a Call so that dispose
 * cancels it and isDisposed reports the cancel.
 */
package com.brisafen.http.net.disposables;

import okhttp3.Call;

/**
 * A running request that can be cancelled.
 */
public interface Disposable {
    void dispose();

    boolean isDisposed();

    /**
     * The running HTTP call as a Disposable: disposing cancels it.
     */
    static Disposable of(Call call) {
        return new Disposable() {
            @Override
            public void dispose() {
                call.cancel();
            }

            @Override
            public boolean isDisposed() {
                // isCanceled turns true after cancel, even if the call had already finished.
                return call.isCanceled();
            }
        };
    }
}
