/*
 * Tells whether the device maker's name contains either of two brand words, ignoring case; a null
 * name counts as no.
 */
package cn.briroren.utils;

import android.os.Build;

public class DeviceUtil {

    public static boolean isHuaweiOrHonorDevice() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("huawei") || maker.contains("honor");
    }
}
