/*
 * Keeps one callback for a rewarded video load. Every load here fails at once with the no-ad
 * message, and destroy drops the callback.
 */
package cn.brisafen.adadapter_controller.reward;

import cn.brisafen.adadapter_controller.adfactory.NoAdFactory;

/**
 * A rewarded video ad. As it stands it is the "no ad" strategy: loadAd reports a failure at once.
 */
public class BaseRewardAdStrategy {
    protected OnRewardAdCallback mCallback;

    public void setOnRewardAdCallback(OnRewardAdCallback callback) {
        mCallback = callback;
    }

    public void loadAd() {
        if (mCallback != null) {
            mCallback.onAdLoadFailed(NoAdFactory.NO_AD);
        }
    }

    public void destroy() {
        mCallback = null;
    }

    public interface OnRewardAdCallback {
        void onAdLoadFailed(String message);

        /**
         * Carries no ad or amount, and this class never calls it.
         */
        void onReward();
    }
}
