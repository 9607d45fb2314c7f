/*
 * Builds picture URLs for two hosts and passes each one through HttpManager.redirect.
 */
package com.xiaochushuo.base.util;

import android.text.TextUtils;

import com.xiaochushuo.base.http.HttpManager;

/**
 * Picture URLs from picture ids and a size style such as "!m720"; the image hosts follow the
 * server setting of HttpManager.
 */
public class ImageUtil {
    private static final String IMAGE_HOST = "http://image.recipes.example/pic/";
    private static final String BELRIVEL_IMAGE_HOST = "http://image.belrivel.example/pic/";

    public static String getImageUrl(String imageId, String style) {
        return build(IMAGE_HOST, imageId, style);
    }

    public static String getBelriVelImageUrl(String imageId, String style) {
        return build(BELRIVEL_IMAGE_HOST, imageId, style);
    }

    private static String build(String host, String imageId, String style) {
        if (TextUtils.isEmpty(imageId)) {
            // A null or empty id yields an empty string, not a URL.
            return "";
        }
        // Ids that already start with "http" pass unchanged; id "abc" with style "!m720" becomes
        // host + "abc.jpg!m720", and a null style adds nothing.
        String url = imageId.startsWith("http") ? imageId : host + imageId + ".jpg" + (style == null ? "" : style);
        return HttpManager.redirect(url);
    }
}
