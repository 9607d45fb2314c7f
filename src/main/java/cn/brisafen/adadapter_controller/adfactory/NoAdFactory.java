/*
 * Serves both as the no-ad factory and as the base of SDKAdFactory, which overrides the methods it
 * supports. Every method returns a bare base strategy and ignores the activity, root view and
 * slot, except the information method, which passes on the activity, slot and row class.
 */
package cn.brisafen.adadapter_controller.adfactory;

import android.app.Activity;
import android.view.ViewGroup;

import cn.brisafen.adadapter_controller.banner.BaseBannerAdStrategy;
import cn.brisafen.adadapter_controller.information.AdTypeBean;
import cn.brisafen.adadapter_controller.information.BaseInformationAdStrategy;
import cn.brisafen.adadapter_controller.information.TtTempleteAdConfig;
import cn.brisafen.adadapter_controller.interstitial.BaseInterstitialAdStrategy;
import cn.brisafen.adadapter_controller.reward.BaseRewardAdStrategy;
import cn.brisafen.adadapter_controller.splash.BaseSplashAdStrategy;

/**
 * The strategies used while ads are off: each one's loadAd reports a failure, so a caller waiting
 * for its result (a loading dialog, a list waiting to be drawn) goes on.
 */
public class NoAdFactory {
    /**
     * Public code and message constants for the no-ad result.
     */
    public static final String NO_AD_CODE = "-1";
    public static final String NO_AD = "暂无广告";
    /**
     * Created eagerly when the class loads.
     */
    private static final NoAdFactory INSTANCE = new NoAdFactory();

    /**
     * Protected so SDKAdFactory can extend it; other code goes through getInstance.
     */
    protected NoAdFactory() {
    }

    public static NoAdFactory getInstance() {
        return INSTANCE;
    }

    public BaseSplashAdStrategy newSplashAdStrategy(Activity activity, ViewGroup rootView, int adsCode) {
        return new BaseSplashAdStrategy();
    }

    public BaseBannerAdStrategy newBannerAdStrategy(Activity activity, ViewGroup rootView, int adsCode) {
        return new BaseBannerAdStrategy();
    }

    public <T extends AdTypeBean> BaseInformationAdStrategy<T> newInformationAdStrategy(Activity activity, int adsCode, Class<? extends T> adBeanClass,
                                                                                      TtTempleteAdConfig config, ViewGroup rootView) {
        // config and rootView are not passed on.
        return new BaseInformationAdStrategy<>(activity, adsCode, adBeanClass);
    }

    public BaseInterstitialAdStrategy newBaseInterstitialAdStrategy(Activity activity, int adsCode) {
        return new BaseInterstitialAdStrategy();
    }

    public BaseRewardAdStrategy newBaseRewardAdStrategy(Activity activity, int adsCode) {
        return new BaseRewardAdStrategy();
    }
}
