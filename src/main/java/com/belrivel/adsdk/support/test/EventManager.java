/*
 * Relays ad events inside the app through LocalBroadcastManager on two separate channels: general
 * events and per-ad load success or failure. A sender builds an Intent whose action is the event
 * name and puts the details in extras. Each channel's receiver is registered with a filter for its
 * own actions and forwards matching broadcasts to the one callback stored for that channel. The
 * manager is a single shared instance, so registering a new callback replaces the previous one.
 */
package com.belrivel.adsdk.support.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class EventManager {

    /**
     * Holder is loaded only when getInstance first reads it, so the JVM creates the single
     * instance lazily and only once, with no explicit locking.
     */
    public static class Holder {
        static final EventManager S_EVENT_MANAGER = new EventManager();
    }

    public static EventManager getInstance() {
        return Holder.S_EVENT_MANAGER;
    }

    /**
     * These action strings must also appear in the filter built in registerAdEvent, or
     * EventBroadcastReceiver will not receive them.
     */
    public static final String EVENT_LOAD_SPLASH_AD_FAILED = "event_load_#_ad_failed";
    public static final String EVENT_LOAD_SPLASH_AD_SUCCESS = "event_load_#_ad_success";
    public static final String EVENT_REQUEST_INIT_FAILED = "event_request_init_failed";


    private OnAdEventCallback mOnAdEventCallback;

    /**
     * The same receiver object is reused across registrations, which lets the unregister call
     * before each registration remove the earlier one.
     */
    private EventBroadcastReceiver mEventBroadcastReceiver = new EventBroadcastReceiver();

    private EventManager() {

    }

    /**
     * Only one callback is held, so registering again replaces the previous one; the receiver is
     * taken off first so that it is not registered twice (which would deliver each event twice).
     */
    public void registerAdEvent(Context context, OnAdEventCallback callback) {
        mOnAdEventCallback = callback;
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mEventBroadcastReceiver);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(EVENT_LOAD_SPLASH_AD_FAILED);
        intentFilter.addAction(EVENT_LOAD_SPLASH_AD_SUCCESS);
        intentFilter.addAction(EVENT_REQUEST_INIT_FAILED);
        LocalBroadcastManager.getInstance(context).registerReceiver(mEventBroadcastReceiver, intentFilter);
    }

    /**
     * Clearing the callback as well means the receiver's null check drops anything that still
     * reaches it.
     */
    public void unRegisterAdEvent(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mEventBroadcastReceiver);
        mOnAdEventCallback = null;
    }

    private AdLoadEventBroadcastReceiver mAdLoadEventBroadcastReceiver = new AdLoadEventBroadcastReceiver();

    public static final String EVENT_AD_LOAD_SUCCESS = "event_ad_load_success";
    public static final String EVENT_AD_LOAD_FAILED = "event_ad_load_failed";
    public static final String KEY_AD_LOAD_FAILED_MSG = "key_ad_load_failed_msg";
    public static final String KEY_AD_PLATFORM = "key_ad_platform";
    public static final String KEY_AD_TYPE = "key_ad_type";

    private OnAdLoadStateEventCallback mAdLoadStateEventCallback;

    /**
     * Follows the same replace-then-register sequence as registerAdEvent but with its own receiver
     * and callback, so the two channels are registered and removed independently.
     */
    public void registerAdLoadEvent(Context context, OnAdLoadStateEventCallback adLoadStateEventCallback) {
        mAdLoadStateEventCallback = adLoadStateEventCallback;
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mAdLoadEventBroadcastReceiver);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(EVENT_AD_LOAD_SUCCESS);
        intentFilter.addAction(EVENT_AD_LOAD_FAILED);
        LocalBroadcastManager.getInstance(context).registerReceiver(mAdLoadEventBroadcastReceiver, intentFilter);
    }

    public void unRegisterAdLoadEvent(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mAdLoadEventBroadcastReceiver);
        mAdLoadStateEventCallback = null;
    }

    /**
     * Sends on the general channel and stores the third argument under KEY_AD_PLATFORM whatever it
     * holds; AdApi passes error text here. Any exception is swallowed, so a failed send is silent.
     */
    public void sendEvent(Context context, String event, String platform) {
        try {
            Intent intent = new Intent(event);
            intent.putExtra(KEY_AD_PLATFORM, platform);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (Exception e) {

        }
    }

    public void sendAdLoadSuccessEvent(Context context, String adType, String platform) {
        try {
            Intent intent = new Intent(EVENT_AD_LOAD_SUCCESS);
            intent.putExtra(KEY_AD_TYPE, adType);
            intent.putExtra(KEY_AD_PLATFORM, platform);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Adds KEY_AD_LOAD_FAILED_MSG, which AdLoadEventBroadcastReceiver reads only for the failure
     * action.
     */
    public void sendAdLoadFailedEvent(Context context, String adType, String platform, String msg) {
        try {
            Intent intent = new Intent(EVENT_AD_LOAD_FAILED);
            intent.putExtra(KEY_AD_TYPE, adType);
            intent.putExtra(KEY_AD_PLATFORM, platform);
            intent.putExtra(KEY_AD_LOAD_FAILED_MSG, msg);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (Exception e) {

        }
    }

    public interface OnAdEventCallback {
        void onEvent(String event, String platform);
    }

    public interface OnAdLoadStateEventCallback {
        void onAdLoadSuccess(String adType, String platform);

        void onAdLoadFailed(String adType, String platform, String msg);
    }

    /**
     * As an inner class, the receiver reads the manager's current callback at delivery time; with
     * no callback set, the broadcast is ignored.
     */
    public class AdLoadEventBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdLoadStateEventCallback != null) {
                String event = intent.getAction();
                String platform = intent.getStringExtra(KEY_AD_PLATFORM);
                String adType = intent.getStringExtra(KEY_AD_TYPE);
                // Dispatch goes by action. Success reports type and platform, failure also reads
                // the message, and any other action is ignored.
                if (TextUtils.equals(event, EVENT_AD_LOAD_SUCCESS)) {
                    mAdLoadStateEventCallback.onAdLoadSuccess(adType, platform);
                } else if (TextUtils.equals(event, EVENT_AD_LOAD_FAILED)) {
                    String msg = intent.getStringExtra(KEY_AD_LOAD_FAILED_MSG);
                    mAdLoadStateEventCallback.onAdLoadFailed(adType, platform, msg);
                }
            }
        }
    }

    public class EventBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mOnAdEventCallback != null) {
                String event = intent.getAction();
                String platform = intent.getStringExtra(KEY_AD_PLATFORM);
                // The action string itself is passed as the event name, so a callback compares it
                // with the EVENT_ constants.
                mOnAdEventCallback.onEvent(event, platform);
            }
        }
    }

}
