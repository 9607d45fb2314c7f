/*
 * Sits between the ad network client and a waterfall group; the callbacks of one group share its
 * ads list and latch.
 */
package com.norvabex.sspsdk.waterfall;

import com.norvabex.unionsdk.QiAdnAd;
import com.norvabex.unionsdk.QiClient;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * Hears one code's request in a waterfall group. A loaded ad joins ads; either way the result goes
 * to stats with the time the request took, and the group's wait on the latch ends.
 */
class SlotAdCallback implements QiClient.AdListener {
    private final AdLoader loader;
    private final CodeIdConfig config;
    private final CountDownLatch latch;
    private final long startMs;
    private final ArrayList<WaterfallAdImp<QiAdnAd>> ads;

    SlotAdCallback(AdLoader loader, CodeIdConfig config, CountDownLatch latch, long startMs, ArrayList<WaterfallAdImp<QiAdnAd>> ads) {
        this.loader = loader;
        this.config = config;
        this.latch = latch;
        this.startMs = startMs;
        this.ads = ads;
    }

    @Override
    public void onAdLoad(QiAdnAd ad) {
        long now = System.currentTimeMillis();
        JSONObject materials = ad.getMaterials();
        // A null materials object is replaced by an empty one, so each WaterfallAdImp has
        // materials; the load time is taken once and used for both the ad and the stats.
        ads.add(new WaterfallAdImp<>(config, ad, materials != null ? materials : new JSONObject(), now));
        AdLoader.reportStats(loader, config, now - startMs, null, 0, true);
        latch.countDown();
    }

    @Override
    public void onError(int code, String msg) {
        AdLoader.reportStats(loader, config, System.currentTimeMillis() - startMs, msg, code, false);
        // The latch is counted down on error too; otherwise a failed code would keep the group
        // waiting.
        latch.countDown();
    }
}
