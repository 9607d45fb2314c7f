/*
 * Fetches an experiment configuration for an external id and a hash key, parses the returned JSON
 * into ABTestResult with Gson, and hands it to an ABTestCallback, with delivery tied to a
 * Lifecycle. The constructor registers the helper as an observer. getHashABTestData and
 * getVersionABTestData pick the hash key from the machine id or the app version name and delegate
 * to getABTestData. Each request's Disposable is collected in onStart, and onDestroy disposes
 * them, unregisters from the lifecycle and sets the flag that later callbacks check before
 * forwarding.
 */
package cn.briroren.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.belrivel.mcabtest.MCABTestManager;
import com.belrivel.mcabtest.support.utils.AppUtils;
import com.xiaochushuo.base.manager.MachineManager;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brisafen.http.net.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * AB测试帮助类
 */
public class ABTestHelper implements LifecycleObserver {
    /**
     * Set in onDestroy; the success and error paths check it so the caller's callback is not
     * invoked after its owner is destroyed.
     */
    private boolean destroy;
    /**
     * Filled from each request's onStart; disposed and cleared in onDestroy.
     */
    private final List<Disposable> disposables = new ArrayList<>();
    private Lifecycle lifecycle;

    /**
     * A null lifecycle is accepted, but then nothing triggers onDestroy automatically, so requests
     * are neither disposed nor silenced unless onDestroy is called directly.
     */
    public ABTestHelper(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        if (this.lifecycle != null) {
            this.lifecycle.addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Exceptions during teardown are printed rather than propagated, so the owner's destroy
        // sequence is not interrupted.
        try {
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
                lifecycle = null;
            }
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
            destroy = true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void getHashABTestData(Context context, String externalId, ABTestCallback callback) {
        String machine = MachineManager.instance().getMachine(context);
        getABTestData(externalId, machine, callback);
    }

    public void getVersionABTestData(Context context, String externalId, ABTestCallback callback) {
        String version = AppUtils.getAppVersionName(context);
        getABTestData(externalId, version, callback);
    }

    public void getABTestData(String externalId, String hashKey, ABTestCallback callback) {
        MCABTestManager.getAbTestConfig(externalId, hashKey, false, new MCABTestManager.ABTestCallback() {

            @Override
            public void onStart(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // A parse failure is rerouted into this listener's own onError with a fixed
                    // message, so the caller sees it as an ordinary error.
                    ABTestResult abTests = new Gson().fromJson(result, ABTestResult.class);
                    if (callback != null && !destroy) {
                        callback.onSuccess(abTests);
                    }
                } catch (JsonParseException e) {
                    onError("解析数据失败");
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null && !destroy) {
                    callback.onError(message);
                }
            }
        });
    }

    /**
     * Neither method is called once the helper has been destroyed or when no callback was given.
     */
    public interface ABTestCallback {

        void onSuccess(@NonNull ABTestResult result);

        void onError(String error);
    }

    /**
     * No-op implementation so callers can override only the method they need.
     */
    public static class SimpleABTestCallback implements ABTestCallback {

        @Override
        public void onSuccess(@NonNull ABTestResult result) {

        }

        @Override
        public void onError(String error) {

        }
    }


    public static class ABTestResult {
        /**
         * The snake_case name matches the JSON key, since Gson maps keys to fields by name.
         */
        private String experiment_variable;

        public String getExperiment_variable() {
            return experiment_variable;
        }

        public void setExperiment_variable(String experiment_variable) {
            this.experiment_variable = experiment_variable;
        }
    }
}
