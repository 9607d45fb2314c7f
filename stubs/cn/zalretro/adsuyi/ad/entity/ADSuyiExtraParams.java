/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: the local load options. The
 * placeholders look the same whatever is set here, so the builder keeps nothing.
 */
package cn.zalretro.adsuyi.ad.entity;

import java.util.Map;

public class ADSuyiExtraParams {

    public static class Builder {
        public Builder adSize(ADSuyiAdSize size) {
            return this;
        }

        public Builder nativeAdMediaViewSize(ADSuyiAdSize size) {
            return this;
        }

        public Builder nativeAdPlayWithMute(boolean mute) {
            return this;
        }

        public Builder setVideoWithMute(boolean mute) {
            return this;
        }

        public Builder nativeExtraMap(Map<String, Object> extras) {
            return this;
        }

        public ADSuyiExtraParams build() {
            return new ADSuyiExtraParams();
        }
    }
}
