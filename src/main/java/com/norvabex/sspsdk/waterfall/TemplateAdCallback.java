/*
 * Lets template codes report through the same list, stats and latch as ordinary ones.
 */
package com.norvabex.sspsdk.waterfall;

import com.norvabex.unionsdk.QiAdnAd;
import com.norvabex.unionsdk.QiClient;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Hears one template (fullscreen) code's request; it is handled as SlotAdCallback handles an ad.
 */
class TemplateAdCallback extends SlotAdCallback implements QiClient.TemplateAdListener {

    TemplateAdCallback(AdLoader loader, CodeIdConfig config, CountDownLatch latch, long startMs, ArrayList<WaterfallAdImp<QiAdnAd>> ads) {
        super(loader, config, latch, startMs, ads);
    }

    @Override
    public void onTemplateAdLoad(QiAdnAd ad) {
        // Forwarding keeps one countdown per request, so the group's count stays right.
        onAdLoad(ad);
    }
}
