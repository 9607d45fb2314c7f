/*
 * HttpManager calls onStart on the posting thread and most answers on OkHttp's thread, and
 * BaseHttpCallback relays the answers to the main thread.
 */
package com.brisafen.http.net;

import com.brisafen.http.bean.Response;
import com.brisafen.http.net.disposables.Disposable;

/**
 * Hears one request: its start (with the means to cancel it), then its answer or its failure.
 */
public interface OnHttpCallback {
    void onStart(Disposable disposable);

    void onSuccess(Response response);

    void onFailed(int code, String msg);
}
