/*
 * Runs a priority waterfall for one slot key. loadAd takes configured groups from
 * WaterfallConfigManager in ascending priority and loads a group's code ids in parallel on the
 * shared executor. It stops after the first group that yields an ad, or when no group is left
 * within maxPriority. Each load task turns an asynchronous ad-network callback into a blocking
 * result with a latch bounded by the config's timeout. Results reach the LoadListener one ad at a
 * time, followed by a single onComplete. nextPriority carries across calls on one instance, so a
 * second loadAd continues after the last visited group.
 */
package com.norvabex.sspsdk.waterfall;

import com.norvabex.sspsdk.core.stats.StatsEventType;
import com.norvabex.sspsdk.core.stats.StatsReporter;
import com.norvabex.sspsdk.executor.ExecutorHolder;
import com.norvabex.sspsdk.utils.AppContext;
import com.norvabex.sspsdk.utils.CodecUtils;
import com.norvabex.unionsdk.QiAdnAd;
import com.norvabex.unionsdk.QiClient;
import com.norvabex.unionsdk.QiClientFactory;
import com.norvabex.unionsdk.QiSlot;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

class AdLoader {

    private final String codeId;
    private final int maxPriority;
    private final int floorPrice;

    /**
     * Starts below any parsed priority, so the first findGroup returns the lowest group; each
     * visited group moves it to that group's priority plus one.
     */
    private int nextPriority = -1;

    AdLoader(String codeId, int maxPriority, int floorPrice) {
        this.codeId = codeId;
        this.maxPriority = maxPriority;
        this.floorPrice = floorPrice;
    }

    /**
     * Blocks the calling thread until each submitted task of every visited group has returned.
     */
    public void loadAd(final LoadListener listener) {
        boolean hasAd = false;
        ExecutorCompletionService completionService = new ExecutorCompletionService(ExecutorHolder.getInstance().getExecutor());

        while (nextPriority <= maxPriority && !hasAd) {
            WaterfallConfigManager.PriorityGroup group = WaterfallConfigManager.getInstance().findGroup(codeId, nextPriority);
            if (group == null) {
                break;
            }
            // Example: with groups 0, 2 and 5, nextPriority goes -1, 1, 3, 6 as each group is
            // visited.
            nextPriority = group.priority + 1;
            int count = 0;
            for (final CodeIdConfig config : group.items) {
                // Items are sorted by price descending, so in the group at maxPriority the first
                // config at or below floorPrice ends the group: only prices above the floor are
                // tried there.
                if (group.priority == maxPriority && config.price <= floorPrice) {
                    break;
                }
                completionService.submit(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        // Only these two keys map to a loader; any other key yields null, which
                        // counts as no ad.
                        switch (codeId) {
                            case "#":
                                return loadCodeId(config);
                            case "fullscreen":
                                return loadFullscreen(config);
                        }
                        return null;
                    }
                });
                count++;
            }

            // 同一优先级的结果全部取完, 每个加载到的广告都回调
            for (int i = 0; i < count; i++) {
                WaterfallAdImp adEntry;
                try {
                    // take returns futures in completion order, so onAdLoaded fires first for the
                    // tasks that finish first.
                    Future future = completionService.take();
                    adEntry = (WaterfallAdImp) future.get();
                    if (adEntry != null) {
                        listener.onAdLoaded(adEntry);
                        hasAd = true;
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                } catch (ExecutionException e) {
                    break;
                }
            }
        }
        listener.onComplete();
    }

    private WaterfallAdImp<QiAdnAd> loadCodeId(CodeIdConfig config) {
        final CountDownLatch latch = new CountDownLatch(1);
        final ArrayList<WaterfallAdImp<QiAdnAd>> ads = new ArrayList<>(1);
        try {
            long startMs = System.currentTimeMillis();
			QiClient qiClient = QiClientFactory.getQiClient(config.adnType, AppContext.getContext());
			QiSlot qiSlot = new QiSlot.Builder()
					.codeId(config.codeId)
					.count(1)
					.adType(2).build();
			// The callback is given the latch and the list; this method returns whatever the list
			// holds once the latch opens or timeoutMs passes, and any Throwable ends in null.
			qiClient.loadAd(qiSlot, new SlotAdCallback(this, config, latch, startMs, ads));
			// 超时后直接使用已加载到的结果
			latch.await(config.timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Throwable ignored) {
        }

        if (!ads.isEmpty()) {
            return ads.get(0);
        } else {
            return null;
        }
    }

    private WaterfallAdImp<QiAdnAd> loadFullscreen(CodeIdConfig config) {
        final CountDownLatch latch = new CountDownLatch(1);
        final ArrayList<WaterfallAdImp<QiAdnAd>> ads = new ArrayList<>(1);
        try {
            long startMs = System.currentTimeMillis();
            QiClient qiClient = QiClientFactory.getQiClient(config.adnType, AppContext.getContext());
            QiSlot qiSlot = new QiSlot.Builder()
                    .codeId(config.codeId)
                    .count(1)
                    .adType(6).build();
            // Same latch pattern as loadCodeId, but through the template load call with slot type
            // 6.
            qiClient.loadTemplateAd(qiSlot, new TemplateAdCallback(this, config, latch, startMs, ads));
            // 超时后直接使用已加载到的结果
            latch.await(config.timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Throwable ignored) {
        }

        if (!ads.isEmpty()) {
            return ads.get(0);
        } else {
            return null;
        }
    }

    /**
     * Example ev for a success: codeId:c1;adnType:3;priority:0;price:50;time:120;s:1; errInfo
     * stays empty unless succ is false, in which case it carries the code and the encoded message.
     */
    static void reportStats(AdLoader adLoader, CodeIdConfig config, long elapsedMs, String errMsg, int errCode, boolean succ) {
        String errInfo = "";
        if (!succ) {
            errInfo = "errCode:" + errCode + ";errMsg:" + CodecUtils.encode(errMsg);
        }
        String ev = "codeId:" + config.codeId +
                ";adnType:" + config.adnType +
                ";priority:" + config.priority +
                ";price:" + config.price +
                ";time:" + elapsedMs +
                (succ ? ";s:1" : ";s:0") +
                ";";
        StatsReporter.getInstance().report(StatsEventType.ST_ADN_SERVER, null, "", errInfo, ev);
    }

    public interface LoadListener {
        void onComplete();

        void onAdLoaded(WaterfallAdImp<QiAdnAd> adImp);
    }
}
