/*
 * Holds one row of a recipe list for a multi-type adapter: either an ordinary entry object or a
 * native ad info, depending on which constructor was used.
 */
package cn.briroren.classify.bean;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RecipeListAdBean implements MultiItemEntity {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_EXPRESS_AD = 1;
    public static final int TYPE_NATIVE_AD = 2;
    private Object bean;
    private ADSuyiNativeAdInfo nativeAdInfo;

    public RecipeListAdBean(Object bean) {
        this.bean = bean;
    }

    public RecipeListAdBean(ADSuyiNativeAdInfo nativeAdInfo) {
        this.nativeAdInfo = nativeAdInfo;
    }

    public Object getBean() {
        return bean;
    }

    public void setBean(Object bean) {
        this.bean = bean;
    }

    public ADSuyiNativeAdInfo getNativeAdInfo() {
        return nativeAdInfo;
    }

    @Override
    public int getItemType() {
        // An ad info takes priority: express ads give 1, other native ads 2; a row with no ad
        // info, even one with a null bean, gives 0.
        if (null != nativeAdInfo) {
            if (nativeAdInfo.isNativeExpress()) {
                return TYPE_EXPRESS_AD;
            } else {
                return TYPE_NATIVE_AD;
            }
        }
        return TYPE_ITEM;
    }
}
