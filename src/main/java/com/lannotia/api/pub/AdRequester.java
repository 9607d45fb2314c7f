/*
 * Hands each ad request to an AdRequestTask on a new thread and returns the AdResponse at once,
 * while that work is still running. The request task gets the response, the main-thread handler
 * and the callback. When loadTimeout is positive, an AdTimeoutTask queued on that handler gets the
 * same three, so both tasks share one response object.
 */
package com.lannotia.api.pub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lannotia.api.internal.ServiceLocator;
import com.pelmelio.internal.AdCallbackAdapter;

/**
 * Runs each ad request on its own thread and, when the request has a loadTimeout (ms), races it
 * with an AdTimeoutTask. Callbacks come on the main thread.
 */
public final class AdRequester {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AdRequester(Context context) {
        this.context = context.getApplicationContext();
    }

    public AdResponse request(AdRequest request, AdCallbackAdapter callback) {
        AdResponse response = new AdResponse();
        if (request.loadTimeout > 0) {
            // It is posted before the thread starts, so the timeout counts from this call.
            handler.postDelayed(new AdTimeoutTask(this, response, handler, callback, request), request.loadTimeout);
        }
        new Thread(new AdRequestTask(this, request, context, response, handler, callback), "AdRequester").start();
        return response;
    }

    public static void handleFailedResponse(HttpResponse response) {
        ServiceLocator.sLog.w("AdRequester", "failed resp = " + response);
    }

    public interface ICallback {
        void onStart(AdRequester requester, AdRequest request, AdResponse response);

        void onFinish(AdRequester requester, AdRequest request, AdResponse response);

        void onTimeout(AdRequester requester, AdRequest request, AdResponse response);
    }
}
