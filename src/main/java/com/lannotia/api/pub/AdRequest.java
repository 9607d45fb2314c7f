/*
 * Holds the immutable settings for one ad request, built from a mutable AdRequestBuilder whose
 * public fields callers set directly. Creating the builder first loads config-derived keys and
 * URLs, plus a retry limit of 4, through Api.getConfig. Callers then change the fields they need
 * and pass the builder to the AdRequest constructor, which copies each value through the builder's
 * static getters. Only bidId and enabled stay writable on the finished request; AdRequestTask
 * fills in bidId when it is empty before sending.
 */
package com.lannotia.api.pub;

import com.lannotia.api.Api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public final class AdRequest
{
  /**
   * The AD_TYPE values are plain ints 1 through 5, and no field of the request holds one of them.
   */
  public static final int AD_TYPE_BANNER = 1;
  public static final int AD_TYPE_OPENING = 2;
  public static final int AD_TYPE_INTERSTITIAL = 3;
  public static final int AD_TYPE_NATIVE = 4;
  public static final int AD_TYPE_TEXT = 5;
  public final String appKey;
  public final String appSecret;
  public final String configKey;
  public final String configUrl;
  public final String configToken;
  /**
   * extras, sizes and tags are the builder's own objects, not copies, so anything added through
   * the builder after construction also shows up in this request.
   */
  public final HashMap<String, Object> extras;
  public final ArrayList<Integer> sizes;
  public final JSONObject rawJson;
  public final int width;
  public final int height;
  public final String title;
  public final int loadTimeout;
  public final int maxRetry;
  public final int pageSize;
  public final int version;
  public final boolean cacheable;
  public final Set<String> tags;
  /**
   * bidId is not final because a request sent without one is given a generated id, and a later
   * send of the same request reuses it.
   */
  public String bidId;
  public boolean enabled = true;
  public final boolean autoPlay;
  public final int retryCount;
  public final int impressionCount;
  public final int expireTime;

  /**
   * Each getter reads the builder directly, so a null builder fails with NullPointerException on
   * the first getter call.
   */
  public AdRequest(AdRequestBuilder builder)
  {
    this.enabled = true;
    this.width = AdRequestBuilder.getWidth(builder);
    this.height = AdRequestBuilder.getHeight(builder);
    this.maxRetry = AdRequestBuilder.getMaxRetry(builder);
    this.title = AdRequestBuilder.getTitle(builder);
    this.appKey = AdRequestBuilder.getAppKey(builder);
    this.appSecret = AdRequestBuilder.getAppSecret(builder);
    this.pageSize = AdRequestBuilder.getPageSize(builder);
    this.loadTimeout = AdRequestBuilder.getLoadTimeout(builder);
    this.version = AdRequestBuilder.getVersion(builder);
    this.cacheable = AdRequestBuilder.isCacheable(builder);
    this.autoPlay = AdRequestBuilder.isAutoPlay(builder);
    this.configUrl = AdRequestBuilder.getConfigUrl(builder);
    this.configKey = AdRequestBuilder.getConfigKey(builder);
    this.configToken = AdRequestBuilder.getConfigToken(builder);
    this.extras = AdRequestBuilder.getExtras(builder);
    this.bidId = AdRequestBuilder.getBidId(builder);
    this.rawJson = AdRequestBuilder.getRawJson(builder);
    this.tags = AdRequestBuilder.getTags(builder);
    this.sizes = AdRequestBuilder.getSizes(builder);
    AdRequestBuilder.checkNotNull(builder);
    this.enabled = AdRequestBuilder.isEnabled(builder);
    this.retryCount = AdRequestBuilder.getRetryCount(builder);
    this.impressionCount = AdRequestBuilder.getImpressionCount(builder);
    this.expireTime = AdRequestBuilder.getExpireTime(builder);
  }

  /**
   * There are no setters: callers assign the public fields and add to the final collections, then
   * pass the builder to the AdRequest constructor.
   */
  public static final class AdRequestBuilder
  {
    public int width;
    public int height;
    public String title;
    public String appKey;
    public String appSecret;
    public String configKey;
    public String configUrl;
    public String configToken;
    public int pageSize;
    public int loadTimeout;
    public int maxRetry;
    /**
     * version is a final constant, so every request built here carries version 1.
     */
    public final int version = 1;
    public boolean cacheable;
    public boolean autoPlay;
    public Set<String> tags;
    public String bidId;
    /**
     * sizes and extras are final and created empty, so callers add entries to them rather than
     * replacing them.
     */
    public final ArrayList<Integer> sizes = new ArrayList();
    public boolean enabled = true;
    public final HashMap<String, Object> extras = new HashMap();
    public JSONObject rawJson;
    public int retryCount = 0;
    public int impressionCount = 0;
    public int expireTime = 0;

    /**
     * Running loadConfig here fills the config-derived fields before the caller sees the builder,
     * and because those fields are public the caller can still overwrite them afterwards.
     */
    public AdRequestBuilder()
    {
      loadConfig();
    }

    public static int getWidth(AdRequestBuilder builder)
    {
      return builder.width;
    }

    public static int getHeight(AdRequestBuilder builder)
    {
      return builder.height;
    }

    public static boolean isAutoPlay(AdRequestBuilder builder)
    {
      return builder.autoPlay;
    }

    public static String getConfigUrl(AdRequestBuilder builder)
    {
      return builder.configUrl;
    }

    public static String getConfigKey(AdRequestBuilder builder)
    {
      return builder.configKey;
    }

    public static String getConfigToken(AdRequestBuilder builder)
    {
      return builder.configToken;
    }

    public static HashMap getExtras(AdRequestBuilder builder)
    {
      return builder.extras;
    }

    public static String getBidId(AdRequestBuilder builder)
    {
      return builder.bidId;
    }

    public static JSONObject getRawJson(AdRequestBuilder builder)
    {
      return builder.rawJson;
    }

    public static Set getTags(AdRequestBuilder builder)
    {
      return builder.tags;
    }

    public static ArrayList getSizes(AdRequestBuilder builder)
    {
      return builder.sizes;
    }

    /**
     * getClass on a null reference throws NullPointerException, and that throw is the whole check.
     */
    public static void checkNotNull(AdRequestBuilder builder)
    {
      builder.getClass();
    }

    public static int getMaxRetry(AdRequestBuilder builder)
    {
      return builder.maxRetry;
    }

    public static boolean isEnabled(AdRequestBuilder builder)
    {
      return builder.enabled;
    }

    public static int getRetryCount(AdRequestBuilder builder)
    {
      return builder.retryCount;
    }

    public static int getImpressionCount(AdRequestBuilder builder)
    {
      return builder.impressionCount;
    }

    public static int getExpireTime(AdRequestBuilder builder)
    {
      return builder.expireTime;
    }

    public static String getTitle(AdRequestBuilder builder)
    {
      return builder.title;
    }

    public static String getAppKey(AdRequestBuilder builder)
    {
      return builder.appKey;
    }

    public static String getAppSecret(AdRequestBuilder builder)
    {
      return builder.appSecret;
    }

    public static int getPageSize(AdRequestBuilder builder)
    {
      return builder.pageSize;
    }

    public static int getLoadTimeout(AdRequestBuilder builder)
    {
      return builder.loadTimeout;
    }

    public static int getVersion(AdRequestBuilder builder)
    {
      return builder.version;
    }

    public static boolean isCacheable(AdRequestBuilder builder)
    {
      return builder.cacheable;
    }

    /**
     * Reads five values by fixed index from Api.getConfig and resets maxRetry to 4, so calling it
     * again discards any values the caller assigned to those fields.
     */
    public final void loadConfig()
    {
      this.appKey = Api.getConfig(1);
      this.appSecret = Api.getConfig(4);
      this.configUrl = Api.getConfig(5);
      this.configKey = Api.getConfig(6);
      this.configToken = Api.getConfig(7);
      this.maxRetry = 4;
    }
  }
}
