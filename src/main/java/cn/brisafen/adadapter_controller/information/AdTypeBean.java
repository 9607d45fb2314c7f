/*
 * Wraps either a content item or a feed ad's view so that one list can hold both, and getType
 * tells an adapter which kind a row is. Ad rows are completed through the package-private setAd,
 * which BaseInformationAdStrategy.newAdBean calls, so the view, type and owning strategy are
 * always set together.
 */
package cn.brisafen.adadapter_controller.information;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * A row of a list that mixes content and feed ads: a content row (type 1073) holds its item, an
 * ad row (type 1074) holds the ad's view and the strategy that loaded it.
 */
public class AdTypeBean<T> {
    public static final int TYPE_CONTENT = 1073;
    public static final int TYPE_AD = 1074;

    private T item;
    private View adView;
    /**
     * Defaults to content, so the no-argument and item constructors both give content rows.
     */
    private int type = TYPE_CONTENT;
    private BaseInformationAdStrategy informationAdStrategy;

    public AdTypeBean() {
    }

    public AdTypeBean(T item) {
        this.item = item;
    }

    /**
     * No strategy is set here, so getInformationAdStrategy returns null for rows built this way.
     */
    public AdTypeBean(View adView, int type) {
        this.adView = adView;
        this.type = type;
    }

    void setAd(View adView, BaseInformationAdStrategy strategy) {
        this.adView = adView;
        this.type = TYPE_AD;
        this.informationAdStrategy = strategy;
    }

    public int getType() {
        return type;
    }

    public T getItem() {
        return item;
    }

    public BaseInformationAdStrategy getInformationAdStrategy() {
        return informationAdStrategy;
    }

    /**
     * Shows the ad's view as the container's only child, taking it from wherever it was before.
     */
    public void renderAdView(ViewGroup container) {
        if (adView == null || container == null) {
            return;
        }
        // A view can have only one parent, and addView throws if the child is still attached
        // elsewhere, for example to the container of a recycled row.
        ViewParent parent = adView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
    }
}
