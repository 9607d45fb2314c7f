/*
 * Maps each platform key to the fully qualified class name of that platform's SDK. Every platform
 * constant except PLATFORM_EMPTY has an entry. getPlatformPathMap exposes the map itself, so an
 * entry a caller adds or removes is seen by every other caller.
 */
package com.belrivel.adsdk.support;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc : 广告平台 从这里将广告平台作为区分
 *
 */
public class Platform {

    //默认包名 com.#.comm.managers.GDTADManager
    public static final String PLATFORM_GDT = "gdt";
    //默认包名 #.sdk.open#.TT#
    public static final String PLATFORM_TOUTIAO = "tt";
    //混合平台admobile admobgen
    public static final String PLATFORM_ADMOB = "admobile";
    //默认包名 com.iaalz.tzjyg.ww.sdk.RDCpplict
    public static final String PLATFORM_QUYING = "quying";
    //默认包名 cn.zalretro.adsuyi.ADSuyiSdk
    public static final String PLATFORM_ADSUYI = "adSuyi";
    //没有任何平台
    public static final String PLATFORM_EMPTY = "none";

    /**
     * A HashMap, so iteration order does not follow the order of the puts below.
     */
    private static final Map<String, String> sPlatformPathMap = new HashMap<>();

    static {
        sPlatformPathMap.put(PLATFORM_GDT, "com.#.comm.managers.GDTADManager");
        sPlatformPathMap.put(PLATFORM_TOUTIAO, "#.sdk.open#.TT#");
        sPlatformPathMap.put(PLATFORM_ADMOB, "cn.admob.admobgensdk.common.ADMobGenSDK");
        sPlatformPathMap.put(PLATFORM_QUYING, "com.iaalz.tzjyg.ww.sdk.RDCpplict");
        sPlatformPathMap.put(PLATFORM_ADSUYI, "cn.zalretro.adsuyi.ADSuyiSdk");
    }

    /**
     * Returns the shared instance, not a copy.
     */
    public static Map<String, String> getPlatformPathMap() {
        return sPlatformPathMap;
    }
}
