package com.norvabex.unionsdk;

import java.util.UUID;

/**
 * Stand-in for a union SDK ad-network client. It answers each request with an ad on a thread of its
 * own, as a network does, and hands out an opaque bidding token per request.
 */
public class QiClient {

    public interface AdListener {
        void onAdLoad(QiAdnAd ad);

        void onError(int code, String msg);
    }

    public interface TemplateAdListener {
        void onTemplateAdLoad(QiAdnAd ad);

        void onError(int code, String msg);
    }

    public void loadAd(QiSlot slot, AdListener listener) {
        new Thread(() -> listener.onAdLoad(new QiAdnAd())).start();
    }

    public void loadTemplateAd(QiSlot slot, TemplateAdListener listener) {
        new Thread(() -> listener.onTemplateAdLoad(new QiAdnAd())).start();
    }

    public String getToken(QiSlot slot) {
        return UUID.randomUUID().toString();
    }
}
