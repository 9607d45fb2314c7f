/*
 * Holds source information for an ad: the bid flag, ad ID, the ID from the ad source and the ad
 * source itself. createFromJson returns null for a null object.
 */
package com.lannotia.api.pub.bean;

import org.json.JSONObject;

/*************************************************************************************************
 * 广告来源自身信息
 ************************************************************************************************/
public final class SrcInfo {

    public String bid; //竞价标志
    public String adId; //广告Id
    public String idFromAdSrc;
    public String adSrc; //广告源

    public SrcInfo() {

    }

    @Override
    public final String toString() {
        return "SrcInfo{" +
                "bid='" + bid + '\'' +
                ", adId='" + adId + '\'' +
                ", idFromAdSrc='" + idFromAdSrc + '\'' +
                ", adSrc='" + adSrc + '\'' +
                '}';
    }

    public static SrcInfo createFromJson(JSONObject object){
        if (object == null) {
            return null;
        }
        SrcInfo info = new SrcInfo();
        // The four fields come from the keys "1" to "4" in this order; optString turns missing
        // keys into empty strings, while the plain constructor leaves them null.
        info.bid = object.optString("1");
        info.adId = object.optString("2");
        info.idFromAdSrc = object.optString("3");
        info.adSrc = object.optString("4");
        return info;
    }
}
