/*
 * Stand-in for the AdSuyi ad SDK: it loads placeholder ads (a solid view with the word "AD")
 * and reaches no server. It knows no device id and carries no novel content.
 */
package cn.zalretro.adsuyi;

import android.content.res.Resources;

public class ADSuyiSdk {
    private static final ADSuyiSdk INSTANCE = new ADSuyiSdk();
    private static boolean fillAds = true;

    public static ADSuyiSdk getInstance() {
        return INSTANCE;
    }

    /**
     * The one switch for callers such as tests: false makes every later load end in onAdFailed,
     * until it is set back to true.
     */
    public static void setFillAds(boolean fill) {
        fillAds = fill;
    }

    public static boolean isFillAds() {
        return fillAds;
    }

    public String getOAID() {
        return "";
    }

    public boolean openNovelActivity() {
        return false;
    }

    /**
     * The device's own screen density, whatever density the app sets for itself.
     */
    public float getInitiallyDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
