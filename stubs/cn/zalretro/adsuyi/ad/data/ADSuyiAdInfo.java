package cn.zalretro.adsuyi.ad.data;

/**
 * Stand-in for AdSuyi's ad info: an ad handed to the app, which frees it with release().
 */
public interface ADSuyiAdInfo {
    void release();
}
