/*
 * Wraps either a content item of type T or a native ad so that a multi-type adapter can mix both
 * in one list, with getItemType choosing the view type from whichever one is set.
 */
package cn.briroren.support.entity;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 广告
 */

public class AdItemBean<T> implements MultiItemEntity {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_EXPRESS_AD = 1;
    public static final int TYPE_NATIVE_AD = 2;

    /**
     * Set only by the first constructor; it stays null for ad entries.
     */
    private T item;
    private ADSuyiNativeAdInfo nativeAdInfo;

    public AdItemBean(T item) {
        this.item = item;
    }

    public AdItemBean(ADSuyiNativeAdInfo nativeAdInfo){
        this.nativeAdInfo = nativeAdInfo;
    }

    public T getItem() {
        return item;
    }

    public ADSuyiNativeAdInfo getNativeAdInfo() {
        return nativeAdInfo;
    }

    @Override
    public int getItemType() {
        // A non-null ad takes precedence over the item, and isNativeExpress splits ads into
        // express and plain native types.
        if (nativeAdInfo != null){
            if (nativeAdInfo.isNativeExpress()){
                return TYPE_EXPRESS_AD;
            }else {
                return TYPE_NATIVE_AD;
            }
        } else {
            // This also covers an entry built with a null ad.
            return TYPE_ITEM;
        }
    }
}
