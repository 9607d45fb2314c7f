/*
 * Differs from the express holder only in where its size comes from. Width and height are read
 * from the request's extra data, so a height of 0 or less still wraps content.
 */
package cn.zalretro.adsuyi.adapter.toutiao.holder;

import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADAdapterLoader;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * A Pangle draw-video express ad handed to AdSuyi, shown at the px size of the request.
 */
public class TtDrawAdHolder extends TtExpressAdHolder {

    public TtDrawAdHolder(ADAdapterLoader loader, TTNativeExpressAd ad, Context context, ADExtraData extraData) {
        super(loader, ad, context, extraData.getAdWidth(), extraData.getAdHeight());
    }
}
