/*
 * Places a loaded feed ad in a list. loadAd runs the base class's load step and then starts the ad
 * strategy's load. When the load finishes, the ad is either handed to a manual-insert callback or
 * appended to the end of the list, and the callback is then told to refresh the UI.
 */
package cn.briroren.ad;

import android.app.Activity;

import cn.brisafen.adadapter_controller.information.AdTypeBean;
import cn.brisafen.adadapter_controller.information.position.BaseInformationAdLoadPositionStrategy;
import cn.brisafen.adadapter_controller.information.position.OnInformationAdLoadCallback;

import java.util.List;
import java.util.Objects;

/**
 * 信息流广告加载完成后追加到列表末尾，或交由回调手动插入
 */
public class CstInformationLastLoadStrategy<T extends AdTypeBean> extends BaseInformationAdLoadPositionStrategy<T> {

    public CstInformationLastLoadStrategy(Builder<T> builder) {
        super(builder);
    }


    @Override
    public void loadAd(List<T> dataSource) {
        // The inherited step runs first; the ad strategy's load begins after it.
        super.loadAd(dataSource);

        mInformationAdStrategy.loadAd();
    }

    @Override
    protected void finishLoadAd(T bean) {
        // Throws NullPointerException if no data source has been set.
        Objects.requireNonNull(mDataSource);

        // A null bean inserts nothing, but the UI refresh below still runs.
        if (bean != null) {
            // A callback that implements OnCstInformationCallback takes over placement, and
            // nothing is appended.
            if (mOnInformationAdLoadCallback instanceof OnCstInformationCallback) {
                ((OnCstInformationCallback) mOnInformationAdLoadCallback).onAdManualInsert(bean);

            } else {
                mDataSource.add(bean);
            }
        }

        //通知刷新界面
        if (mOnInformationAdLoadCallback != null) {
            mOnInformationAdLoadCallback.onRenderUI();
        }

    }


    /**
     * Extends the load callback with a hook that receives the loaded ad so the caller can insert
     * it.
     */
    public interface OnCstInformationCallback<T extends AdTypeBean> extends OnInformationAdLoadCallback {

        void onAdManualInsert(T bean);

    }


    public static class Builder<T extends AdTypeBean> extends BaseInformationAdLoadPositionStrategy.BaseBuilder<T, Builder<T>> {

        public Builder(Activity activity, Class<? extends T> clz) {
            super(activity, clz);
        }


        @Override
        public CstInformationLastLoadStrategy<T> build() {
            return new CstInformationLastLoadStrategy<T>(this);
        }
    }
}
