/*
 * Turns the raw OnHttpCallback into a typed one. onSuccess decodes the body to a String and Gson
 * maps it onto the class given to the constructor, while onFailed passes code and message through
 * unchanged. Both then reach the subclass's success or error on the main looper, never on the
 * network thread. onStart is left empty, so a subclass gets no hold on the Disposable.
 */
package com.belrivel.adsdk.support.net;

import android.os.Handler;
import android.os.Looper;

import com.brisafen.http.bean.Response;
import com.brisafen.http.net.OnHttpCallback;
import com.brisafen.http.net.disposables.Disposable;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reads an answer as JSON into T on the thread that delivers it (so an unreadable answer throws
 * there), then hands the bean or the failure on on the main thread.
 */
public abstract class BaseHttpCallback<T> implements OnHttpCallback {
    private static final Gson GSON = new Gson();
    private final Class<T> clz;

    public BaseHttpCallback(Class<T> clz) {
        this.clz = clz;
    }

    @Override
    public void onStart(Disposable disposable) {
    }

    @Override
    public void onSuccess(Response response) {
        // Malformed JSON makes fromJson throw, and an empty body makes it return null, which
        // becomes a JsonParseException. Either way success is not called, and HttpManager's catch
        // reports onFailed with code -1.
        final T bean = GSON.fromJson(response.getString(), clz);
        if (bean == null) {
            throw new JsonParseException("empty answer");
        }
        new Handler(Looper.getMainLooper()).post(() -> success(bean));
    }

    @Override
    public void onFailed(final int code, final String msg) {
        new Handler(Looper.getMainLooper()).post(() -> error(code, msg));
    }

    public abstract void success(T bean);

    public abstract void error(int code, String msg);
}
