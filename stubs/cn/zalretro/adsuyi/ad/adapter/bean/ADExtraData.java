package cn.zalretro.adsuyi.ad.adapter.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the request data AdSuyi hands an adapter loader: ad size in px, ad count, screen
 * orientation, the reward's user and custom data, and the app's extra map.
 */
public class ADExtraData {
    public int adWidth;
    public int adHeight;
    public int adCount = 1;
    public int screenOrientation;
    public String rewardUserId;
    public String rewardCustom;
    public final Map<String, Object> extraMap = new HashMap<>();

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public String getRewardUserId() {
        return rewardUserId;
    }

    public String getRewardCustom() {
        return rewardCustom;
    }
}
