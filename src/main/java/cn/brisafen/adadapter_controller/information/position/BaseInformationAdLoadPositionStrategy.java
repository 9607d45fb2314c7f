/*
 * Connects a feed-ad strategy to a list. The constructor asks AdManger for the strategy of the
 * builder's ad index and row class, and loadAd stores the list and subscribes the inner listener.
 * The strategy's answers then come back through that listener: a loaded ad and a failure both end
 * in finishLoadAd, which the subclass implements to place the row and notify the callback. Clicks
 * and closes are turned into positions in the same list. Subclasses are created through a
 * self-typed builder so that the setters chain.
 */
package cn.brisafen.adadapter_controller.information.position;

import android.app.Activity;

import cn.brisafen.adadapter_controller.information.AdTypeBean;
import cn.brisafen.adadapter_controller.information.BaseInformationAdStrategy;
import cn.brisafen.adadapter_controller.support.AdManger;

import java.util.List;

/**
 * Places one feed ad into a list. The ad comes from AdManger's strategy for adIndex; the subclass
 * decides where it goes in finishLoadAd, which also hears a failed or missing ad (as null).
 */
public abstract class BaseInformationAdLoadPositionStrategy<T extends AdTypeBean> {
    protected BaseInformationAdStrategy<T> mInformationAdStrategy;
    protected List<T> mDataSource;
    protected OnInformationAdLoadCallback mOnInformationAdLoadCallback;

    /**
     * A single listener lives as long as this object, so destroy can detach it by setting null,
     * while resetConfig leaves it attached.
     */
    private final BaseInformationAdStrategy.OnInformationAdListener<T> mListener = new BaseInformationAdStrategy.OnInformationAdListener<T>() {
        @Override
        public void onAdLoadSuccess(T bean) {
            finishLoadAd(bean);
        }

        @Override
        public void onAdLoadFailed(String message) {
            // The failure message is dropped here, so a subclass sees a failure only as a null
            // bean.
            finishLoadAd(null);
        }

        @Override
        public void onAdClick(T bean) {
            if (mOnInformationAdLoadCallback != null && mDataSource != null) {
                // indexOf compares with equals, so a row that is not in the list, or was already
                // removed, gives -1.
                mOnInformationAdLoadCallback.onAdClick(mDataSource.indexOf(bean));
            }
        }

        @Override
        public void onAdClose(T bean) {
            if (mOnInformationAdLoadCallback != null && mDataSource != null) {
                // The position is read before removal so that it names where the ad was. With -1,
                // remove changes nothing and the callback still gets -1.
                int position = mDataSource.indexOf(bean);
                mDataSource.remove(bean);
                mOnInformationAdLoadCallback.onAdClose(position);
            }
        }
    };

    protected BaseInformationAdLoadPositionStrategy(BaseBuilder<T, ?> builder) {
        mOnInformationAdLoadCallback = builder.mCallback;
        // The strategy is obtained once, so every loadAd on this object uses the same instance.
        mInformationAdStrategy = AdManger.getInformationAd(builder.mActivity, builder.mAdIndex, builder.mAdBeanClass, null);
    }

    /**
     * Keeps the list the ad goes into; the subclass then starts the load.
     */
    public void loadAd(List<T> dataSource) {
        // The list is kept by reference: ads are inserted into and removed from the caller's own
        // list, so the view showing it learns of changes only through the callback.
        mDataSource = dataSource;
        // Subclasses should call this before starting the strategy's load. A strategy may answer
        // at once, as the base one does, and a listener set afterwards would miss that answer.
        mInformationAdStrategy.setOnInformationAdListener(mListener);
    }

    protected abstract void finishLoadAd(T bean);

    /**
     * Releases the ads loaded before, ahead of a new load.
     */
    public void resetConfig() {
        mInformationAdStrategy.destroy();
    }

    /**
     * After destroy no late result reaches the list or the callback.
     */
    public void destroy() {
        mInformationAdStrategy.setOnInformationAdListener(null);
        mInformationAdStrategy.destroy();
        // With the list gone, the click and close handlers above become no-ops.
        mDataSource = null;
    }

    /**
     * B is the concrete builder's own type, so the setters return it and chain into subclass
     * setters. The unchecked casts hold only when each subclass names itself as B.
     */
    @SuppressWarnings("unchecked")
    public abstract static class BaseBuilder<T extends AdTypeBean, B extends BaseBuilder<T, B>> {
        private final Activity mActivity;
        private final Class<? extends T> mAdBeanClass;
        /**
         * Stays 0 unless setAdIndex is called.
         */
        private int mAdIndex;
        private OnInformationAdLoadCallback mCallback;

        public BaseBuilder(Activity activity, Class<? extends T> adBeanClass) {
            mActivity = activity;
            mAdBeanClass = adBeanClass;
        }

        public B setAdIndex(int adIndex) {
            mAdIndex = adIndex;
            return (B) this;
        }

        public B setOnInformationAdLoadCallback(OnInformationAdLoadCallback callback) {
            mCallback = callback;
            return (B) this;
        }

        public abstract BaseInformationAdLoadPositionStrategy<T> build();
    }
}
