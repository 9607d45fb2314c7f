package cn.zalretro.adsuyi;

import android.content.res.Resources;

/**
 * Stand-in for the AdSuyi SDK entry, with what the adapters read from it.
 */
public class ADSuyiSdk {
    private static final ADSuyiSdk INSTANCE = new ADSuyiSdk();

    public static ADSuyiSdk getInstance() {
        return INSTANCE;
    }

    /**
     * The device's own screen density, whatever density the app sets for itself.
     */
    public float getInitiallyDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
