package cn.zalretro.adsuyi.ad.adapter.loader;

import android.content.Context;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;

/**
 * Stand-in for AdSuyi's banner adapter base: the SDK loads, shows and releases through it.
 */
public abstract class ADBannerLoader extends ADAdapterLoader {

    public abstract void adapterLoadAd(Context context, String codeId, ADExtraData extraData);

    public abstract void adapterShow(ViewGroup adContainer);

    public abstract boolean hasExpired();
}
