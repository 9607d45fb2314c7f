/*
 * Wraps three POST calls to the ad backend: fetching the platform app IDs, fetching the ad
 * position IDs for a type and index, and reporting the current request sequence. The position
 * lookup runs on the SDK work thread. It first answers from a SPUtil cache when one exists, then
 * updates that cache from each successful network reply. Init failures are also broadcast through
 * EventManager.
 */
package com.belrivel.adsdk.support.net;

import android.text.TextUtils;
import android.util.Log;

import com.belrivel.adsdk.BelrivelAdManager;
import com.belrivel.adsdk.support.entity.AdPlatformWrapperBean;
import com.belrivel.adsdk.support.entity.AdPositionWrapperBean;
import com.belrivel.adsdk.support.test.EventManager;
import com.belrivel.adsdk.support.utils.BelrivelAdThreadManager;
import com.belrivel.adsdk.support.utils.LogUtils;
import com.belrivel.adsdk.support.utils.SPUtil;
import com.brisafen.http.bean.Response;
import com.brisafen.http.net.OnHttpCallback;
import com.brisafen.http.net.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class AdApi {

    private static final String BASE_URL = "http://#youbible.cn";

    /**
     * 获取广告参数
     */
    private static final String GET_PLATFORM_APPIDS = BASE_URL + "/pub/adv/init/v/3/s";

    /**
     * 获取广告平台广告位ID
     */
    private static final String GET_AD_POSIDS = BASE_URL + "/pub/adv/position/v/4/s";

    /**
     * 更新广告计次
     */
    private static final String UP_AD_REQ_POSITION = BASE_URL + "/pub/adv/position/up";


    /**
     * onStart is passed straight through, and callback.success is called only when the reply has
     * code "0" and a non-empty data list; every failed check goes to error instead.
     */
    public static void getPlatformAppIds(final BaseHttpCallback<AdPlatformWrapperBean> callback) {
        Map<String, Object> params = new HashMap<>();
        HttpManager.post(GET_PLATFORM_APPIDS, params, new BaseHttpCallback<AdPlatformWrapperBean>(AdPlatformWrapperBean.class) {

            @Override
            public void onStart(Disposable disposable) {
                if (callback != null) {
                    callback.onStart(disposable);
                }
            }

            @Override
            public void success(final AdPlatformWrapperBean bean) {
                // A code other than "0" becomes the error code, so a reply with code "1001"
                // reaches error(1001, msg).
                if (!TextUtils.equals(bean.getCode(), "0")) {
                    error(Integer.parseInt(bean.getCode()), bean.getMsg());
                    return;
                }

                // A reply with a null or empty platform list still counts as an init failure and
                // is reported as code -1.
                if (bean.getData() == null || bean.getData().size() == 0) {
                    error(-1, "广告平台为空");
                    return;
                }

                if (callback != null) {
                    callback.success(bean);
                }
            }

            @Override
            public void error(int code, String msg) {
                if (callback != null) {
                    callback.error(code, msg);
                }

                Log.e("TAG==>>ERROR", msg);

                // Every init failure is also broadcast as EVENT_REQUEST_INIT_FAILED. The message
                // ends up in the KEY_AD_PLATFORM extra, because sendEvent stores its third
                // argument under that key.
                EventManager.getInstance().sendEvent(BelrivelAdManager.context(), EventManager.EVENT_REQUEST_INIT_FAILED, "error " + msg);
            }
        });
    }

    public static void getPlatformAdPosIds(final String type, final int index, final BaseHttpCallback<AdPositionWrapperBean> callback) {
        // The SharedPreferences read and the delivery of a cached reply both happen on the work
        // thread, not the caller's thread.
        BelrivelAdThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // The cache key is the type and index joined by a dash, so type "banner" with
                // index 2 uses "banner-2".
                final String key = type + "-" + index;
                String spValue = SPUtil.getString(key);
                boolean useCache = false;
                // An empty entry throws to skip straight to the network path. A stored entry is
                // rebuilt into a Response and passed to callback.onSuccess as if the server had
                // sent it.
                try {
                    if (TextUtils.isEmpty(spValue)) {
                        throw new Exception();
                    }
                    Response response = Response.create(spValue.getBytes("UTF-8"), "UTF-8");
                    callback.onSuccess(response);
                    // This is set only after the cached reply was delivered without throwing. A
                    // bad cache entry therefore leaves useCache false and lets the network reply
                    // through.
                    useCache = true;
                    LogUtils.i("CACHE", "USE-CACHE-" + key);
                } catch (Exception e) {

                }

                Map<String, Object> params = new HashMap<>();
                params.put("type", type);
                params.put("index", index);
                
                final boolean finalIsUseCache = useCache;
                HttpManager.post(GET_AD_POSIDS, params, new OnHttpCallback() {
                    @Override
                    public void onStart(Disposable disposable) {
                        if (callback != null) {
                            callback.onStart(disposable);
                        }
                    }

                    @Override
                    public void onSuccess(final Response response) {
                        // Once the cache has answered, the fresh reply is not delivered again; it
                        // only replaces the stored copy, so new position IDs show up on the next
                        // lookup.
                        if (callback != null && !finalIsUseCache) {
                            callback.onSuccess(response);
                        }

                        BelrivelAdThreadManager.getInstance().runOnWorkThread(new Runnable() {
                            @Override
                            public void run() {
                                SPUtil.putString(key, response.getString());
                            }
                        });
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (callback != null && !finalIsUseCache) {
                            callback.onFailed(code, msg);
                        }
                    }
                });
            }
        });

    }

    public static void upAdReqPosition(final String type, final int index, final String currentSequence) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("index", index);
        params.put("currentSequence", currentSequence);

        // No callback is given, so the outcome of this report is not observed.
        HttpManager.post(UP_AD_REQ_POSITION, params, null);
    }
}
