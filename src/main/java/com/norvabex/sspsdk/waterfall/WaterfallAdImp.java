/*
 * Wraps one loaded network ad together with the config values it was loaded under, its expiry and
 * its parsed static creative fields. The constructor fixes price, network type, code id, priority
 * and expiry, which AdCache orders by. Callers set the impression id, click URL and action type
 * later. extras mirrors the type, price and impression id as strings.
 */
package com.norvabex.sspsdk.waterfall;

import com.norvabex.sspsdk.model.ClickThroughType;
import com.norvabex.sspsdk.utils.CodecUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class WaterfallAdImp<T> {
    private final int adId;
    private final T ad;
    private final double price;
    private final String codeId;
    private final int adnType;
    private final int priority;
    private final Long requestTime;
    private final long expireTime;
    private final StaticMaterials materials;
    private final HashMap<String, String> extras = new HashMap<>();
    private String impressionId;
    private String clickUrl;
    /**
     * Action type used until setActionType is called.
     */
    private int actionType = 6;

    WaterfallAdImp(CodeIdConfig config, T ad, JSONObject materials, long now) {
        // Drops the low 12 bits of the generated id.
        this.adId = CodecUtils.generateId() >> 12;
        this.price = config.price;
        this.adnType = config.adnType;
        this.codeId = config.codeId;
        this.ad = ad;
        this.priority = config.priority;
        this.requestTime = now;
        // Example: now=1_000_000 with the default one-hour period (3_600_000 ms) expires at
        // 4_600_000; AdCache drops the ad once now reaches that value.
        this.expireTime = now + config.periodMs;
        this.materials = new StaticMaterials(materials);
        extras.put("orderItemType", "" + adnType);
        // price is a double widened from the int config price, so a price of 50 is stored as
        // "50.0".
        extras.put("price", "" + price);
    }

    public T getAd() {
        return ad;
    }
    public int getAdnType() {
        return adnType;
    }

    public String describe() {
        // The fixed locale keeps "." as the decimal mark; a price of 12 prints as ap:12.0.
        return "at:" + adnType + ";ap:" + String.format(Locale.CHINA,"%.1f",price) + ";aName:" + materials.appName + ";apName:" + materials.apkName + ";acid:" + codeId + ";";
    }

    /**
     * Returns a boxed Long; AdCache unboxes it for its comparisons.
     */
    public Long getExpireTime() {
        return expireTime;
    }

    /**
     * Returns the live map, so changes made by callers show up here.
     */
    public Map<String, String> getExtras() {
        return extras;
    }

    public double getPrice() {
        return price;
    }

    public int getPriority() {
        return priority;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    @Override
    public String toString() {
        return "WaterfallAdImp{" +
                ", mAdId=" + adId +
                ", mPrice=" + price +
                ", mAdnType=" + adnType +
                ", mActionType=" + actionType +
                ", mCodeId='" + codeId + '\'' +
                ", mPriority='" + priority + '\'' +
                ", mRequestTime=" + requestTime +
                ", mImpressionId='" + impressionId + '\'' +
                materials +
                '}';
    }

    public void setImpressionId(String impressionId) {
        // Stored in extras as well as in the field, so the extras map carries the impression id
        // too.
        extras.put("impressionId", impressionId);
        this.impressionId = impressionId;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public static class StaticMaterials {
        public final String renderType;
        public final int adnType;
        public final String creativeUrl;
        public final ClickThroughType clickThroughType;
        public final String appIcon;
        public final String appName;
        public final String apkName;
        public final String title;
        public final String dspName;
        public final int width;
        public final int height;

        /**
         * optString yields "" for absent keys, and width and height fall back to 16 and 9.
         */
        public StaticMaterials(JSONObject object) {
            renderType = object.optString("renderType");
            adnType = object.optInt("adnType");
            creativeUrl = object.optString("url");
            clickThroughType = ClickThroughType.parse(object.optString("clickThroughType"));
            appIcon = object.optString("appIcon");
            appName = object.optString("appName");
            apkName = object.optString("apkName");
            title = object.optString("title");
            width = object.optInt("width", 16);
            height = object.optInt("height", 9);
            // The "·" suffix is added even when dspName is absent, which gives just "·".
            dspName = object.optString("dspName") + "·";
        }

        @Override
        public String toString() {
            return "StaticMaterials{" +
                    "mRenderType='" + renderType + '\'' +
                    ", mOrderItemType=" + adnType +
                    ", mCreativeUrl='" + creativeUrl + '\'' +
                    ", mClickThroughType=" + clickThroughType +
                    ", mAppIcon='" + appIcon + '\'' +
                    ", mAppName='" + appName + '\'' +
                    ", mApkName=" + apkName +
                    ", mTitle='" + title + '\'' +
                    ", mDspName='" + dspName + '\'' +
                    ", mWidth=" + width +
                    ", mHeight=" + height +
                    '}';
        }
    }

}
