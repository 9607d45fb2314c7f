/*
 * Serves waterfall ads per code id from one shared AdCache, loading on the SDK executor. If the
 * cache has no valid ad, a full waterfall runs. Otherwise a loader limited to the cached ad's
 * priority and price tries to beat it. In both paths the callback receives the best valid ad in
 * the cache after loading, which may be the ad cached before, and that ad stays cached until
 * removeAd is called.
 */
package com.norvabex.sspsdk.waterfall;

import com.norvabex.sspsdk.executor.ExecutorHolder;
import com.norvabex.unionsdk.QiAdnAd;

public class WaterfallLoader {
    private static volatile WaterfallLoader instance;
    private final AdCache<QiAdnAd> adCache;

    private WaterfallLoader() {
        adCache = new AdCache<>();
    }

    public static WaterfallLoader getInstance() {
        if (instance == null) {
            synchronized (WaterfallLoader.class) {
                if (instance == null) {
                    instance = new WaterfallLoader();
                }
            }
        }
        return instance;
    }

    public void loadAd(final String codeId, final LoadCallback callback) {
        ExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                WaterfallAdImp<QiAdnAd> validEntry = adCache.getValidEntry(codeId);

                if (validEntry == null) {
                    // Integer.MAX_VALUE as maxPriority lets the loop visit groups until one yields
                    // an ad or none remain.
                    new AdLoader(codeId, Integer.MAX_VALUE, 0).loadAd(new AdLoader.LoadListener() {
                        @Override
                        public void onComplete() {
                            WaterfallAdImp<QiAdnAd> adEntry = adCache.getValidEntry(codeId);
                            if (adEntry != null) {
                                callback.onSuccess(adEntry);
                            } else {
                                callback.onError(3, "no water ad");
                            }
                        }

                        @Override
                        public void onAdLoaded(WaterfallAdImp<QiAdnAd> ad) {
                            adCache.addEntry(codeId, ad);
                        }
                    });
                } else {
                    // Example: a cached ad at priority 2 priced 30.7 gives a floor of 30, because
                    // the cast truncates the price. Groups below 2 load fully, and in group 2 only
                    // codes priced above 30 are tried.
                    new AdLoader(codeId, validEntry.getPriority(), (int) validEntry.getPrice()).loadAd(new AdLoader.LoadListener() {
                        @Override
                        public void onAdLoaded(WaterfallAdImp<QiAdnAd> ad) {
                            adCache.addEntry(codeId, ad);
                        }

                        @Override
                        public void onComplete() {
                            WaterfallAdImp<QiAdnAd> adEntry = adCache.getValidEntry(codeId);
                            if (adEntry != null) {
                                callback.onSuccess(adEntry);
                            } else {
                                // Reached when the earlier cached ad expired or was removed during
                                // loading and no new ad arrived.
                                callback.onError(-1, "no ad");
                            }
                        }
                    });
                }
            }
        });
    }

    public void removeAd(String codeId, WaterfallAdImp<QiAdnAd> adImp) {
        adCache.removeEntry(codeId, adImp);
    }

    public interface LoadCallback {
        void onSuccess(WaterfallAdImp<QiAdnAd> adImp);

        void onError(int errorCode, String errorMsg);
    }
}
