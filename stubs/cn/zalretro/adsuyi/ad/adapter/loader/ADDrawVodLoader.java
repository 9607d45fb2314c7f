package cn.zalretro.adsuyi.ad.adapter.loader;

import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;

/**
 * Stand-in for AdSuyi's draw-video adapter base: the SDK loads and releases through it.
 */
public abstract class ADDrawVodLoader extends ADAdapterLoader {

    public abstract void adapterLoadAd(Context context, String codeId, ADExtraData extraData);
}
