/*
 * Sends a form POST through one shared AsyncHttpClient after HttpManager.redirect rewrites the
 * URL, then parses the text answer with Gson into the callback's class. Only a parsed, non-null
 * result reaches the callback. HTTP failures and unreadable answers are logged and dropped, so in
 * those cases the caller hears nothing.
 */
package cn.ellarex.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.xiaochushuo.base.http.HttpManager;

import cz.msebera.android.httpclient.Header;

/**
 * Form posts through android-async-http; the answer is parsed with Gson and handed to the callback
 * on the caller's thread. The URL follows the server setting of HttpManager.
 */
public class ApiUtil {
    private static final String TAG = "ApiUtil";
    /**
     * A single client serves every post made through this class.
     */
    private static final AsyncHttpClient CLIENT = new AsyncHttpClient();

    public static <T> void post(Context context, String url, RequestParams params, ApiCallBack<T> callBack) {
        CLIENT.post(context, HttpManager.redirect(url), params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                T result;
                try {
                    // Gson gives null for an empty answer, and the check below skips that case
                    // instead of passing null on.
                    result = new Gson().fromJson(responseString, callBack.type);
                } catch (RuntimeException e) {
                    // A malformed answer, or one that does not fit the target class, ends here
                    // without any callback.
                    Log.w(TAG, "unreadable answer from " + url, e);
                    return;
                }
                if (result != null) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.w(TAG, "post " + url + " failed: " + statusCode, throwable);
            }
        });
    }
}
