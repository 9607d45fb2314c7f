package cn.zalretro.adsuyi.ad.adapter.loader;

import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;

/**
 * Stand-in for AdSuyi's native adapter base: the SDK loads template (express) or self-rendered ads
 * and releases through it.
 */
public abstract class ADNativeLoader extends ADAdapterLoader {

    public abstract void adapterLoadExpressAd(Context context, String codeId, ADExtraData extraData);

    public abstract void adapterLoadNativeAd(Context context, String codeId, ADExtraData extraData);
}
