package cn.zalretro.adsuyi.util;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

import java.util.List;

/**
 * Stand-in for AdSuyi's ad helpers.
 */
public class ADSuyiAdUtil {

    /**
     * Releases every ad of the list and empties it.
     */
    public static void releaseList(List<? extends ADSuyiAdInfo> ads) {
        for (ADSuyiAdInfo ad : ads) {
            ad.release();
        }
        ads.clear();
    }
}
