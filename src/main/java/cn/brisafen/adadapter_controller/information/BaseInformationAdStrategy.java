/*
 * Base for feed-ad strategies. It keeps the activity, the ad code and the row class, and it
 * reports results through the one OnInformationAdListener that the caller sets before loadAd.
 * Subclasses build their ad rows with newAdBean, which creates an instance of the row class by
 * reflection and ties it to this strategy. Here loadAd only reports the no-ad failure message.
 */
package cn.brisafen.adadapter_controller.information;

import android.app.Activity;
import android.view.View;

import cn.brisafen.adadapter_controller.adfactory.NoAdFactory;

import java.lang.reflect.Constructor;

/**
 * Loads feed ads as beans of the caller's row class. As it stands it is the "no ad" strategy:
 * loadAd reports a failure at once.
 */
public class BaseInformationAdStrategy<T extends AdTypeBean> {
    protected final Activity mActivity;
    protected final int mAdsCode;
    private final Class<? extends T> mAdBeanClass;
    /**
     * Stays null until it is set, and loadAd stays silent while it is null.
     */
    protected OnInformationAdListener<T> mListener;

    public BaseInformationAdStrategy(Activity activity, int adsCode, Class<? extends T> adBeanClass) {
        mActivity = activity;
        mAdsCode = adsCode;
        mAdBeanClass = adBeanClass;
    }

    public void setOnInformationAdListener(OnInformationAdListener<T> listener) {
        mListener = listener;
    }

    public void loadAd() {
        if (mListener != null) {
            mListener.onAdLoadFailed(NoAdFactory.NO_AD);
        }
    }

    /**
     * Releases the ads loaded so far; the strategy can load again.
     */
    public void destroy() {
    }

    /**
     * An ad row (type 1074) of the caller's class. That class is mostly an anonymous subclass made
     * in an instance method, whose one constructor takes the enclosing instance: the constructor
     * with the fewest parameters is called with them all null.
     */
    @SuppressWarnings("unchecked")
    protected T newAdBean(View adView) {
        // Picks the declared constructor with the fewest parameters. When two have the same count,
        // the first one returned is kept, because only a strictly smaller count replaces it.
        Constructor<?> constructor = null;
        for (Constructor<?> c : mAdBeanClass.getDeclaredConstructors()) {
            if (constructor == null || c.getParameterCount() < constructor.getParameterCount()) {
                constructor = c;
            }
        }
        try {
            constructor.setAccessible(true);
            // The array of parameterCount nulls fills every argument with null. For example, an
            // anonymous row class made in an instance method has one parameter, the outer
            // instance, and it gets null. cast throws ClassCastException if the result is not of
            // the row class.
            T bean = mAdBeanClass.cast(constructor.newInstance(new Object[constructor.getParameterCount()]));
            // Marks the row as an ad (type 1074) and links it back to this strategy, so the row
            // can later be traced to the strategy that loaded it.
            bean.setAd(adView, this);
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface OnInformationAdListener<T> {
        void onAdLoadSuccess(T bean);

        void onAdLoadFailed(String message);

        void onAdClick(T bean);

        void onAdClose(T bean);
    }
}
