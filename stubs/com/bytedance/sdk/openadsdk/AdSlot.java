package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for a Pangle ad request: code id, count, accepted sizes (express in dp, image in px),
 * the reward's user and extra data, and the orientation (1 portrait, 2 landscape).
 */
public class AdSlot {
    public String codeId;
    public boolean supportDeepLink;
    public int adCount = 1;
    public float expressWidth;
    public float expressHeight;
    public int imageWidth;
    public int imageHeight;
    public String userId;
    public String mediaExtra;
    public int orientation;

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.supportDeepLink = support;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
