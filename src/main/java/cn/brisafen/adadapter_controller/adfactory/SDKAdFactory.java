/*
 * Overrides three NoAdFactory methods, each returning an anonymous strategy that drives an ad SDK
 * controller. The splash and banner strategies build their controller together with the strategy
 * and bind the strategy's mCallback on loadAd. The feed strategy builds a fresh slot controller on
 * each loadAd, whose initConcreteAdController gets a cursor into the position list, makes the
 * concrete controller, maps each loaded ad to a caller row and reports through mListener. destroy
 * releases every slot built so far.
 */
package cn.brisafen.adadapter_controller.adfactory;

import android.app.Activity;
import android.view.ViewGroup;

import cn.brisafen.adadapter_controller.banner.BaseBannerAdStrategy;
import cn.brisafen.adadapter_controller.information.AdTypeBean;
import cn.brisafen.adadapter_controller.information.BaseInformationAdStrategy;
import cn.brisafen.adadapter_controller.information.TtTempleteAdConfig;
import cn.brisafen.adadapter_controller.splash.BaseSplashAdStrategy;

import com.belrivel.adsdk.controller.banner.BannerController;
import com.belrivel.adsdk.controller.base.AbsAdController;
import com.belrivel.adsdk.controller.factory.BaseAdControllerFactory;
import com.belrivel.adsdk.controller.splash.SplashController;
import com.belrivel.adsdk.support.AdType;
import com.belrivel.adsdk.support.base.BelrivelBaseAdController;
import com.belrivel.adsdk.support.base.BelrivelBaseCacheInformationAdController;
import com.belrivel.adsdk.support.base.IEcokInformationAd;
import com.belrivel.adsdk.support.callback.OnInformationAdLoadCallback;
import com.belrivel.adsdk.support.entity.AdPositionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The strategies over the Belrivel ad SDK: splash, banner and feed ads load through its
 * controllers, with the server-ordered fallback across platforms and adsCode as the slot index.
 * The SDK has no interstitial or reward controllers, so those stay "no ad".
 */
public class SDKAdFactory extends NoAdFactory {
    /**
     * Static methods are hidden, not overridden: NoAdFactory.getInstance still returns the no-ad
     * factory, so callers choose by the class they name.
     */
    private static final SDKAdFactory INSTANCE = new SDKAdFactory();

    public static SDKAdFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public BaseSplashAdStrategy newSplashAdStrategy(Activity activity, final ViewGroup rootView, int adsCode) {
        // The controller is built with the strategy, not on loadAd, and lives until destroy.
        final SplashController controller = new SplashController(activity, adsCode);
        return new BaseSplashAdStrategy() {
            @Override
            public void loadAd() {
                // mCallback is read at load time, so the callback must be set before loadAd.
                controller.setOnSplashAdLoadCallback(mCallback);
                controller.loadAd(rootView);
            }

            @Override
            public void destroy() {
                // The base clean-up runs before the controller is destroyed.
                super.destroy();
                controller.destroy();
            }
        };
    }

    @Override
    public BaseBannerAdStrategy newBannerAdStrategy(Activity activity, final ViewGroup rootView, int adsCode) {
        final BannerController controller = new BannerController(activity, adsCode);
        return new BaseBannerAdStrategy() {
            @Override
            public void loadAd() {
                // As with splash, the callback is taken when the load starts.
                controller.setOnBannerAdLoadCallback(mCallback);
                controller.loadAd(rootView);
            }

            @Override
            public void destroy() {
                super.destroy();
                controller.destroy();
            }
        };
    }

    /**
     * Each load walks the feed slot's positions anew, and its ads are kept until destroy; each ad
     * arrives as an ad row of the caller's class, and a close or click of it is told with that row.
     */
    @Override
    public <T extends AdTypeBean> BaseInformationAdStrategy<T> newInformationAdStrategy(Activity activity, int adsCode, Class<? extends T> adBeanClass,
                                                                                      TtTempleteAdConfig config, ViewGroup rootView) {
        return new BaseInformationAdStrategy<T>(activity, adsCode, adBeanClass) {
            // Holds every slot created by loadAd, so destroy reaches earlier loads too.
            private final List<AbsAdController> mControllers = new ArrayList<>();

            @Override
            public void loadAd() {
                // Creates a new slot on each call, fixed to the inflow ad type and the strategy's
                // slot index.
                AbsAdController slot = new AbsAdController(mActivity, mAdsCode) {
                    @Override
                    public String getAdType() {
                        return AdType.AD_TYPE_INFLOW;
                    }

                    @Override
                    protected BelrivelBaseAdController initConcreteAdController(Activity activity, BaseAdControllerFactory factory, final int cursor, final List<AdPositionBean> beans) {
                        // cursor picks the position in beans that this attempt uses; the same
                        // cursor and list go to onLoadAdFailed on failure.
                        final BelrivelBaseCacheInformationAdController<?> controller = factory.getInformationAdController(activity, beans.get(cursor).getPositionId());
                        // The order matters: the index and init come first, then the callback, and
                        // only then loadAd, so no result arrives before the callback is set.
                        controller.setAdIndex(getAdIndex());
                        controller.init();
                        controller.setOnInformationAdLoadCallback(new OnInformationAdLoadCallback() {
                            // Belongs to this one concrete controller and maps each SDK ad to the
                            // row built for it, so click and close hand back the same row object;
                            // an ad never loaded here gives null.
                            private final Map<IEcokInformationAd, T> mBeans = new HashMap<>();

                            @Override
                            public void onAdLoadSuccess(IEcokInformationAd ad) {
                                // Builds the caller's row from the ad's view.
                                T bean = newAdBean(ad.getAdView());
                                mBeans.put(ad, bean);
                                // Reports success and records the controller before the listener
                                // hears of the row.
                                notifyAdLoadSuccess(controller.getAdPlatform(), getAdType());
                                addSuccessAdController(controller);
                                if (mListener != null) {
                                    mListener.onAdLoadSuccess(bean);
                                }
                            }

                            @Override
                            public void onAdLoadFailed(String code, String msg) {
                                // The failed controller is destroyed before the slot is told of
                                // the failure at this cursor.
                                controller.destroy();
                                onLoadAdFailed(controller.getAdPlatform(), cursor, beans, code, msg);
                                sendEachAdLoadFailedEvent(getAdType(), controller.getAdPlatform(), msg);
                            }

                            @Override
                            public void onAdClick(IEcokInformationAd ad) {
                                if (mListener != null) {
                                    mListener.onAdClick(mBeans.get(ad));
                                }
                            }

                            // Exposure is not passed on to the listener.
                            @Override
                            public void onAdExposure(IEcokInformationAd ad) {
                            }

                            @Override
                            public void onAdClose(IEcokInformationAd ad) {
                                if (mListener != null) {
                                    mListener.onAdClose(mBeans.get(ad));
                                }
                            }
                        });
                        controller.loadAd();
                        return controller;
                    }

                    @Override
                    protected void notifyAdLoadFailed(String code, String msg) {
                        // The slot's own handling runs first; the listener then gets only the
                        // message, not the code.
                        super.notifyAdLoadFailed(code, msg);
                        if (mListener != null) {
                            mListener.onAdLoadFailed(msg);
                        }
                    }
                };
                mControllers.add(slot);
                // Starts this slot's loading; results come back through the callbacks above.
                slot.loadAdPosIdLists();
            }

            @Override
            public void destroy() {
                for (AbsAdController slot : mControllers) {
                    slot.destroy();
                }
                // Cleared so a second destroy does nothing more and a later loadAd starts from an
                // empty list.
                mControllers.clear();
            }
        };
    }
}
