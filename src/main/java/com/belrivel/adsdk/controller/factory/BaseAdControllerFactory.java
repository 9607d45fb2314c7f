package com.belrivel.adsdk.controller.factory;

import android.app.Activity;
import android.view.ViewGroup;

import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.BelrivelBaseBannerAdController;
import com.belrivel.adsdk.support.base.BelrivelBaseCacheInformationAdController;
import com.belrivel.adsdk.support.base.BelrivelBaseSplashAdController;

import java.util.HashMap;
import java.util.Map;

/**
 * One platform's controllers, found by class name (com.belrivel.adsdk.gdt.splash.GdtSplashAdController
 * and so on), so a platform whose SDK is not built in simply has none. Where a platform has no
 * controller of a kind, the "none" platform's stands in: never set up, it reports "-3" and the
 * next position is tried.
 */
public class BaseAdControllerFactory {
    /** Each platform's package and class prefix. */
    private static final Map<String, String[]> NAMES = new HashMap<>();

    static {
        NAMES.put(Platform.PLATFORM_GDT, new String[]{"gdt", "Gdt"});
        NAMES.put(Platform.PLATFORM_TOUTIAO, new String[]{"toutiao", "Toutiao"});
        NAMES.put(Platform.PLATFORM_ADMOB, new String[]{"admob", "AdMob"});
        NAMES.put(Platform.PLATFORM_QUYING, new String[]{"quying", "Quying"});
        NAMES.put(Platform.PLATFORM_ADSUYI, new String[]{"adsuyi", "AdSuyi"});
    }

    private final String[] mNames;

    private BaseAdControllerFactory(String platform) {
        // Null for a platform missing from NAMES; create then returns null for every kind.
        mNames = NAMES.get(platform);
    }

    public static BaseAdControllerFactory get(String platform) {
        return new BaseAdControllerFactory(platform);
    }

    public BelrivelBaseSplashAdController getSplashAdController(Activity activity, String posId) {
        BelrivelBaseSplashAdController controller = create("splash", activity, posId);
        return controller != null ? controller : new BelrivelBaseSplashAdController(activity, posId) {
            @Override
            protected void doInit() {
            }

            @Override
            public void onLoadAd(ViewGroup adContainer) {
            }

            @Override
            public void onLoadAd(ViewGroup adContainer, boolean canTouchClose) {
            }

            @Override
            public void notifyAdLoadFailed(String code, String msg) {
                if (mAdLoadCallback != null) {
                    mAdLoadCallback.onAdLoadFailed(code, msg);
                }
            }

            @Override
            public String getAdPlatform() {
                return Platform.PLATFORM_EMPTY;
            }
        };
    }

    public BelrivelBaseBannerAdController getBannerAdController(Activity activity, String posId) {
        BelrivelBaseBannerAdController controller = create("banner", activity, posId);
        return controller != null ? controller : new BelrivelBaseBannerAdController(activity, posId) {
            @Override
            protected void doInit() {
            }

            @Override
            protected void onLoadAd(ViewGroup container) {
            }

            @Override
            public String getAdPlatform() {
                return Platform.PLATFORM_EMPTY;
            }
        };
    }

    public BelrivelBaseCacheInformationAdController<?> getInformationAdController(Activity activity, String posId) {
        BelrivelBaseCacheInformationAdController<?> controller = create("information", activity, posId);
        return controller != null ? controller : new BelrivelBaseCacheInformationAdController<Object>(activity, posId) {
            @Override
            protected void doInit() {
            }

            @Override
            protected void onLoadAd() {
            }

            @Override
            protected void onAdItemDestroy(Object ad) {
            }

            @Override
            public String getAdPlatform() {
                return Platform.PLATFORM_EMPTY;
            }
        };
    }

    /**
     * Unchecked because the result type is inferred from the getter that assigns it.
     */
    @SuppressWarnings("unchecked")
    private <C> C create(String kind, Activity activity, String posId) {
        if (mNames == null) {
            return null;
        }
        // Example: platform PLATFORM_TOUTIAO and kind banner give
        // com.belrivel.adsdk.toutiao.banner.ToutiaoBannerAdController, and kind information gives
        // com.belrivel.adsdk.toutiao.information.ToutiaoInformationAdController.
        String name = "com.belrivel.adsdk." + mNames[0] + "." + kind + "." + mNames[1]
                + Character.toUpperCase(kind.charAt(0)) + kind.substring(1) + "AdController";
        try {
            // Needs a public constructor taking exactly (Activity, String). A missing class, a
            // missing constructor or a constructor that throws all end in the catch and give null.
            return (C) Class.forName(name).getConstructor(Activity.class, String.class).newInstance(activity, posId);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
