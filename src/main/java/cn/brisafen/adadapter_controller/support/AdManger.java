package cn.brisafen.adadapter_controller.support;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import cn.brisafen.adadapter_controller.adfactory.NoAdFactory;
import cn.brisafen.adadapter_controller.adfactory.SDKAdFactory;
import cn.brisafen.adadapter_controller.banner.BaseBannerAdStrategy;
import cn.brisafen.adadapter_controller.information.AdTypeBean;
import cn.brisafen.adadapter_controller.information.BaseInformationAdStrategy;
import cn.brisafen.adadapter_controller.information.TtTempleteAdConfig;
import cn.brisafen.adadapter_controller.interstitial.BaseInterstitialAdStrategy;
import cn.brisafen.adadapter_controller.reward.BaseRewardAdStrategy;
import cn.brisafen.adadapter_controller.splash.BaseSplashAdStrategy;
import cn.brisafen.adadapter_controller.support.utils.ClassUtils;

import com.admobile.XCSUPrivacySDK;
import com.belrivel.adsdk.BelrivelAdManager;
import com.belrivel.adsdk.support.entity.AdConfig;

/**
 * Description: Ad Sdk 管理类
 */
public class AdManger {

    private static final String SDK_AD_CLASS = "com.belrivel.#.BelrivelAdManager";
    private static final String SDK_PRIVACY_CLASS = "com.admobile.XCSUPrivacySDK";
    /**
     * Set only by init. It is false until init finds the SDK and passes the privacy gate. Every
     * get*Ad method reads it at call time to choose SDKAdFactory or NoAdFactory.
     */
    private static boolean isLoadAd;

    /**
     * 初始化Ad Sdk ，请在Application onCreate里初始化
     *
     * @param context         application
     * @param isShowDebugLog  true：打印log日志
     * @param admobPlatforms  设置可用的广告平台
     */
    public static void init(Application context, boolean isShowDebugLog, String... admobPlatforms) {
        // Delegates with isForceOld false, so the privacy gate below applies.
        init(context, isShowDebugLog, false, admobPlatforms);
    }

    /**
     * 初始化Ad Sdk ，请在Application onCreate里初始化
     *
     * @param context         application
     * @param isShowDebugLog  true：打印log日志
     * @param isForceOld  true：强制加载广告；false：根据 XCSUPrivacySDK 的判断决定是否加载
     * @param admobPlatforms  设置可用的广告平台
     */
    public static void init(Application context, boolean isShowDebugLog, boolean isForceOld, String... admobPlatforms) {
        // Reset first so that a repeated init which takes the privacy branch, or finds no SDK,
        // turns ads off instead of keeping an earlier true.
        isLoadAd = false;
        // 隐私合规：XCSUPrivacySDK 判定时只做基础初始化，不加载广告
        if (!isShowDebugLog && !isForceOld && ClassUtils.isLibraryCompile(SDK_AD_CLASS) &&
                ClassUtils.isLibraryCompile(SDK_PRIVACY_CLASS) && XCSUPrivacySDK.isJudgmentNewOrOldLoadAd()) {
            // The && chain runs left to right, so XCSUPrivacySDK is only called after both library
            // checks pass. This is a bare init without platforms, and isLoadAd stays false. Debug
            // logging or isForceOld skips this gate entirely.
            BelrivelAdManager.instance().init(context);
            return;
        }
        // Without the SDK class nothing is initialised and every getter falls back to NoAdFactory.
        if (ClassUtils.isLibraryCompile(SDK_AD_CLASS)) {
            BelrivelAdManager.instance().init(context, new AdConfig.Builder()
                    .setDebug(isShowDebugLog)
                    .admobPlatforms(admobPlatforms)
                    .build());
            isLoadAd = true;
        }
    }

    /**
     * 初始化Ad Sdk ，请在Application onCreate里初始化
     *
     * @param context application
     * @param config  广告主类型
     */
    public static void init(Application context, AdConfig config) {
        init(context, config, false);
    }

    /**
     * 初始化Ad Sdk ，请在Application onCreate里初始化
     *
     * @param context application
     * @param isForceOld  true：强制加载广告；false：根据 XCSUPrivacySDK 的判断决定是否加载
     * @param config  广告主类型
     */
    public static void init(Application context, AdConfig config, boolean isForceOld) {
        // config must be non-null because isDebug() is read before any other check. This is the
        // same gate as the varargs init, with config.isDebug() taking the place of isShowDebugLog.
        isLoadAd = false;
        // 隐私合规：XCSUPrivacySDK 判定时只做基础初始化，不加载广告
        if (!config.isDebug() && !isForceOld && ClassUtils.isLibraryCompile(SDK_AD_CLASS) &&
                ClassUtils.isLibraryCompile(SDK_PRIVACY_CLASS) && XCSUPrivacySDK.isJudgmentNewOrOldLoadAd()) {
            BelrivelAdManager.instance().init(context);
            return;
        }
        if (ClassUtils.isLibraryCompile(SDK_AD_CLASS)) {
            BelrivelAdManager.instance().init(context, config);
            isLoadAd = true;
        }
    }

    /**
     * 获取相对应类型的开屏广告策略类
     *
     * @param activity    activity 上下文
     * @param rootView    开屏根布局
     * @return 相对应类型的开屏广告策略类
     */
    public static BaseSplashAdStrategy getSplashAd(Activity activity, ViewGroup rootView) {
        // The short overloads here and below pass 0 as adsCode.
        return getSplashAd(activity, rootView, 0);
    }

    /**
     * 获取相对应类型的开屏广告策略类
     *
     * @param activity    activity 上下文
     * @param rootView    开屏根布局
     * @param adsCode     开屏渠道
     * @return 相对应类型的开屏广告策略类
     */
    public static BaseSplashAdStrategy getSplashAd(Activity activity, ViewGroup rootView, int adsCode) {
        // A strategy fetched before init, or after a gated init, comes from NoAdFactory and does
        // not change if init later sets isLoadAd.
        return (isLoadAd ? SDKAdFactory.getInstance() : NoAdFactory.getInstance())
                .newSplashAdStrategy(activity, rootView, adsCode);
    }

    /**
     * 获取相对应类型的横幅广告策略类
     *
     * @param activity    activity 上下文
     * @return 相对应类型的横幅广告策略类
     */
    public static BaseBannerAdStrategy getBannerAd(Activity activity, ViewGroup rootView) {
        return getBannerAd(activity, rootView, 0);
    }

    /**
     * 获取相对应类型的横幅广告策略类
     *
     * @param activity    activity 上下文
     * @param rootView    横幅根布局
     * @param adsCode     横幅渠道
     * @return 相对应类型的横幅广告策略类
     */
    public static BaseBannerAdStrategy getBannerAd(Activity activity, ViewGroup rootView, int adsCode) {
        return (isLoadAd ? SDKAdFactory.getInstance() : NoAdFactory.getInstance())
                .newBannerAdStrategy(activity, rootView, adsCode);
    }

    /**
     * 获取相对应类型的信息流广告策略类
     *
     * @param activity    activity 上下文
     * @param adBeanClass    信息流item模板
     * @return 相对应类型的信息流广告策略类
     */
    public static <T extends AdTypeBean> BaseInformationAdStrategy<T> getInformationAd(Activity activity, Class<? extends T> adBeanClass) {
        // Passes adsCode 0, a null config and a null rootView through to the full overload.
        return getInformationAd(activity, 0, adBeanClass, null);
    }

    /**
     * 获取相对应类型的信息流广告策略类
     *
     * @param activity    activity 上下文
     * @param config    非第一方信息流广告配置信息
     * @param adBeanClass    信息流item模板
     *
     * @return 相对应类型的信息流广告策略类
     */
    public static <T extends AdTypeBean> BaseInformationAdStrategy<T> getInformationAd(Activity activity, Class<? extends T> adBeanClass, TtTempleteAdConfig config) {
        return getInformationAd(activity, 0, adBeanClass, config);
    }

    /**
     * 获取相对应类型的信息流广告策略类
     *
     * @param activity    activity 上下文
     * @param adsCode    信息流渠道
     * @param adBeanClass    信息流item模板
     *
     * @return 相对应类型的信息流广告策略类
     */
    public static <T extends AdTypeBean> BaseInformationAdStrategy<T> getInformationAd(Activity activity, int adsCode, Class<? extends T> adBeanClass, TtTempleteAdConfig config) {
        // rootView is passed as null. Only the five-argument overload lets the caller supply it.
        return getInformationAd(activity, adsCode, adBeanClass, config, null);
    }

    /**
     * 获取相对应类型的信息流广告策略类
     *
     * @param activity    activity 上下文
     * @param adsCode    信息流渠道
     * @param adBeanClass    信息流item模板
     *
     * @return 相对应类型的信息流广告策略类
     */
    public static <T extends AdTypeBean> BaseInformationAdStrategy<T> getInformationAd(Activity activity, int adsCode, Class<? extends T> adBeanClass,
                                                                                       TtTempleteAdConfig config, ViewGroup rootView) {
        return (isLoadAd ? SDKAdFactory.getInstance() : NoAdFactory.getInstance())
                .newInformationAdStrategy(activity, adsCode, adBeanClass, config, rootView);
    }

    /**
     * 获取相对应类型的插屏广告策略类
     *
     * @param activity    activity 上下文
     * @return 相对应类型的插屏广告策略类
     */
    public static BaseInterstitialAdStrategy getInterstitialAd(Activity activity) {
        return getInterstitialAd(activity, 0);
    }

    /**
     * 获取相对应类型的插屏广告策略类
     *
     * @param activity    activity 上下文
     * @param adsCode     插屏渠道
     * @return 相对应类型的插屏广告策略类
     */
    public static BaseInterstitialAdStrategy getInterstitialAd(Activity activity, int adsCode){
        return (isLoadAd ? SDKAdFactory.getInstance() : NoAdFactory.getInstance())
                .newBaseInterstitialAdStrategy(activity, adsCode);
    }

    /**
     * 获取相对应类型的激励广告策略类
     *
     * @param activity activity 上下文
     * @return 相对应类型的激励广告策略类
     */
    public static BaseRewardAdStrategy getRewardAd(Activity activity){
        return getRewardAd(activity, 0);
    }

    /**
     * 获取相对应类型的激励广告策略类
     *
     * @param activity    activity 上下文
     * @param adsCode     激励渠道
     * @return 相对应类型的激励广告策略类
     */
    public static BaseRewardAdStrategy getRewardAd(Activity activity, int adsCode){
        return (isLoadAd ? SDKAdFactory.getInstance() : NoAdFactory.getInstance())
                .newBaseRewardAdStrategy(activity, adsCode);
    }

    /**
     * 返回是否加载广告
     */
    public static boolean isLoadAd() {
        return isLoadAd;
    }

    /**
     *
     * @return 当前版本号
     */
    public static String getVersion() {
        // A fixed string for this library, independent of the host app's BuildConfig version
        // fields.
        return "1.1.4.03082";
    }

}
