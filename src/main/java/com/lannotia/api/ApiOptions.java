/*
 * Holds the settings for an API client: app credentials, a channel, a timeout, and pluggable
 * crypt, HTTP, log and cache implementations. Callers fill in the public fields of a Builder and
 * then pass it to the constructor. The constructor copies each value into a final field through
 * the Builder's static getters.
 */
package com.lannotia.api;

import com.lannotia.api.pub.ICache;
import com.lannotia.api.pub.ICrypt;
import com.lannotia.api.pub.IHttp;
import com.lannotia.api.pub.ILog;

/**
 * API options
 */
public final class ApiOptions {

    public final String appId;
    public final String appSecret;
    public final String channel;
    public final int timeout;
    public final ICrypt crypt;
    public final IHttp http;
    public final ILog log;
    public final ICache cache;

    /**
     * Copies without validation, so a field left unset on the builder stays null, or 0 for
     * timeout, and a null builder throws NullPointerException at the first getter.
     */
    public ApiOptions(Builder builder) {
        this.appId = Builder.getAppId(builder);
        this.appSecret = Builder.getAppSecret(builder);
        this.channel = Builder.getChannel(builder);
        this.timeout = Builder.getTimeout(builder);
        this.crypt = Builder.getCrypt(builder);
        this.http = Builder.getHttp(builder);
        this.log = Builder.getLog(builder);
        this.cache = Builder.getCache(builder);

    }

    /**
     * Mutable, with public fields; reassigning a builder field later does not change options
     * already built, since the constructor copied the values.
     */
    public static final class Builder {
        public String appId;
        public String appSecret;
        public String channel;
        public int timeout;

        public ICrypt crypt;
        public IHttp http;
        public ILog log;
        public ICache cache;

        public static String getAppId(Builder builder) {
            return builder.appId;
        }

        public static String getAppSecret(Builder builder) {
            return builder.appSecret;
        }

        public static String getChannel(Builder builder) {
            return builder.channel;
        }

        public static int getTimeout(Builder builder) {
            return builder.timeout;
        }

        public static ICrypt getCrypt(Builder builder) {
            return builder.crypt;
        }

        public static IHttp getHttp(Builder builder) {
            return builder.http;
        }

        public static ILog getLog(Builder builder) {
            return builder.log;
        }

        public static ICache getCache(Builder builder) {
            return builder.cache;
        }
    }
}
