/*
 * Shows a dialog offering a rewarded video ad. Tapping the watch row loads a fresh ad, and the ad
 * plays once it is ready; tapping next closes the dialog. Both onAdReceive and onVideoCache try to
 * play, and the isplayed flag, reset in show(), keeps that to at most one play call per showing.
 * Closing the ad or failing to load it ends in dismissDialog, which runs the cancel callback,
 * releases the ad and dismisses.
 */
package cn.briroren.support.widget;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiToastUtil;
import cn.briroren.R;

import com.xiaochushuo.base.widget.dialog.BaseDialog;

public class RewardVodAdDialog extends BaseDialog {
    private Activity activity;
    private CancelDialogListener cancelDialogListener;

    private ADSuyiRewardVodAdInfo rewardVodAdInfo;
    private ADSuyiRewardVodAd adSuyiRewardVodAd;

    /**
     * Set by playVideo just before the ad is shown and cleared in show(), so later playVideo calls
     * from other SDK callbacks do nothing.
     */
    private boolean isplayed;

    public interface CancelDialogListener {
        void cancelDialogCallBack();
        void rewardCallBack();
    }

    public RewardVodAdDialog(@NonNull Activity context) {
        super(context);
        activity = context;
    }

    @Override
    protected int contentView() {
        return R.layout.layout_dialog_reward_vod_ad;
    }

    @Override
    protected void setDialog() {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.fromBottomToTopAnimStyle);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

    }
    @Override
    protected void initView() {
        // Releases any ad object still held from an earlier use of this dialog before the buttons
        // are wired.
        destroyAd();
        findViewById(R.id.llWatchRewardVod).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRewardVodAd();
            }
        });
        findViewById(R.id.tvNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Cleared after super.show() so that an ad which becomes ready during this showing can be
        // played.
        isplayed = false;
    }

    private void dismissDialog(){
        // The cancel callback runs on every dismissal through this method, including the one after
        // the ad closes following onReward.
        if (cancelDialogListener != null)
            cancelDialogListener.cancelDialogCallBack();
        destroyAd();
        dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * The null check and the reset to null let this run repeatedly, from initView, dismissDialog
     * and each new load.
     */
    public void destroyAd() {
        if (adSuyiRewardVodAd != null) {
            adSuyiRewardVodAd.release();
            adSuyiRewardVodAd = null;
        }
    }

    /**
     * Each tap on the watch button builds a new ad object, after releasing the one before.
     */
    private void initRewardVodAd() {
        destroyAd();
        adSuyiRewardVodAd = new ADSuyiRewardVodAd(activity);
        adSuyiRewardVodAd.setOnlySupportPlatform(null);
        adSuyiRewardVodAd.setOnlySupportPlatform("");
        adSuyiRewardVodAd.setListener(new ADSuyiRewardVodAdListener() {
            @Override
            public void onAdReceive(ADSuyiRewardVodAdInfo adInfo) {
                if (adInfo != null) {
                    rewardVodAdInfo = adInfo;
                    playVideo();
                }
            }

            @Override
            public void onVideoCache(ADSuyiRewardVodAdInfo adInfo) {
                if (adInfo != null) {
                    Log.d("ADSuyi_RewardVod_Ad", "onVideoCache----->" + adInfo.hashCode());
                    // Keeps the info already stored by onAdReceive and only takes this one if none
                    // arrived yet.
                    if (rewardVodAdInfo == null) {
                        rewardVodAdInfo = adInfo;
                    }
                    // Called again because the ad may only report isReady once its video is
                    // cached; the isplayed guard in playVideo stops a second show.
                    playVideo();
                }
            }

            @Override
            public void onVideoComplete(ADSuyiRewardVodAdInfo adInfo) {
                Log.d("ADSuyi_RewardVod_Ad", "onVideoComplete----->" + adInfo.hashCode());
            }

            @Override
            public void onVideoError(ADSuyiRewardVodAdInfo adInfo, ADSuyiError error) {
                Log.d("ADSuyi_RewardVod_Ad", "onVideoError----->" + error.toString());
            }

            @Override
            public void onReward(ADSuyiRewardVodAdInfo adInfo) {
                // Only the listener decides what the reward grants; this dialog keeps no record of
                // it.
                if (cancelDialogListener != null)
                    cancelDialogListener.rewardCallBack();
            }

            @Override
            public void onAdExpose(ADSuyiRewardVodAdInfo adInfo) {
            }

            @Override
            public void onAdClick(ADSuyiRewardVodAdInfo adInfo) {
                Log.d("ADSuyi_RewardVod_Ad", "onAdClick----->" + adInfo.hashCode());
            }

            @Override
            public void onAdClose(ADSuyiRewardVodAdInfo adInfo) {
                Log.d("ADSuyi_RewardVod_Ad", "onAdClose----->" + adInfo.hashCode());
                // Closing the ad also closes the dialog, so the listener sees rewardCallBack and
                // then cancelDialogCallBack.
                dismissDialog();
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                if (error != null) {
                    Log.i("JCC", "onAdFailed----->" + error.toString());
                }
                // The user sees the toast whether or not the SDK supplied an error object.
                ADSuyiToastUtil.show(activity, "视频获取失败");
                dismissDialog();
            }

        });


        // Results come back only through the listener set above; nothing here waits for them.
        adSuyiRewardVodAd.loadAd("YOUR_REWARD_VOD_AD_POS_ID");
    }

    private void playVideo() {
        if (rewardVodAdInfo == null) {
            return;
        }
        // Expired or already shown info is skipped, so a stale ad is never played.
        if (rewardVodAdInfo.hasExpired() || rewardVodAdInfo.hasShown()) {
            return;
        }
        // If the ad is not ready yet, nothing happens, and a later callback such as onVideoCache
        // calls this again.
        if (rewardVodAdInfo.isReady() && !isplayed) {
            isplayed = true;
            ADSuyiAdUtil.showRewardVodAdConvenient(activity, rewardVodAdInfo);
        }
    }
    public void setCancelDialogListener(CancelDialogListener cancelDialogListener) {
        this.cancelDialogListener = cancelDialogListener;
    }
}
