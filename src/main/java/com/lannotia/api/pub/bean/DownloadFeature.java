/*
 * Builds a feature name and description from JSON; createFromJson returns null whenever name is
 * missing or empty. Its object argument must not be null.
 */
package com.lannotia.api.pub.bean;

import android.text.TextUtils;

import org.json.JSONObject;

public final class DownloadFeature {
    public String name;
    public String desc;

    public static DownloadFeature createFromJson(JSONObject object) {
        DownloadFeature feature = new DownloadFeature();
        feature.name = object.optString("name");
        feature.desc = object.optString("desc");
        if (!TextUtils.isEmpty(feature.name)) {
            return feature;
        }
        return null;
    }
}
