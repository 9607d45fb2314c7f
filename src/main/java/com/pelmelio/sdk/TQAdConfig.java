/*
 * Ad SDK settings built through the nested Builder. Callers chain setters on a Builder and then
 * call build, which passes the builder to the constructor; the constructor copies each value
 * through Builder's static getters. Every field except debug is final, so those values are fixed
 * once built, while debug stays publicly assignable. A Builder can be reused: each build takes a
 * snapshot of its current values, and later setter calls don't reach configs already built.
 */
package com.pelmelio.sdk;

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
     * The false initializer is always overwritten by the constructor with the builder's value.
     */
    public boolean debug = false;

    /**
     * Takes every value from the builder without checking it, so any String never set arrives as
     * null and polling arrives as false.
     */
    public TQAdConfig(Builder builder)
    {
        this.appId = Builder.getAppId(builder);
        this.channel = Builder.getChannel(builder);
        this.appName = Builder.getAppName(builder);
        this.debug = Builder.isDebug(builder);
        this.polling = Builder.isPolling(builder);
        this.pollingUrl = Builder.getPollingUrl(builder);
        this.adApiUrl = Builder.getAdApiUrl(builder);
        this.sdkVersion = Builder.getSdkVersion(builder);
        this.appTag = Builder.getAppTag(builder);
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
     * Mutable holder for the values. Strings default to null and booleans to false; polling is set
     * to false explicitly.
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

        /**
         * The static accessors give the config constructor one read per field. They return the raw
         * value, which is null if the setter was never called.
         */
        public static String getAppId(Builder builder)
        {
            return builder.appId;
        }

        public static String getChannel(Builder builder)
        {
            return builder.channel;
        }

        public static String getAppName(Builder builder)
        {
            return builder.appName;
        }

        public static boolean isDebug(Builder builder)
        {
            return builder.debug;
        }

        public static boolean isPolling(Builder builder)
        {
            return builder.polling;
        }

        public static String getPollingUrl(Builder builder)
        {
            return builder.pollingUrl;
        }

        public static String getAdApiUrl(Builder builder)
        {
            return builder.adApiUrl;
        }

        public static String getSdkVersion(Builder builder)
        {
            return builder.sdkVersion;
        }

        public static String getAppTag(Builder builder) { return builder.appTag; }

        /**
         * Each call creates a new config from the builder's values at that moment.
         */
        public TQAdConfig build()
        {
            return new TQAdConfig(this);
        }

        public Builder setAdApiUrl(String adApiUrl)
        {
            this.adApiUrl = adApiUrl;
            return this;
        }

        public Builder setAppId(String appId)
        {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName)
        {
            this.appName = appName;
            return this;
        }

        public Builder setAppTag(String appTag) { this.appTag = appTag;
            return this;
        }

        public Builder setChannel(String channel)
        {
            this.channel = channel;
            return this;
        }

        /**
         * These setter names differ from their field names (setIsDebug, setIsPolling). Like the
         * others, each returns this so calls can be chained.
         */
        public Builder setIsDebug(boolean debug)
        {
            this.debug = debug;
            return this;
        }

        public Builder setIsPolling(boolean polling)
        {
            this.polling = polling;
            return this;
        }

        public Builder setPollingUrl(String pollingUrl)
        {
            this.pollingUrl = pollingUrl;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion)
        {
            this.sdkVersion = sdkVersion;
            return this;
        }
    }
}
