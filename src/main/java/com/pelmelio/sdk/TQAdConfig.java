package com.pelmelio.sdk;

/**
 * Values are copied from the Builder at construction, so later Builder changes do not reach a
 * built config. Nothing is validated, and unset strings stay null.
 */
public class TQAdConfig
{
    public final String appId;
    public final String appName;
    public final String channel;
    public final String adApiUrl;
    public final String sdkVersion;
    public final String appTag;
    public final String pollingUrl;
    public final boolean polling;
    /**
     * The only non-final field, and it is public, so it can change after build.
     */
    public boolean debug = false;

    public TQAdConfig(Builder paramBuilder)
    {
        this.appId = Builder.getAppId2(paramBuilder);
        this.channel = Builder.getChannel2(paramBuilder);
        this.appName = Builder.getAppName2(paramBuilder);
        this.debug = Builder.isDebug2(paramBuilder);
        this.polling = Builder.isPolling2(paramBuilder);
        this.pollingUrl = Builder.getPollingUrl2(paramBuilder);
        this.adApiUrl = Builder.getAdApiUrl2(paramBuilder);
        this.sdkVersion = Builder.getSdkVersion2(paramBuilder);
        this.appTag = Builder.getAppTag2(paramBuilder);
    }

    public String getAdApiUrl()
    {
        return this.adApiUrl;
    }

    public String getAppId()
    {
        return this.appId;
    }

    public String getAppName()
    {
        return this.appName;
    }

    public String getAppTag()
    {
        return this.appTag;
    }

    public String getChannel()
    {
        return this.channel;
    }

    public String getPollingUrl()
    {
        return this.pollingUrl;
    }

    public String getSdkVersion()
    {
        return this.sdkVersion;
    }

    public boolean isDebug()
    {
        return this.debug;
    }

    public boolean isPolling()
    {
        return this.polling;
    }

    /**
     * Every field starts null or false, including polling. The TQAdConfig constructor reads values
     * through these static getters.
     */
    public static final class Builder
    {
        public String appId;
        public String appName;
        public String channel;
        public boolean debug;
        public String adApiUrl;
        public String sdkVersion;
        public String appTag;
        public String pollingUrl;
        public boolean polling = false;

        public static String getAppId2(Builder paramBuilder)
        {
            return paramBuilder.appId;
        }

        public static String getChannel2(Builder paramBuilder)
        {
            return paramBuilder.channel;
        }

        public static String getAppName2(Builder paramBuilder)
        {
            return paramBuilder.appName;
        }

        public static boolean isDebug2(Builder paramBuilder)
        {
            return paramBuilder.debug;
        }

        public static boolean isPolling2(Builder paramBuilder)
        {
            return paramBuilder.polling;
        }

        public static String getPollingUrl2(Builder paramBuilder)
        {
            return paramBuilder.pollingUrl;
        }

        public static String getAdApiUrl2(Builder paramBuilder)
        {
            return paramBuilder.adApiUrl;
        }

        public static String getSdkVersion2(Builder paramBuilder)
        {
            return paramBuilder.sdkVersion;
        }

        public static String getAppTag2(Builder paramBuilder) { return paramBuilder.appTag; }

        /**
         * May be called repeatedly. Each call yields an independent config from the current
         * values.
         */
        public TQAdConfig build()
        {
            return new TQAdConfig(this);
        }

        public Builder setAdApiUrl(String paramString)
        {
            this.adApiUrl = paramString;
            return this;
        }

        public Builder setAppId(String paramString)
        {
            this.appId = paramString;
            return this;
        }

        public Builder setAppName(String paramString)
        {
            this.appName = paramString;
            return this;
        }

        public Builder setAppTag(String paramString) { this.appTag = paramString;
            return this;
        }

        public Builder setChannel(String paramString)
        {
            this.channel = paramString;
            return this;
        }

        public Builder setIsDebug(boolean paramBoolean)
        {
            this.debug = paramBoolean;
            return this;
        }

        public Builder setIsPolling(boolean paramBoolean)
        {
            this.polling = paramBoolean;
            return this;
        }

        public Builder setPollingUrl(String paramString)
        {
            this.pollingUrl = paramString;
            return this;
        }

        public Builder setSdkVersion(String paramString)
        {
            this.sdkVersion = paramString;
            return this;
        }
    }
}
