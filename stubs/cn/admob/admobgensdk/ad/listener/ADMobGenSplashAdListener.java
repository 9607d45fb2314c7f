package cn.admob.admobgensdk.ad.listener;

/**
 * Stand-in for the AdMob gen (admobgensdk) ad SDK's splash listener.
 */
public interface ADMobGenSplashAdListener {
    void onADExposure();

    void onADFailed(String error);

    void onADReceiv();

    void onADClick();

    void onAdClose();
}
