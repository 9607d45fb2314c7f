/*
 * Describes one ad request slot: code id, size, ad count, orientation, reward, display switches
 * and an optional pre-fetched JSON response with its bid and request time. The nested Builder
 * collects values through chainable setters, and build passes the builder to the constructor,
 * which copies each field through Builder's static getters. All fields are final except width and
 * height, which setWidth and setHeight can change after build. The templates set and the
 * localResponse object are assigned directly, so later changes the caller makes to them show
 * through the slot.
 */
package com.pelmelio.sdk;

import java.util.Set;

import org.json.JSONObject;

public class TQAdSlot
{
    public final String bid;
    public final boolean downloadSkip;
    public final boolean showClose;
    public final boolean showJump;
    public final boolean supportDeepLink;
    public final int adCount;
    public final int orientation;
    public final int rewardAmount;
    public final JSONObject localResponse;
    public final Set<String> templates;
    public final String codeId;
    public final String closeIntent;
    public final String mediaExtra;
    public final String rewardName;
    public final String userID;
    public final long startReqTime;
    /**
     * Left non-final so the requested size can be adjusted after the slot exists.
     */
    public int height;
    public int width;

    /**
     * templates arrives as a raw Set from Builder.getTemplates.
     */
    public TQAdSlot(Builder builder)
    {
        // Reads each builder value once, so the builder can be changed or reused afterwards
        // without affecting this slot. The shared templates set and localResponse object are the
        // exception.
        this.codeId = Builder.getCodeId(builder);
        this.userID = Builder.getUserID(builder);
        this.rewardName = Builder.getRewardName(builder);
        this.mediaExtra = Builder.getMediaExtra(builder);
        this.width = Builder.getWidth(builder);
        this.height = Builder.getHeight(builder);
        this.adCount = Builder.getAdCount(builder);
        this.supportDeepLink = Builder.isSupportDeepLink(builder);
        this.rewardAmount = Builder.getRewardAmount(builder);
        this.orientation = Builder.getOrientation(builder);
        this.localResponse = Builder.getLocalResponse(builder);
        this.showJump = Builder.isShowJump(builder);
        this.showClose = Builder.isShowClose(builder);
        this.closeIntent = Builder.getCloseIntent(builder);
        this.startReqTime = Builder.getStartReqTime(builder);
        this.templates = Builder.getTemplates(builder);
        this.bid = Builder.getBid(builder);
        this.downloadSkip = Builder.isDownloadSkip(builder);
    }

    public int getAdCount()
    {
        return this.adCount;
    }

    /**
     * Either given explicitly, read from the local response's bid key, or null when neither
     * happened.
     */
    public String getBid()
    {
        return this.bid;
    }

    public String getCloseIntent()
    {
        return this.closeIntent;
    }

    public String getCodeId()
    {
        return this.codeId;
    }

    public int getHeight()
    {
        return this.height;
    }

    public JSONObject getLocalResponse()
    {
        return this.localResponse;
    }

    public String getMediaExtra()
    {
        return this.mediaExtra;
    }

    public int getOrientation()
    {
        return this.orientation;
    }

    public int getRewardAmount()
    {
        return this.rewardAmount;
    }

    public String getRewardName()
    {
        return this.rewardName;
    }

    /**
     * Only set through Builder.setLocalResponse, so it is 0 when no local response was supplied.
     */
    public long getStartReqTime() { return this.startReqTime; }

    public Set<String> getTemplates()
    {
        return this.templates;
    }

    public String getUserID()
    {
        return this.userID;
    }

    public int getWidth()
    {
        return this.width;
    }

    public boolean isDownloadSkip()
    {
        return this.downloadSkip;
    }

    public boolean isShowClose()
    {
        return this.showClose;
    }

    public boolean isShowJump()
    {
        return this.showJump;
    }

    public boolean isSupportDeepLink()
    {
        return this.supportDeepLink;
    }

    /**
     * Unlike the other values, width and height can still change after build.
     */
    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    /**
     * Defaults: showJump and showClose start true. Other booleans start false, numbers 0, and
     * objects null.
     */
    public static final class Builder
    {
        public String codeId;
        public String userID;
        public String rewardName;
        public String mediaExtra;
        public String closeIntent;
        public String bid;
        public boolean downloadSkip;
        public int width;
        public int height;
        public int adCount;
        public int orientation;
        public int rewardAmount;
        public boolean supportDeepLink;
        public boolean showJump = true;
        public boolean showClose = true;
        public long startReqTime;
        public JSONObject localResponse;
        public Set<String> templates;

        public static String getCodeId(Builder builder)
        {
            return builder.codeId;
        }

        public static String getUserID(Builder builder)
        {
            return builder.userID;
        }

        public static JSONObject getLocalResponse(Builder builder)
        {
            return builder.localResponse;
        }

        public static boolean isShowJump(Builder builder)
        {
            return builder.showJump;
        }

        public static boolean isShowClose(Builder builder)
        {
            return builder.showClose;
        }

        public static String getCloseIntent(Builder builder)
        {
            return builder.closeIntent;
        }

        public static long getStartReqTime(Builder builder)
        {
            return builder.startReqTime;
        }

        public static Set getTemplates(Builder builder)
        {
            return builder.templates;
        }

        public static String getBid(Builder builder)
        {
            return builder.bid;
        }

        public static boolean isDownloadSkip(Builder builder)
        {
            return builder.downloadSkip;
        }

        public static String getRewardName(Builder builder)
        {
            return builder.rewardName;
        }

        public static String getMediaExtra(Builder builder)
        {
            return builder.mediaExtra;
        }

        public static int getWidth(Builder builder)
        {
            return builder.width;
        }

        public static int getHeight(Builder builder)
        {
            return builder.height;
        }

        public static int getAdCount(Builder builder)
        {
            return builder.adCount;
        }

        public static boolean isSupportDeepLink(Builder builder)
        {
            return builder.supportDeepLink;
        }

        public static int getRewardAmount(Builder builder)
        {
            return builder.rewardAmount;
        }

        public static int getOrientation(Builder builder)
        {
            return builder.orientation;
        }

        public TQAdSlot build()
        {
            return new TQAdSlot(this);
        }

        /**
         * No range check, so 0 or negative counts pass through unchanged.
         */
        public Builder setAdCount(int adCount)
        {
            this.adCount = adCount;
            return this;
        }

        public Builder setCloseIntent(String closeIntent)
        {
            this.closeIntent = closeIntent;
            return this;
        }

        public Builder setCodeId(String codeId)
        {
            this.codeId = codeId;
            return this;
        }

        /**
         * Takes a boxed Boolean and unboxes it, so passing null throws NullPointerException here
         * rather than falling back to false.
         */
        public Builder setDownloadSkip(Boolean downloadSkip)
        {
            this.downloadSkip = downloadSkip.booleanValue();
            return this;
        }

        public Builder setHeight(int height)
        {
            this.height = height;
            return this;
        }

        /**
         * Sets both sizes in one call. A later setWidth or setHeight overrides just one of them,
         * and the last call wins.
         */
        public Builder setImageAcceptedSize(int width, int height)
        {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Also takes bid from the response's bid field through optString; for example, a response
         * of {"bid":"x1"} sets bid to x1. When the response is null, bid keeps whatever it held,
         * while localResponse and startReqTime are stored either way.
         */
        public Builder setLocalResponse(JSONObject localResponse, long startReqTime)
        {
            this.localResponse = localResponse;
            this.startReqTime = startReqTime;
            if (localResponse != null)
                this.bid = localResponse.optString("bid");
            return this;
        }

        /**
         * Same as the two-argument form, but stores the given bid as-is, even if it is null or
         * differs from the response's own bid.
         */
        public Builder setLocalResponse(JSONObject localResponse, long startReqTime, String bid)
        {
            this.localResponse = localResponse;
            this.startReqTime = startReqTime;
            this.bid = bid;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra)
        {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation)
        {
            this.orientation = orientation;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount)
        {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setRewardName(String rewardName)
        {
            this.rewardName = rewardName;
            return this;
        }

        /**
         * Defaults to true, so calling this with false is the only way to turn the close option
         * off.
         */
        public Builder setShowClose(boolean showClose)
        {
            this.showClose = showClose;
            return this;
        }

        /**
         * Defaults to true, so calling this with false is the only way to turn the jump option
         * off.
         */
        public Builder setShowJump(boolean showJump)
        {
            this.showJump = showJump;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink)
        {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        /**
         * Keeps the caller's set itself, not a copy.
         */
        public Builder setTemplates(Set<String> templates)
        {
            this.templates = templates;
            return this;
        }

        public Builder setUserID(String userID)
        {
            this.userID = userID;
            return this;
        }

        public Builder setWidth(int width)
        {
            this.width = width;
            return this;
        }
    }
}
