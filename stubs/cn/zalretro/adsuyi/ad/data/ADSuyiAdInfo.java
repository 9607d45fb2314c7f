package cn.zalretro.adsuyi.ad.data;

/**
 * Stand-in for AdSuyi's ad info: an ad handed to the app, which frees it with release(). The
 * placeholder ads of this stand-in are ADSuyiBaseAdInfo; an adapter's holders implement it too.
 */
public interface ADSuyiAdInfo {
    void release();
}
