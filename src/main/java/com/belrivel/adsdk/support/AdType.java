package com.belrivel.adsdk.support;

/**
 * Desc : 广告位类型
 */
public interface AdType {
    //开屏
    String AD_TYPE_SPLASH = "#";
    //Banner
    String AD_TYPE_BANNER = "#";
    //信息流
    String AD_TYPE_INFLOW = "inflow";
    //插屏
    String AD_TYPE_INTERSTITIAL = "interstitial";

    //激励视频
    String AD_TYPE_REWARD = "reward";
}
