/*
 * Shows an interstitial ad when the app returns to the foreground. Lifecycle callbacks count
 * started activities, and when the count drops to zero the hot-restart flag is armed. The next
 * qualifying start then shows an ad at once if the screen went off meanwhile; otherwise it shows
 * one only when more than the interval has passed since the last pause. A screen broadcast
 * receiver sets the screen-off flag. The ad loads against the current started activity behind a
 * non-cancelable loading dialog, and while that dialog exists neither flag is armed.
 */
package cn.briroren.ad;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.brisafen.adadapter_controller.interstitial.BaseInterstitialAdStrategy;
import cn.brisafen.adadapter_controller.support.AdManger;
import cn.briroren.ADSuyiADManager;
import cn.briroren.PrivacyDescActivity;
import cn.briroren.SplashActivity;

import com.belrivel.adsdk.support.base.IEcokInterstitialAd;
import com.xiaochushuo.base.util.SPUtil;
import com.xiaochushuo.base.widget.dialog.DefaultLoadingDialog;

/**
 * 热重启广告
 */
public class AppRestartAdManager {

    private static final String TAG = "AppRestartAdManager";

    /**
     * Preference key under which the last pause or ad time survives process restarts; init reads
     * it back.
     */
    private static final String SP_PRE_HOT_RESTART_TIME = "preHotRestartTime";

    //热重启广告间隔时间(单位：毫秒)
    private static final long HOT_RESTART_INTERVAL_TIME = 20 * 1000;

    /**
     * Armed when the last started activity stops, and cleared on the next start that gets past the
     * early return.
     */
    private boolean isReadyHotRestart = false;
    private boolean isReadyHotInterstitial = false;
    /**
     * Set by the screen-off broadcast; it makes the next hot restart skip the interval check.
     */
    private boolean isScreenOff = false;
    /**
     * The activity that ads and the loading dialog are attached to; its destruction also decides
     * when they are released.
     */
    private Activity currStartedActivity;
    /**
     * Count of started but not yet stopped activities; it is kept at zero or above, so a stop
     * without a matching start cannot drive it negative.
     */
    private int startActivityNum = 0;
    /**
     * Milliseconds timestamp of the last activity pause or of the last interval-based ad.
     */
    private long preHotRestartTime;
    private BaseInterstitialAdStrategy interstitialAd;
    private DefaultLoadingDialog loadingDialog;


    private static AppRestartAdManager instance;


    private AppRestartAdManager() {
    }


    /**
     * Creates the single instance lazily; the method is synchronized so that concurrent first
     * calls still make only one.
     */
    public static synchronized AppRestartAdManager getInstance() {
        if (instance == null) {
            instance = new AppRestartAdManager();
        }
        return instance;
    }


    /**
     * Must be called once with the application. A second call would register a second receiver and
     * a second set of callbacks, which would double the activity counting.
     */
    public void init(@NonNull Application application) {
        preHotRestartTime = SPUtil.getLong(SP_PRE_HOT_RESTART_TIME);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);

        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent maps to an empty action, which matches neither branch.
                final String action = intent == null ? "" : intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equalsIgnoreCase(action)) {
                    Log.e(TAG, "ACTION_SCREEN_ON");

                } else if (Intent.ACTION_SCREEN_OFF.equalsIgnoreCase(action)) {
                    Log.e(TAG, "ACTION_SCREEN_OFF");

                    // A screen-off while the loading dialog is up is ignored, so locking the
                    // screen during an ad load does not cause a second ad on return.
                    if (loadingDialog == null) {
                        isScreenOff = true;
                    }

                }
            }
        }, intentFilter);


        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                Log.e(TAG, "onActivityStarted : " + activity.getLocalClassName() + ", isReadyHotInterstitial : " + isReadyHotInterstitial + " , isReadyHotRestart : " + isReadyHotRestart);
                // Incremented before the early return, so splash and privacy starts still balance
                // their later stops.
                startActivityNum++;
                currStartedActivity = activity;

                // Returning here leaves isReadyHotRestart armed, so a later start of another
                // activity can still show the ad.
                if (activity instanceof SplashActivity || activity instanceof PrivacyDescActivity || !ADSuyiADManager.isShowAd()) {
                    //手动中断流程
                    return;
                }

                if (isReadyHotRestart) {
                    //满足热重启的条件
                    if (isScreenOff) {
                        //如果屏幕事件是锁屏，直接展示插屏广告
                        isReadyHotRestart = false;
                        isScreenOff = false;
                        // On the screen-off path there is no interval check, and preHotRestartTime
                        // is not updated.
                        showOrLoadInterstitialAd(4);

                    } else {
                        long timeMillis = System.currentTimeMillis();
                        // Example: a pause at 100000 followed by a start at 125000 gives 25000 >
                        // 20000, so the ad shows and the time is saved. A start at 115000 instead
                        // gives 15000 and no ad. A stored time of zero never qualifies.
                        if (preHotRestartTime > 0 && timeMillis - preHotRestartTime > HOT_RESTART_INTERVAL_TIME) {
                            //如果是热重启，且间隔时间大于HOT_RESTART_INTERVAL_TIME时，展示插屏广告
                            preHotRestartTime = timeMillis;
                            SPUtil.putLong(SP_PRE_HOT_RESTART_TIME, preHotRestartTime);
                            showOrLoadInterstitialAd(5);
                        }
                    }
                    // Cleared whether or not an ad was shown, so a quick return uses up the chance
                    // until the app goes to the background again.
                    isReadyHotRestart = false;
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // Every pause overwrites the timestamp, so the interval check measures time since
                // the last activity pause, not since the last ad.
                preHotRestartTime = System.currentTimeMillis();
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                startActivityNum = Math.max(0, startActivityNum - 1);
                Log.e(TAG, "onActivityStopped : " + activity.getLocalClassName() + " , startActivityNum : " + startActivityNum);
                // Arms only when no activity remains started, no loading dialog is showing and ads
                // are enabled; a last stop by the splash or privacy activity does not arm it.
                if (startActivityNum <= 0 && loadingDialog == null && ADSuyiADManager.isShowAd()) {
                    if (activity instanceof SplashActivity || activity instanceof PrivacyDescActivity) {
                        return;
                    }
                    isReadyHotRestart = true;
                    isReadyHotInterstitial = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (currStartedActivity == activity) {
                    // The ad and its loading dialog were created for this activity, so both go
                    // when that activity is destroyed.
                    releaseInterstitialAd();
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Replaces any previous ad with a fresh one for the current activity. When there is no
     * activity or ads are off, nothing loads and no dialog shows.
     */
    private void showOrLoadInterstitialAd(int interstitialType) {
        releaseInterstitialAd();

        if (currStartedActivity != null && ADSuyiADManager.isShowAd()) {
            interstitialAd = AdManger.getInterstitialAd(currStartedActivity, interstitialType);
            interstitialAd.setAdLoadResultCallback(new BaseInterstitialAdStrategy.OnAdLoadResultCallback() {
                @Override
                public void onAdLoadFailed(String message) {
                    dismissLoading();
                }

                @Override
                public void onAdReady(IEcokInterstitialAd ecokInterstitialAd) {
                    // The ad renders only once it is ready. Both the ready and the failed result
                    // take the loading dialog down, which lets the flags be armed again.
                    if (ecokInterstitialAd != null) {
                        ecokInterstitialAd.render();
                    }
                    dismissLoading();
                }

                @Override
                public void onAdReceive(IEcokInterstitialAd ecokInterstitialAd) {

                }

                @Override
                public void onAdExpose(IEcokInterstitialAd ecokInterstitialAd) {

                }

                @Override
                public void onAdClick(IEcokInterstitialAd ecokInterstitialAd) {

                }

                @Override
                public void onAdClose(IEcokInterstitialAd ecokInterstitialAd) {

                }
            });

            // The dialog goes up before the load starts, so the flags stay blocked for the whole
            // load.
            showLoading();
            interstitialAd.loadAd();
        }
    }

    /**
     * Destroys and drops the held ad, and does nothing when none is held.
     */
    private void releaseInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }


    /**
     * Replaces any existing dialog. If the activity is missing or finishing, no dialog is created
     * and loadingDialog stays null.
     */
    private void showLoading() {
        dismissLoading();
        if (currStartedActivity == null || currStartedActivity.isFinishing()) return;
        loadingDialog = new DefaultLoadingDialog(currStartedActivity);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }


    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Starts the splash screen with the flag set to true, catching anything the start throws.
     */
    private void jumpSplashActivity(Activity activity) {
        try {
            SplashActivity.start(activity, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
