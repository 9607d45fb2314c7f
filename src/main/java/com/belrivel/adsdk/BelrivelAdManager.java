/*
 * Holds SDK-wide state: the application context, the config and the names of platforms counted as
 * set up. The two-argument init first wipes everything through the bare init, then asks the ad
 * server for the platforms' app ids. The answer, or on error the local config's list, fills the
 * set through addPlatforms, filtered by the config's allowed platforms. isPlatformInit turns true
 * only once that asynchronous step has added a name.
 */
package com.belrivel.adsdk;

import android.app.Application;
import android.content.Context;

import com.belrivel.adsdk.support.entity.AdConfig;
import com.belrivel.adsdk.support.entity.AdPlatformBean;
import com.belrivel.adsdk.support.entity.AdPlatformWrapperBean;
import com.belrivel.adsdk.support.net.AdApi;
import com.belrivel.adsdk.support.net.BaseHttpCallback;

import java.util.HashSet;
import java.util.Set;

/**
 * The ad SDK's entry. A platform counts as set up once the ad server (or, failing that, the local
 * config) has given its app id; until then its controllers report "-3".
 */
public class BelrivelAdManager {
    private static final BelrivelAdManager INSTANCE = new BelrivelAdManager();
    private Context mContext;
    private AdConfig mAdConfig;
    private final Set<String> mInitPlatforms = new HashSet<>();

    public static BelrivelAdManager instance() {
        return INSTANCE;
    }

    public static Context context() {
        return INSTANCE.mContext;
    }

    /**
     * The bare init: the context only, no config and no platform.
     */
    public void init(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        mContext = context.getApplicationContext();
        mAdConfig = null;
        mInitPlatforms.clear();
    }

    public void init(Application application, final AdConfig config) {
        init(application);
        mAdConfig = config;
        AdApi.getPlatformAppIds(new BaseHttpCallback<AdPlatformWrapperBean>(AdPlatformWrapperBean.class) {
            @Override
            public void success(AdPlatformWrapperBean bean) {
                addPlatforms(bean);
            }

            @Override
            public void error(int code, String msg) {
                // With no local config a failed request leaves the set empty, and every platform
                // stays unset.
                if (config.getLocalConfig() != null) {
                    addPlatforms(config.getLocalConfig().getLocalAdPlatformWrapper());
                }
            }
        });
    }

    private void addPlatforms(AdPlatformWrapperBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        for (AdPlatformBean platform : bean.getData()) {
            // Null entries are skipped and names the config refuses are left out; duplicates
            // collapse in the set. Only the platform name is kept here, not the app id.
            if (platform != null && mAdConfig.isPlatformAllowed(platform.getPlatform())) {
                mInitPlatforms.add(platform.getPlatform());
            }
        }
    }

    public AdConfig getAdConfig() {
        return mAdConfig;
    }

    public boolean isPlatformInit(String platform) {
        return mInitPlatforms.contains(platform);
    }
}
