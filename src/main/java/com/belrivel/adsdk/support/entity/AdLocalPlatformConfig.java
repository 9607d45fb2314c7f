/*
 * Builds a local ad configuration from builder calls. Ad positions are grouped by (ad type,
 * index), and each group holds a list of AdPositionBean entries. A separate list keeps each
 * distinct (appId, platform) pair once. Every builder method ends in checkAndAdd, which updates
 * both structures. The default* methods use the appId and platform given to the two-argument
 * constructor; with the no-argument constructor these are null.
 */
package com.belrivel.adsdk.support.entity;

import com.belrivel.adsdk.support.AdType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Desc : 为后台管理添加本地配置
 *
 */
public class AdLocalPlatformConfig {

    /**
     * Set as the message of every position group the builder creates.
     */
    public static final String AD_LOCAL_MSG = "我是本地的广告配置";

    /**
     * Keys are compared by fields only inside the builder's scan, not by this map.
     */
    private Map<AdPositionLocalKey, AdPositionWrapperBean> adPositionMap;

    private AdPlatformWrapperBean localAdPlatformWrapper;

    private AdLocalPlatformConfig(Map<AdPositionLocalKey, AdPositionWrapperBean> adPositionMap, AdPlatformWrapperBean localAdPlatformWrapper) {
        this.adPositionMap = adPositionMap;
        this.localAdPlatformWrapper = localAdPlatformWrapper;
    }

    public Map<AdPositionLocalKey, AdPositionWrapperBean> getAdPositionMap() {
        return adPositionMap;
    }

    public AdPlatformWrapperBean getLocalAdPlatformWrapper() {
        return localAdPlatformWrapper;
    }


    /**
     * It does not override equals or hashCode, so two keys with the same fields are different map
     * keys; the builder finds groups by scanning instead.
     */
    public static class AdPositionLocalKey {
        /**
         * Both defaults are always overwritten by the only constructor.
         */
        private String adType = AdType.AD_TYPE_SPLASH;
        private int adIndex = 0;//用来区分同属于同一个广告位类型的不同广告位

        public AdPositionLocalKey(String adType, int adIndex) {
            this.adType = adType;
            this.adIndex = adIndex;
        }

        public String getAdType() {
            return adType;
        }

        public int getAdIndex() {
            return adIndex;
        }
    }

    public static class Builder {

        private Map<AdPositionLocalKey, AdPositionWrapperBean> adPositionMap;

        private AdPlatformWrapperBean adPlatformWrapper;

        private String defaultAppId;
        private String defaultPlatform;

        public Builder() {
            // A LinkedHashMap keeps groups in the order of their first add.
            adPositionMap = new LinkedHashMap<>(1);
        }

        public Builder(String defaultAppId, String defaultPlatform) {
            this.defaultAppId = defaultAppId;
            this.defaultPlatform = defaultPlatform;
            adPositionMap = new LinkedHashMap<>(1);
        }

        public Builder defaultSplash(String posId) {
            return defaultSplash(0, posId);
        }

        /**
         * Calls checkAndAdd directly, while defaultInformation, defaultInterstitial and
         * defaultReward go through their public counterparts, with the same effect.
         */
        public Builder defaultSplash(int index, String posId) {
            checkAndAdd(AdType.AD_TYPE_SPLASH, index, defaultAppId, defaultPlatform, posId);
            return this;
        }

        public Builder defaultBanner(String posId) {
            return defaultBanner(0, posId);
        }

        public Builder defaultBanner(int index, String posId) {
            checkAndAdd(AdType.AD_TYPE_BANNER, index, defaultAppId, defaultPlatform, posId);
            return this;
        }

        public Builder defaultInformation(String posId) {
            return defaultInformation(0, posId);
        }

        public Builder defaultInformation(int index, String posId) {
            return information(index, defaultAppId, defaultPlatform, posId);
        }

        public Builder defaultInterstitial(String posId) {
            return defaultInterstitial(0, posId);
        }

        public Builder defaultInterstitial(int index, String posId) {
            return interstitial(index, defaultAppId, defaultPlatform, posId);
        }

        public Builder defaultReward(String posId) {
            return defaultReward(0, posId);
        }

        public Builder defaultReward(int index, String posId) {
            return reward(index, defaultAppId, defaultPlatform, posId);
        }

        public Builder splash(int index, String appId, String platform, String posId) {
            checkAndAdd(AdType.AD_TYPE_SPLASH, index, appId, platform, posId);
            return this;
        }

        public Builder splash(String appId, String platform, String posId) {
            return splash(0, appId, platform, posId);
        }

        public Builder banner(int index, String appId, String platform, String posId) {
            checkAndAdd(AdType.AD_TYPE_BANNER, index, appId, platform, posId);
            return this;
        }

        public Builder banner(String appId, String platform, String posId) {
            return banner(0, appId, platform, posId);
        }

        public Builder information(int index, String appId, String platform, String posId) {
            checkAndAdd(AdType.AD_TYPE_INFLOW, index, appId, platform, posId);
            return this;
        }

        public Builder information(String appId, String platform, String posId) {
            return information(0, appId, platform, posId);
        }

        public Builder interstitial(int index, String appId, String platform, String posId) {
            checkAndAdd(AdType.AD_TYPE_INTERSTITIAL, index, appId, platform, posId);
            return this;
        }

        public Builder interstitial(String appId, String platform, String posId) {
            return interstitial(0, appId, platform, posId);
        }

        public Builder reward(int index, String appId, String platform, String posId) {
            checkAndAdd(AdType.AD_TYPE_REWARD, index, appId, platform, posId);
            return this;
        }

        public Builder reward(String appId, String platform, String posId) {
            return reward(0, appId, platform, posId);
        }

        /**
         * Example: splash(0, "a", "gdt", "p1") and then splash(0, "a", "gdt", "p2") give one
         * splash group at index 0 holding two AdPositionBeans, and one platform entry for ("a",
         * "gdt").
         */
        private void checkAndAdd(String adType, int index, String appId, String platform, String posId) {
            AdPositionLocalKey key = new AdPositionLocalKey(adType, index);
            AdPositionWrapperBean positionWrapper = checkPositionWrapper(key);
            if (null == positionWrapper) {
                positionWrapper = new AdPositionWrapperBean();
                positionWrapper.setData(new ArrayList<>());
                positionWrapper.setMsg(AD_LOCAL_MSG);
                // Every new group gets code "0" together with the local message.
                positionWrapper.setCode("0");
                positionWrapper.getData().add(new AdPositionBean(appId, platform, posId));
                adPositionMap.put(key, positionWrapper);
            } else {
                positionWrapper.getData().add(new AdPositionBean(appId, platform, posId));
            }

            // Created on the first add, so build returns a null platform wrapper if nothing was
            // added.
            if (null == adPlatformWrapper) {
                adPlatformWrapper = new AdPlatformWrapperBean();
                adPlatformWrapper.setData(new ArrayList<>());
            }
            checkPlatformWrapperAndAdd(appId, platform);
        }

        private AdPositionWrapperBean checkPositionWrapper(AdPositionLocalKey key) {
            // A linear scan that matches on type and index, because a new key would never match an
            // existing one by map lookup.
            for (AdPositionLocalKey k : adPositionMap.keySet()) {
                if (key.getAdType().equals(k.getAdType()) && key.getAdIndex() == k.getAdIndex()) {
                    AdPositionWrapperBean wrapperBean = adPositionMap.get(k);
                    // Entries with a null value are passed over; checkAndAdd never stores one.
                    if (wrapperBean != null)
                        return wrapperBean;
                }
            }
            return null;
        }

        private void checkPlatformWrapperAndAdd(String appId, String platform) {
            for (AdPlatformBean bean : adPlatformWrapper.getData()) {
                if (bean == null) continue;
                // appId and platform may be null, as the no-argument Builder's default* methods pass.
                if (Objects.equals(appId, bean.getAppid()) && Objects.equals(platform, bean.getPlatform())) {
                    return;
                }
            }
            // Reached only when no existing entry has the same appId and platform.
            adPlatformWrapper.getData().add(new AdPlatformBean(appId, platform));
            // Sets code "0" once the first pair is added; later adds leave it unchanged.
            if (!"0".equals(adPlatformWrapper.getCode()))
                adPlatformWrapper.setCode("0");
        }

        public AdLocalPlatformConfig build() {
            // The builder's own map and wrapper are passed in without copying, so adds made after
            // build also change the built config.
            return new AdLocalPlatformConfig(adPositionMap, adPlatformWrapper);
        }
    }

}
