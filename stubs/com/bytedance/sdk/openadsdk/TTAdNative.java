package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Pangle's ad requester. A request with a code id is filled at once with as many ads
 * as the slot asks; one without a code id fails with 40004.
 */
public class TTAdNative {
    private final Context context;

    public interface CommonListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends CommonListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener extends CommonListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        // The listener is called before this returns. The SDK loads over the network and answers
        // later on the main thread.
        if (hasCode(slot, listener)) {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        }
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        if (hasCode(slot, listener)) {
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTFeedAd(slot));
            }
            listener.onFeedAdLoad(ads);
        }
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (hasCode(slot, listener)) {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot));
        }
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (hasCode(slot, listener)) {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
        }
    }

    private static boolean hasCode(AdSlot slot, CommonListener listener) {
        if (TTAdSdk.standInFail) {
            listener.onError(20001, "没有广告");
            return false;
        }
        if (TextUtils.isEmpty(slot.codeId)) {
            listener.onError(40004, "code id is empty");
            return false;
        }
        return true;
    }
}
