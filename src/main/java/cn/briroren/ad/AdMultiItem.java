/*
 * Wraps list items as adapter entries that report the inherited ad-or-content type as their view
 * type, so a multi-type adapter can tell ad rows from content rows.
 */
package cn.briroren.ad;

import android.view.View;

import cn.brisafen.adadapter_controller.information.AdTypeBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class AdMultiItem<T> extends AdTypeBean<T> implements MultiItemEntity {

    public AdMultiItem() {
    }

    public AdMultiItem(T item) {
        super(item);
    }

    public AdMultiItem(View adView, int type) {
        super(adView, type);
    }

    /**
     * A null list gives an empty list, and null elements are dropped, so [a, null, b] yields two
     * entries; each entry wraps its element through the single-argument constructor.
     */
    public static <E> List<AdMultiItem<E>> createAdMultiItemList(List<E> list) {
        if (list == null) list = new ArrayList<>();

        List<AdMultiItem<E>> adMultiItemList = new ArrayList<>(list.size());
        for (E e : list) {
            if (e != null) {
                AdMultiItem<E> adMultiItem = new AdMultiItem<>(e);
                adMultiItemList.add(adMultiItem);
            }
        }

        return adMultiItemList;
    }


    @Override
    public int getItemType() {
        return getType();
    }
}
