/*
 * Each loadAd first releases any previous video, then creates a reward video for the activity. The
 * video is shown as soon as it is received, and the reward is reported to the listener through
 * onMaskFinish. Closing or failing releases the video; a failure also shows a toast. This helper
 * has no consent check and no interval.
 */
package cn.briroren.ad;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiToastUtil;

/**
 * Unlocks a masked list row: plays a reward video and, once the reward is earned, calls
 * onMaskFinish so the caller clears the mask.
 */
public class MaskRewordAdHelper {
    private final Activity activity;
    private final OnMaskFinishListener listener;
    private ADSuyiRewardVodAd rewardVodAd;

    public MaskRewordAdHelper(Activity activity, OnMaskFinishListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public MaskRewordAdHelper(Fragment fragment, OnMaskFinishListener listener) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so build
        // this helper only after attach.
        this(fragment.requireActivity(), listener);
    }

    public void loadAd(String posId) {
        // Releases any unfinished video first, so repeated taps never keep two loaded.
        release();
        rewardVodAd = new ADSuyiRewardVodAd(activity);
        rewardVodAd.setListener(new ADSuyiRewardVodAdListener() {
            @Override
            public void onAdReceive(ADSuyiRewardVodAdInfo adInfo) {
                ADSuyiAdUtil.showRewardVodAdConvenient(activity, adInfo);
            }

            @Override
            public void onVideoCache(ADSuyiRewardVodAdInfo adInfo) {
            }

            @Override
            public void onVideoComplete(ADSuyiRewardVodAdInfo adInfo) {
            }

            @Override
            public void onVideoError(ADSuyiRewardVodAdInfo adInfo, ADSuyiError error) {
            }

            @Override
            public void onReward(ADSuyiRewardVodAdInfo adInfo) {
                // The listener may be null; the video still plays. onReward is a separate event
                // from close, so onMaskFinish runs before onAdClose releases the video.
                if (listener != null) {
                    listener.onMaskFinish();
                }
            }

            @Override
            public void onAdExpose(ADSuyiRewardVodAdInfo adInfo) {
            }

            @Override
            public void onAdClick(ADSuyiRewardVodAdInfo adInfo) {
            }

            @Override
            public void onAdClose(ADSuyiRewardVodAdInfo adInfo) {
                // A close without an earned reward only releases the video and never calls the
                // listener.
                release();
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                // The toast runs before the release, and the listener is not called.
                ADSuyiToastUtil.show(activity, "视频获取失败");
                release();
            }
        });
        rewardVodAd.loadAd(posId);
    }

    private void release() {
        if (rewardVodAd != null) {
            rewardVodAd.release();
            rewardVodAd = null;
        }
    }

    public interface OnMaskFinishListener {
        void onMaskFinish();
    }
}
