/*
 * Builds Retrofit services that all share one Retrofit instance, and runs their observable calls.
 * getService returns a service interface. request subscribes to one of its calls on the io
 * scheduler and delivers the outcome on the main thread.
 */
package com.xiaochushuo.base.http;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the API classes: builds their Retrofit services and runs their requests off the main
 * thread, answering the subscriber on it.
 */
public class BaseApi {
    /**
     * Base of the relative paths in the services.
     */
    public static final String BASE_URL = "http://api.recipes.example/";

    /**
     * Built on the first getService call and reused afterwards. Every service it creates uses
     * HttpManager's client, so its headers and redirection apply.
     */
    private static Retrofit retrofit;

    /**
     * Synchronized so that two threads cannot both build the instance. Retrofit.create returns a
     * new proxy on each call.
     */
    public static synchronized <S> S getService(Class<S> service) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(HttpManager.getInstance().getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    /**
     * A null subscriber sends the request and ignores the answer.
     */
    public static <T> void request(Observable<Result<T>> observable, BaseSubscriber<T> subscriber) {
        // subscribeOn moves the request off the calling thread, and observeOn hands every callback
        // to the main thread so subscribers can touch views.
        Observable<Result<T>> call = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (subscriber == null) {
            // The empty error handler keeps RxJava from raising an unhandled-error exception when
            // the call fails.
            call.subscribe(result -> {
            }, error -> {
            });
        } else {
            call.subscribe(subscriber);
        }
    }
}
