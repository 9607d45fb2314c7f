/*
 * Turns the Result stream of one request into two callbacks. onSubscribe passes the Disposable to
 * onStart, onNext sorts the Result into onSuccess or onFailed, and onError reports a failure with
 * code -1. Each delivery first checks the owner, so nothing reaches an activity or fragment that
 * is finishing, destroyed or detached.
 */
package com.xiaochushuo.base.http;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

/**
 * Answer of one request: onSuccess with the body, or onFailed with the HTTP code (-1 when the
 * network failed) and a message. Nothing is answered once the owning activity or fragment is gone.
 */
public abstract class BaseSubscriber<T> implements Observer<Result<T>> {
    private static final String NETWORK_ERROR = "网络异常";
    /**
     * May be an Activity, a Fragment, or any other object or null. Anything other than an Activity
     * or Fragment never counts as gone.
     */
    private final Object owner;

    public BaseSubscriber() {
        this(null);
    }

    public BaseSubscriber(Object owner) {
        this.owner = owner;
    }

    public BaseSubscriber(Object owner, int type) {
        this(owner);
    }

    public abstract void onSuccess(T t);

    public abstract void onFailed(int code, String msg);

    /**
     * Receives the Disposable, which a subclass can keep to cancel the request.
     */
    public void onStart(Disposable d) {
    }

    @Override
    public final void onSubscribe(Disposable d) {
        onStart(d);
    }

    @Override
    public final void onNext(Result<T> result) {
        if (ownerGone()) {
            return;
        }
        Response<T> response = result.response();
        // isError is set when the call failed before any HTTP answer, such as on an IOException,
        // so there is no response to read.
        if (result.isError() || response == null) {
            onFailed(-1, NETWORK_ERROR);
        } else if (!response.isSuccessful() || response.body() == null) {
            onFailed(response.code(), NETWORK_ERROR);
        } else {
            onSuccess(response.body());
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (!ownerGone()) {
            onFailed(-1, NETWORK_ERROR);
        }
    }

    @Override
    public final void onComplete() {
    }

    private boolean ownerGone() {
        if (owner instanceof Activity) {
            return ((Activity) owner).isFinishing() || ((Activity) owner).isDestroyed();
        }
        if (owner instanceof Fragment) {
            // isAdded is false before the fragment is attached and after it is detached.
            return !((Fragment) owner).isAdded();
        }
        return false;
    }
}
