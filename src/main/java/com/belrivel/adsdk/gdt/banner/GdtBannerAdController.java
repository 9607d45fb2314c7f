/*
 * Shows a banner through the com.qq.e UnifiedBannerView. doInit builds the view with this class as
 * its listener. onLoadAd moves the view into the given container and starts loading. The listener
 * methods then pass received, failed, exposure, click and close events to mAdLoadCallback. Once an
 * ad is received, download confirmation is routed to the base class's showDownloadDialog.
 */
package com.belrivel.adsdk.gdt.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.belrivel.adsdk.support.base.BelrivelBaseBannerAdController;
import com.belrivel.adsdk.support.utils.LogUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class GdtBannerAdController extends BelrivelBaseBannerAdController implements UnifiedBannerADListener {
    private UnifiedBannerView mUnifiedBannerView;

    public static final String TAG = "Gdt#";

    public GdtBannerAdController(Activity activity, String posId) {
        super(activity, posId);
    }

    @Override
    protected void doInit() {
        // Passing this as the listener makes the on... methods below receive the view's events.
        mUnifiedBannerView = new UnifiedBannerView(mActivity, posId, this);
        mUnifiedBannerView.setRefresh(-1);
    }

    @Override
    protected void onLoadAd(ViewGroup container) {
        LogUtils.e(TAG + "AdController==>>", "GDT onLoadAd");
        // removeView on a view that is not a child does nothing, so this only clears the banner
        // when it already sits in this container.
        if(container.getChildCount()>0){
            container.removeView(mUnifiedBannerView);
        }
        // A View that still has a parent cannot be added again (addView throws
        // IllegalStateException), so it is detached from any other parent first.
        if (mUnifiedBannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mUnifiedBannerView.getParent()).removeView(mUnifiedBannerView);
        }
        // Needs doInit to have run and destroy not to have run, because otherwise
        // mUnifiedBannerView is null here.
        container.addView(mUnifiedBannerView);
        mUnifiedBannerView.loadAD();
    }

    @Override
    public void notifyAdLoadSuccess() {
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadSuccess();
        }
    }

    @Override
    public void notifyAdLoadFailed(String code, String msg) {
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadFailed(code,msg);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The field is nulled after destroying the view, so a second destroy call skips this
        // block.
        if(mUnifiedBannerView!=null){
            mUnifiedBannerView.destroy();
            mUnifiedBannerView=null;
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // The SDK's integer error code becomes a String to match the callback's signature.
        notifyAdLoadFailed(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
        LogUtils.i(TAG, "onNoAD");
    }

    @Override
    public void onADReceive() {
        // Success is reported directly here rather than through notifyAdLoadSuccess, with the same
        // effect.
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadSuccess();
        }
        if (mUnifiedBannerView != null) {
            // The listener is attached only after a successful receive, and it sends every
            // download confirmation through showDownloadDialog with the SDK's callback.
            mUnifiedBannerView.setDownloadConfirmListener(new DownloadConfirmListener() {
                @Override
                public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack downloadConfirmCallBack) {
                    showDownloadDialog(activity, downloadConfirmCallBack);
                }
            });
        }
        LogUtils.i(TAG, "onADReceive");
    }

    @Override
    public void onADExposure() {
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdExposure();
        }
        LogUtils.i(TAG, "onADExposure");
    }

    @Override
    public void onADClosed() {
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onADClosed();
        }
        LogUtils.i(TAG, "onADClosed");
    }

    @Override
    public void onADClicked() {
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdClick();
        }
        LogUtils.i(TAG, "onADClicked");
    }

    /**
     * Leaving the application is not forwarded to the callback.
     */
    @Override
    public void onADLeftApplication() {

    }

    @Override
    public String getAdPlatform() {
        return "gdt";
    }
}
