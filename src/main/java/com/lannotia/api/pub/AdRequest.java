package com.lannotia.api.pub;

import com.lannotia.api.Api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

/**
 * Immutable snapshot of an AdRequestBuilder, except bidId and enabled. extras, sizes and tags are
 * the builder's own objects, so a later change to the builder shows through here.
 */
public final class AdRequest
{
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
   * Left writable because AdRequestTask fills in an empty bidId before it builds the payload.
   */
  public String bidId;
  public boolean enabled = true;
  public final boolean autoPlay;
  public final int retryCount;
  public final int impressionCount;
  public final int expireTime;

  /**
   * Copies every builder field. enabled starts as true and is then overwritten with the builder's
   * value.
   */
  public AdRequest(AdRequestBuilder paramAdRequestBuilder)
  {
    this.enabled = true;
    this.width = AdRequestBuilder.getWidth(paramAdRequestBuilder);
    this.height = AdRequestBuilder.getHeight(paramAdRequestBuilder);
    this.maxRetry = AdRequestBuilder.getMaxRetry(paramAdRequestBuilder);
    this.title = AdRequestBuilder.getTitle(paramAdRequestBuilder);
    this.appKey = AdRequestBuilder.getAppKey(paramAdRequestBuilder);
    this.appSecret = AdRequestBuilder.getAppSecret(paramAdRequestBuilder);
    this.pageSize = AdRequestBuilder.getPageSize(paramAdRequestBuilder);
    this.loadTimeout = AdRequestBuilder.getLoadTimeout(paramAdRequestBuilder);
    this.version = AdRequestBuilder.getVersion(paramAdRequestBuilder);
    this.cacheable = AdRequestBuilder.isCacheable(paramAdRequestBuilder);
    this.autoPlay = AdRequestBuilder.isAutoPlay(paramAdRequestBuilder);
    this.configUrl = AdRequestBuilder.getConfigUrl(paramAdRequestBuilder);
    this.configKey = AdRequestBuilder.getConfigKey(paramAdRequestBuilder);
    this.configToken = AdRequestBuilder.getConfigToken(paramAdRequestBuilder);
    this.extras = AdRequestBuilder.getExtras(paramAdRequestBuilder);
    this.bidId = AdRequestBuilder.getBidId(paramAdRequestBuilder);
    this.rawJson = AdRequestBuilder.getRawJson(paramAdRequestBuilder);
    this.tags = AdRequestBuilder.getTags(paramAdRequestBuilder);
    this.sizes = AdRequestBuilder.getSizes(paramAdRequestBuilder);
    AdRequestBuilder.checkNotNull(paramAdRequestBuilder);
    this.enabled = AdRequestBuilder.isEnabled(paramAdRequestBuilder);
    this.retryCount = AdRequestBuilder.getRetryCount(paramAdRequestBuilder);
    this.impressionCount = AdRequestBuilder.getImpressionCount(paramAdRequestBuilder);
    this.expireTime = AdRequestBuilder.getExpireTime(paramAdRequestBuilder);
  }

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
     * Every builder has version 1, and it cannot be changed.
     */
    public final int version = 1;
    public boolean cacheable;
    public boolean autoPlay;
    public Set<String> tags;
    public String bidId;
    /**
     * sizes and extras are created once per builder and shared with every AdRequest built from it.
     * Reusing a builder therefore shares these collections.
     */
    public final ArrayList<Integer> sizes = new ArrayList();
    public boolean enabled = true;
    public final HashMap<String, Object> extras = new HashMap();
    public JSONObject rawJson;
    /**
     * The counters and expireTime stay 0 unless the caller sets them.
     */
    public int retryCount = 0;
    public int impressionCount = 0;
    public int expireTime = 0;

    /**
     * Fills credentials, config fields and maxRetry from loadConfig, so callers only need to set
     * the ad-specific fields.
     */
    public AdRequestBuilder()
    {
      loadConfig();
    }

    /**
     * These static accessors return each field as it is, with no defaults or checks. A null field
     * stays null in the AdRequest.
     */
    public static int getWidth(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.width;
    }

    public static int getHeight(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.height;
    }

    public static boolean isAutoPlay(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.autoPlay;
    }

    public static String getConfigUrl(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.configUrl;
    }

    public static String getConfigKey(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.configKey;
    }

    public static String getConfigToken(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.configToken;
    }

    public static HashMap getExtras(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.extras;
    }

    public static String getBidId(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.bidId;
    }

    public static JSONObject getRawJson(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.rawJson;
    }

    public static Set getTags(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.tags;
    }

    public static ArrayList getSizes(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.sizes;
    }

    public static void checkNotNull(AdRequestBuilder paramAdRequestBuilder)
    {
      // getClass() is called only to throw NullPointerException for a null builder. It reads no
      // field.
      paramAdRequestBuilder.getClass();
    }

    public static int getMaxRetry(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.maxRetry;
    }

    public static boolean isEnabled(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.enabled;
    }

    public static int getRetryCount(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.retryCount;
    }

    public static int getImpressionCount(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.impressionCount;
    }

    public static int getExpireTime(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.expireTime;
    }

    public static String getTitle(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.title;
    }

    public static String getAppKey(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.appKey;
    }

    public static String getAppSecret(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.appSecret;
    }

    public static int getPageSize(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.pageSize;
    }

    public static int getLoadTimeout(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.loadTimeout;
    }

    public static int getVersion(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.version;
    }

    public static boolean isCacheable(AdRequestBuilder paramAdRequestBuilder)
    {
      return paramAdRequestBuilder.cacheable;
    }

    /**
     * Overwrites appKey, appSecret and the three config fields with Api.getConfig values, and
     * resets maxRetry to 4. Calling it again discards any values the caller set for these fields.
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
