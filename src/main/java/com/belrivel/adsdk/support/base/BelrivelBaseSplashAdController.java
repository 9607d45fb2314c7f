/*
 * Base class for splash controllers. It holds the caller's callback, guards both loadAd overloads
 * and delays failure reports by one second on the main thread. loadAd checks in fixed order:
 * platform initialised (else code "-3"), then not destroyed (silent return), then a non-null
 * container (else code "-1"). Only then does it call the subclass's onLoadAd. destroy drops the
 * callback and cancels any pending delayed failure.
 */
package com.belrivel.adsdk.support.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.belrivel.adsdk.support.callback.OnSplashAdLoadCallback;
import com.belrivel.adsdk.support.test.EventManager;

/**
 * Desc : BelrivelSDK开屏广控制器基类
 * 基类实现了{@link #notifyAdLoadSuccess()}，子类重写时需调用父类方法
 *
 */
public abstract class BelrivelBaseSplashAdController extends BelrivelBaseAdController {

    protected OnSplashAdLoadCallback mAdLoadCallback;

    /**
     * Bound to the main looper, so delayed failures are delivered on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public BelrivelBaseSplashAdController(Activity activity, String advertId) {
        super(activity, advertId);
    }

    /**
     * 设置开屏广告回调接口
     */
    public void setOnSplashAdLoadCallback(OnSplashAdLoadCallback callback) {
        mAdLoadCallback = callback;
    }

    /**
     * 展示开屏广告，由具体平台实现
     *
     * @param adContainer 广告的容器
     */
    public abstract void onLoadAd(ViewGroup adContainer);

    /**
     * 展示开屏广告，由具体平台实现
     *
     * @param adContainer   广告的容器
     * @param canTouchClose 是否可以关闭广告
     */
    public abstract void onLoadAd(ViewGroup adContainer, boolean canTouchClose);

    public final void loadAd(ViewGroup adContainer) {
        if (!isPlatformAdInit()) {
            // The init check comes before the destroy check, so a destroyed controller whose
            // platform is not initialised still schedules a failure.
            notifyAdLoadFailedDelay("-3", getAdPlatform() + " 未初始化");
            return;
        }
        if (isDestroy) return;
        if (adContainer == null) {
            notifyAdLoadFailedDelay("-1", "广告父容器布局为空");
            return;
        }
        onLoadAd(adContainer);
    }

    public final void loadAd(ViewGroup adContainer, boolean canTouchClose) {
        if (!isPlatformAdInit()) {
            notifyAdLoadFailedDelay("-3", getAdPlatform() + " 未初始化");
            return;
        }
        if (isDestroy) return;
        if (adContainer == null) {
            notifyAdLoadFailedDelay("-1", "广告父容器布局为空");
            return;
        }
        onLoadAd(adContainer, canTouchClose);
    }

    @Override
    public void destroy() {
        super.destroy();
        mAdLoadCallback = null;
        // Removes pending delayed failures, so none fires after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    @CallSuper
    public void notifyAdLoadSuccess() {
        EventManager.getInstance().sendEvent(mActivity, "event_load_#_ad_success", getAdPlatform());
    }

    /**
     * 延时1秒回调加载失败
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    public final void notifyAdLoadFailedDelay(final String code, final String msg) {
        // The failure event is sent at once, while the callback fires 1000 ms later through
        // notifyAdLoadFailed, which subclasses override.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyAdLoadFailed(code, msg);
            }
        }, 1000);
        EventManager.getInstance().sendEvent(mActivity, "event_load_#_ad_failed", getAdPlatform());
    }

}
