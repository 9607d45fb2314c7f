/*
 * Carries the shared result of one ad request, which AdRequestTask and AdTimeoutTask both write
 * while holding its lock. markStatus records which of them claimed it first.
 */
package com.lannotia.api.pub;

import com.lannotia.api.pub.bean.AdCreative;
import com.lannotia.api.pub.bean.AdPayloadUtil;

import org.json.JSONObject;

public final class AdResponse
{
  public boolean success = false;
  public boolean timedOut = false;
  public long startTime;
  public long costTime;
  public long errorCode = 0L;
  public JSONObject json = null;
  public AdCreative[] ads = null;
  public int markStatus = 0;

  /**
   * Parses ads from json on first call and caches them; a null parse result is not cached, so the
   * next call parses again.
   */
  public final synchronized AdCreative[] getAds()
  {
    if (this.ads == null)
      this.ads = AdPayloadUtil.parseAdData(this.json);
    return this.ads;
  }

  public final String toString()
  {
    return "AdResp{" + "s=" + this.success + ", t=" + this.timedOut + ", r=" + this.costTime + ", st=" + this.startTime + ", ec=" + this.errorCode + ", markStatus=" + this.markStatus + '}';
  }
}
