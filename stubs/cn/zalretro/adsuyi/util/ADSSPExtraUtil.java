package cn.zalretro.adsuyi.util;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;

/**
 * Stand-in for AdSuyi's reader of the app's extra map in a request.
 */
public class ADSSPExtraUtil {

    /**
     * The value under key when it has the default's type, else the default.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getExtraMapValue(ADExtraData extraData, String key, T defaultValue) {
        Object value = extraData == null ? null : extraData.extraMap.get(key);
        return defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
    }
}
