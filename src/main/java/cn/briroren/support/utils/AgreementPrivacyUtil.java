/*
 * Builds the URLs for the user agreement, privacy description, third-party SDK list and
 * personal-information list pages. On devices that DeviceUtil reports as Huawei or Honor, the
 * agreement and privacy getters return fixed pages with no query string. Every other case passes
 * its base URL through getUrlWithChannel, which appends package and channel parameters.
 * TOURIST_GUIDE_URL is exposed only as a constant.
 */
package cn.briroren.support.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.briroren.utils.DeviceUtil;

public class AgreementPrivacyUtil {

    private static final String USER_AGREEMENT_URL = "https://app.recipe-portal.example/html/belrivel-uniform-user-protocol.html";
    private static final String PRIVACY_DESC_URL = "https://app.recipe-portal.example/html/belrivel-uniform-privacy.html";
    /**
     * The path is already percent-encoded, so it is used as is and no further encoding is applied
     * here.
     */
    public static final String USER_INFO_LIST_URL = "https://static.recipe-portal.example/html/%E6%97%A0%E4%B8%BB%E9%A1%B5%E4%B8%AA%E4%BA%BA%E4%BF%A1%E6%81%AF%E6%94%B6%E9%9B%86%E6%B8%85%E5%8D%95.html";
    public static final String THIRD_PART_LIST_URL = "https://app.recipe-portal.example/html/third-party-SDK-service.html";
    public static final String TOURIST_GUIDE_URL = "https://static.recipe-portal.example/html/simple-feature-intro.html";

    public static String getUserAgreementUrl(Context context) {
        if (DeviceUtil.isHuaweiOrHonorDevice()) {
            return "https://app.recipe-portal.example/html/jcc_huawei_usr_protocol.html";
        }

        return getUrlWithChannel(context, USER_AGREEMENT_URL);
    }

    public static String getPrivacyDescUrl(Context context) {
        if (DeviceUtil.isHuaweiOrHonorDevice()) {
            return "https://app.recipe-portal.example/html/jiaccai_huawei.html";
        }
        return getUrlWithChannel(context, PRIVACY_DESC_URL);
    }

    /**
     * This getter and getUserInfoUrl never check the device; they always take the channel path.
     */
    public static String getThirdPartListUrl(Context context) {
        return getUrlWithChannel(context, THIRD_PART_LIST_URL);
    }

    public static String getUserInfoUrl(Context context) {
        return getUrlWithChannel(context, USER_INFO_LIST_URL);
    }

    /**
     * Appends package and channel as query parameters, e.g. base +
     * "?package=cn.briroren&channel=huawei". If the lookup throws, channel stays null and
     * string concatenation appends the text "null".
     */
    private static String getUrlWithChannel(Context context, String url) {
        String packageName = null;
        String channel = null;
        try {
            // context must not be null, because only NameNotFoundException is caught below.
            packageName = context.getPackageName();
            // The returned info is not used; the call only decides whether channel gets set,
            // because a missing package throws before the assignment.
            context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // Whenever the lookup succeeds, the channel is this fixed value on every device.
            channel = "huawei";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return url + "?package=" + packageName + "&channel=" + channel;
    }
}
