/*
 * Marked deprecated; shows a banner through an RDInterface BannerView. doInit builds the view and
 * registers mRDInterface. onLoadAd calls load. The interface then puts the delivered ad view into
 * mAdContainer, calls show after a successful load, and passes the remaining events to
 * mAdLoadCallback.
 */
package com.belrivel.adsdk.quying.banner;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.belrivel.adsdk.support.base.BelrivelBaseBannerAdController;
import com.iaalz.tzjyg.ww.sdk.Interfaces.RDInterface;
import com.iaalz.tzjyg.ww.sdk.rds.BannerView;

@Deprecated
public class QuyingBannerAdController extends BelrivelBaseBannerAdController {
    private BannerView mBannerView;
    private static final String TAG = "Quyin#AdController";

    public QuyingBannerAdController(Activity activity, String posId) {
        super(activity, posId);
    }

    @Override
    protected void onLoadAd(ViewGroup container) {
        // The container argument is not used here; the ad view reaches mAdContainer later through
        // rdView. doInit must already have created mBannerView.
        mBannerView.load();
    }

    @Override
    public void notifyAdLoadSuccess() {
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadSuccess();
        }
    }

    @Override
    protected void doInit() {
        // No posId is passed, so the position id has no effect on this banner.
        mBannerView = new BannerView();
        mBannerView.setInterface(mActivity, mRDInterface);
    }

    @Override
    public void notifyAdLoadFailed(String code, String msg) {
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadFailed(code,msg);
        }
    }

    @Override
    public String getAdPlatform() {
        return "quying";
    }

    private RDInterface mRDInterface = new RDInterface() {
        @Override
        public void rdView(ViewGroup viewGroup) {
            // The delivered view replaces everything in the container.
            mAdContainer.removeAllViews();
            mAdContainer.addView(viewGroup);
        }

        @Override
        public void onLoadSuccess() {
            notifyAdLoadSuccess();
            // show is called only after success has been reported.
            mBannerView.show();
            Log.e(TAG, "onLoadSuccess");
        }

        @Override
        public void onError(String errorMsg) {
            // The SDK gives only a message, so "-1" stands in as the error code.
            notifyAdLoadFailed("-1",errorMsg);
            Log.e(TAG, "onError");
        }

        @Override
        public void onClose() {
            // Closing empties the container before the callback hears of it.
            mAdContainer.removeAllViews();
            if (mAdLoadCallback != null) {
                mAdLoadCallback.onADClosed();
            }
            Log.e(TAG, "onClose");
        }

        @Override
        public void onShow() {
            if (mAdLoadCallback != null) {
                mAdLoadCallback.onAdExposure();
            }
            Log.e(TAG, "on#");
        }

        @Override
        public void onClick() {
            if (mAdLoadCallback != null) {
                mAdLoadCallback.onAdClick();
            }
            Log.e(TAG, "onClick");
        }
    };
}
