/*
 * Reads five integer layout settings (scale, right and bottom margins, click rate, padding) from
 * snake_case JSON keys. createFromJson returns null for null JSON, and toString prints them under
 * shorter labels.
 */
package com.lannotia.api.pub.bean;

import org.json.JSONObject;

public final class ZoomCfg {
    public int zoomScale;
    public int rightMargin;
    public int bottomMargin;
    public int clickRate;
    public int padding;

    public static ZoomCfg createFromJson(JSONObject json) {
        if (json == null) return null;

        ZoomCfg config = new ZoomCfg();
        // optInt gives 0 for keys that are missing or not numeric, so an empty object gives all
        // zeros.
        config.zoomScale = json.optInt("zoom_scale");
        config.rightMargin = json.optInt("right_margin");
        config.bottomMargin = json.optInt("bottom_margin");
        config.clickRate = json.optInt("click_rate");
        config.padding = json.optInt("padding");
        return config;
    }

    @Override
    public final String toString() {
        return "ZoomCfg{" +
                "mScale=" + zoomScale +
                ", mRightMargin=" + rightMargin +
                ", mBottomMargin=" + bottomMargin +
                ", mClickRate=" + clickRate +
                ", mPadding=" + padding +
                '}';
    }
}
