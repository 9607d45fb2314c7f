package cn.zalretro.adsuyi.ad.adapter.loader;

import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;

/**
 * Stand-in for AdSuyi's full-screen-video adapter base: the SDK loads, shows and releases through it.
 */
public abstract class ADFullScreenVodLoader extends ADAdapterLoader {

    public abstract void adapterLoadAd(Context context, String codeId, ADExtraData extraData);

    public abstract void adapterShow(Context context);

    public abstract boolean hasExpired();
}
