package com.brisafen.http.net.disposables;

/**
 * A running request that can be cancelled.
 */
public interface Disposable {
    void dispose();

    boolean isDisposed();
}
