/*
 * Turns a parameter map into a URL-encoded form body and builds a POST on the shared client of the
 * base HttpManager. It reports to the OnHttpCallback in order: onStart once the call exists, then
 * onSuccess or onFailed. A transport error reports code -1, and an answer outside 2xx reports its
 * HTTP code and reason phrase.
 */
package com.belrivel.adsdk.support.net;

import com.brisafen.http.bean.Response;
import com.brisafen.http.net.OnHttpCallback;
import com.brisafen.http.net.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Posts forms to the ad server with the app's HTTP client. The app's one host setting
 * ("recipes.server") replaces the scheme and host part of each URL as written. The callback, which
 * may be null, hears on OkHttp's thread; an answer it cannot take (it throws) counts as a failure.
 */
public class HttpManager {

    public static void post(String url, Map<String, Object> params, final OnHttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        // Each value goes through String.valueOf, so a null value is sent as the text "null". A
        // null params map throws here, before any callback.
        for (Map.Entry<String, Object> param : params.entrySet()) {
            form.add(param.getKey(), String.valueOf(param.getValue()));
        }
        final Call call;
        try {
            // Request.Builder.url throws IllegalArgumentException for a URL it cannot parse after
            // redirect, and the catch below turns that into onFailed without starting anything.
            call = com.xiaochushuo.base.http.HttpManager.getInstance().getClient().newCall(new Request.Builder()
                    .url(com.xiaochushuo.base.http.HttpManager.redirect(url)).post(form.build()).build());
        } catch (IllegalArgumentException e) {
            // A host that no setting replaced and that is no host at all, such as "#youbible.cn".
            if (callback != null) {
                callback.onFailed(-1, e.getMessage());
            }
            return;
        }
        // onStart runs on the caller's thread before enqueue, so the caller holds the Disposable
        // before any answer can arrive.
        if (callback != null) {
            callback.onStart(Disposable.of(call));
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailed(-1, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // try-with-resources closes the body on every path, including the early returns
                // for a null callback or a failed status.
                try (ResponseBody body = response.body()) {
                    if (callback == null) {
                        return;
                    }
                    // isSuccessful means a 2xx code. Anything else reports the server's own status
                    // code, e.g. 404 with its message.
                    if (!response.isSuccessful()) {
                        callback.onFailed(response.code(), response.message());
                        return;
                    }
                    // bytes() reads the whole body into memory, and Response.getString decodes it
                    // as UTF-8 later.
                    callback.onSuccess(Response.create(body.bytes(), "UTF-8"));
                } catch (Exception e) {
                    // Reached by an IOException from bytes() and by anything onSuccess throws, so
                    // a callback can hear onFailed after its onSuccess began. For example,
                    // BaseHttpCallback's JsonParseException arrives here as code -1.
                    callback.onFailed(-1, String.valueOf(e.getMessage()));
                }
            }
        });
    }
}
