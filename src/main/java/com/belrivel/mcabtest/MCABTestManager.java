/*
 * Builds a GET URL with the experiment tag, hash key, refresh flag, package name and platform as
 * query parameters, and sends it on the base HttpManager's shared client. The JSON answer is
 * parsed on OkHttp's thread, and only the callback calls are posted to the main looper through one
 * static Handler. onStart comes first, on the caller's thread, before the request is enqueued.
 */
package com.belrivel.mcabtest;

import android.os.Handler;
import android.os.Looper;

import com.brisafen.http.net.disposables.Disposable;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xiaochushuo.base.base.BaseApplication;
import com.xiaochushuo.base.http.HttpManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the AB test server which variant of an experiment this install is in. The answer's "data"
 * (the variant, as JSON text) reaches onSuccess on the main thread; a failed request or a state
 * other than "0" reaches onError.
 */
public class MCABTestManager {
    private static final String AB_TEST_URL = "http://203.0.113.10:9099/pub/experiment/version/v2";
    /**
     * One Handler for the main looper, shared by every request and created when the class loads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * @param experimentTag the experiment
     * @param hashKey       what buckets this install, such as the version name or the machine id
     * @param isRefresh     asks the server for a fresh assignment
     */
    public static void getAbTestConfig(String experimentTag, String hashKey, boolean isRefresh, ABTestCallback callback) {
        // addQueryParameter URL-encodes each name and value, so tags or keys with spaces or
        // symbols need no escaping by the caller.
        HttpUrl url = HttpUrl.get(AB_TEST_URL).newBuilder()
                .addQueryParameter("experimentTag", experimentTag)
                .addQueryParameter("value", hashKey)
                .addQueryParameter("refresh", String.valueOf(isRefresh))
                .addQueryParameter("app", BaseApplication.getInstance().getPackageName())
                .addQueryParameter("sys", "android")
                .build();
        Call call = HttpManager.getInstance().getClient().newCall(new Request.Builder().url(url).build());
        // onStart runs synchronously before enqueue, so the caller can cancel through the
        // Disposable before any answer arrives.
        callback.onStart(Disposable.of(call));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call that was cancelled, for example through dispose, reports nothing, so the
                // callback then hears neither onSuccess nor onError.
                if (!call.isCanceled()) {
                    MAIN.post(() -> callback.onError(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it. A null body is treated as empty
                // text, which then fails parsing and leads to onError.
                String body = response.body() == null ? "" : response.body().string();
                String data = null;
                try {
                    // Text that is not JSON, JSON that is not an object, or a state that is not a
                    // primitive throws a RuntimeException. That exception is swallowed and leaves
                    // data null.
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    JsonElement element = json.get("data");
                    if (json.has("state") && "0".equals(json.get("state").getAsString()) && element != null && !element.isJsonNull()) {
                        // toString gives JSON text, so a string value B arrives with its quotes as
                        // the three characters "B", and an object arrives as its JSON.
                        data = element.toString();
                    }
                } catch (RuntimeException ignored) {
                }
                // A final copy is needed for the lambda, because data is assigned more than once.
                final String result = data;
                MAIN.post(() -> {
                    if (result != null) {
                        callback.onSuccess(result);
                    } else {
                        // The message carries only the HTTP status, e.g. "AB test answer 200" when
                        // the server answered but the state was not "0" or data was missing.
                        callback.onError("AB test answer " + response.code());
                    }
                });
            }
        });
    }

    /**
     * onStart is called first on the caller's thread, and then onSuccess or onError on the main
     * thread, at most once per request.
     */
    public interface ABTestCallback {
        void onStart(Disposable disposable);

        void onSuccess(String data);

        void onError(String error);
    }
}
