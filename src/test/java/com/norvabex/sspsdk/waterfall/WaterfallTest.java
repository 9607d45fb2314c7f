/*
 * Drives the waterfall ad loader, its cache and its two config managers end to end under
 * Robolectric, using fake network clients registered by adnType. setUp clears the three singletons
 * by reflection and drains the stats queue, so every test starts with no config and no events. The
 * persistence tests call setUp again mid-test so the managers are rebuilt from LocalStorage alone.
 * Loads are asynchronous and are turned into blocking calls through a CompletableFuture. Stats
 * events are drained, stripped of timestamps and sorted so they compare as plain strings.
 */
package com.norvabex.sspsdk.waterfall;

import static org.junit.Assert.*;

import android.util.Pair;

import com.norvabex.sspsdk.core.stats.StatsReporter;
import com.norvabex.sspsdk.model.AdSlotRequest;
import com.norvabex.sspsdk.storage.LocalStorage;
import com.norvabex.sspsdk.utils.AppContext;
import com.norvabex.sspsdk.utils.CodecUtils;
import com.norvabex.unionsdk.QiAdnAd;
import com.norvabex.unionsdk.QiClient;
import com.norvabex.unionsdk.QiClientFactory;
import com.norvabex.unionsdk.QiSlot;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WaterfallTest {
    private LocalStorage storage;

    @Before
    public void setUp() throws Exception {
        // AppContext is set first because LocalStorage.getInstance is handed its context.
        AppContext.init(RuntimeEnvironment.getApplication());
        storage = LocalStorage.getInstance(AppContext.getContext());
        // Nulling each static instance field makes the next getInstance build a fresh object that
        // rereads the persisted config; without it, state from an earlier test or an earlier
        // updateConfig would carry over.
        for (Class<?> type : Arrays.asList(WaterfallLoader.class, WaterfallConfigManager.class, AdnConfigManager.class)) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Draining here discards events left by earlier tests, so a test's first stats() call sees
        // only its own events.
        stats();
        // adnType 5 is a network that never answers; the others answer at once.
        QiClientFactory.register(5, new QiClient() {
            @Override
            public void loadAd(QiSlot slot, AdListener listener) {
            }

            @Override
            public void loadTemplateAd(QiSlot slot, TemplateAdListener listener) {
            }
        });
    }

    /**
     * Polls StatsReporter until it returns null, so each call empties the queue and the next call
     * sees only newer events.
     */
    private static List<String> stats() {
        List<String> events = new ArrayList<>();
        for (String ev; (ev = StatsReporter.getInstance().poll()) != null; ) {
            // Every time:<digits>; field is removed so the strings do not depend on the clock; the
            // sort then makes the list independent of the order in which codes answered.
            events.add(ev.replaceAll("time:\\d+;", ""));
        }
        Collections.sort(events);
        return events;
    }

    /**
     * Blocks until the loader answers: success yields the WaterfallAdImp itself, and failure
     * yields the code and message joined by a space, e.g. -1 no ad.
     */
    private static Object load(String key) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        WaterfallLoader.getInstance().loadAd(key, new WaterfallLoader.LoadCallback() {
            @Override
            public void onSuccess(WaterfallAdImp<QiAdnAd> adImp) {
                result.complete(adImp);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                result.complete(errorCode + " " + errorMsg);
            }
        });
        // The 10 s bound turns a load that never calls back into a TimeoutException instead of a
        // hung test.
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void loadWalksTheGroupsUntilOneYieldsAndAnswersTheBestAd() throws Exception {
        // The config uses org.json's lenient syntax with unquoted keys and single quotes. The
        // first group has no priority and holds only the silent adnType 5 code, so it can end only
        // through its 300 ms timeout; adnType 2 codes answer at once.
        WaterfallConfigManager.getInstance().updateConfig("{'#':[{timeout:300,cids:[{codeId:s,price:900,adnType:5}]},"
                + "{priority:2,cids:[{codeId:c1,price:150,adnType:2},{codeId:c2,price:300,adnType:2}]},"
                + "{priority:3,cids:[{codeId:c3,price:800,adnType:2}]}]}");
        WaterfallAdImp<?> ad = (WaterfallAdImp<?>) load("#");
        // Group 0 times out, group 2 yields both its codes, group 3 is never asked.
        assertEquals("at:2;ap:300.0;aName:;apName:;acid:c2;", ad.describe());
        // c2 wins as the higher price of the two loaded codes, 300 against 150, and carries its
        // group's priority 2. The stats show one request per code of that group, s:1 for both, and
        // none for the silent code or c3.
        assertEquals(2, ad.getPriority());
        assertEquals(Arrays.asList("ST_ADN_SERVER|null|||codeId:c1;adnType:2;priority:2;price:150;s:1;",
                "ST_ADN_SERVER|null|||codeId:c2;adnType:2;priority:2;price:300;s:1;"), stats());
        // With c2 cached, nothing at priority 2 can beat its price, so the cached ad is answered.
        assertSame(ad, load("#"));
        // An empty stats list shows the second load sent no request at all.
        assertEquals(Collections.emptyList(), stats());
    }

    @Test
    public void atTheCapPriorityTheFirstCodeAtOrBelowTheFloorEndsTheGroup() {
        WaterfallConfigManager.getInstance().updateConfig("{'#':[{cids:[{codeId:a,price:300,adnType:2},"
                + "{codeId:b,price:100,adnType:2},{codeId:c,price:150,adnType:2},{codeId:d,price:80,adnType:2}]}]}");
        List<Double> prices = new ArrayList<>();
        // Sorted by price the codes run a 300, c 150, b 100, d 80. Only 300 and 150 come back, so
        // b at exactly 100, the third constructor argument, stops the group and d is never tried.
        // onAdLoaded runs before loadAd returns, since the prices are read right after with no
        // wait.
        new AdLoader("#", 0, 100).loadAd(new AdLoader.LoadListener() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onAdLoaded(WaterfallAdImp<QiAdnAd> adImp) {
                prices.add(adImp.getPrice());
            }
        });
        // Sorting removes any dependence on which code answered first.
        Collections.sort(prices);
        assertEquals(Arrays.asList(150.0, 300.0), prices);
    }

    @Test
    public void errorsWhenNothingLoadsOrTheCachedAdExpiresDuringTheLoad() throws Exception {
        // With no config for the key at all the error is code 3, distinct from the -1 of a load
        // that ran and found nothing.
        assertEquals("3 no water ad", load("fullscreen"));
        // Neither code has a price; the first group can only time out after 1.2 s, and f is given
        // a period of 1000.
        WaterfallConfigManager.getInstance().updateConfig("{fullscreen:[{timeout:1200,cids:[{codeId:s,adnType:5}]},"
                + "{cids:[{codeId:f,adnType:2,period:1000}]}]}");
        // This load sits through the full 1.2 s timeout before f loads, so f enters the cache only
        // then.
        assertTrue(load("fullscreen") instanceof WaterfallAdImp);
        // The cached ad lives 1 s; the silent group alone waits 1.2 s.
        assertEquals("-1 no ad", load("fullscreen"));
    }

    @Test
    public void expiredCacheEntriesAreSkippedAndDropped() throws Exception {
        AdCache<String> cache = new AdCache<>();
        // Both ads are created an hour in the past. expired has no period, while valid has
        // 7,200,000 ms, two hours, so only valid is still alive.
        long hourAgo = System.currentTimeMillis() - 3_600_000;
        WaterfallAdImp<String> expired = new WaterfallAdImp<>(new CodeIdConfig(0, new JSONObject("{price:500}")), "x", new JSONObject(), hourAgo);
        WaterfallAdImp<String> valid = new WaterfallAdImp<>(new CodeIdConfig(0, new JSONObject("{price:300,period:7200000}")), "v", new JSONObject(), hourAgo);
        cache.addEntry("k", expired);
        cache.addEntry("k", valid);
        // getValidEntry passes over the expired ad even though its price of 500 is higher.
        assertSame(valid, cache.getValidEntry("k"));
        // false shows the expired entry was already dropped while getValidEntry skipped it.
        assertFalse(cache.removeEntry("k", expired));
        assertTrue(cache.removeEntry("k", valid));
        assertNull(cache.getValidEntry("k"));
    }

    @Test
    public void waterfallConfigIsPersistedEncodedReloadedAndSkippedWhenUnchanged() throws Exception {
        // Three groups at priorities 5, 0 and 2 are given out of order; the priority 0 group holds
        // a code with an empty codeId and two codes priced 1 and 7.
        String config = "{'#':[{priority:5,cids:[{codeId:e}]},{priority:0,cids:[{codeId:'',price:9},{codeId:a,price:1},"
                + "{codeId:b,price:7}]},{priority:2,cids:[{codeId:c}]}]}";
        WaterfallConfigManager.getInstance().updateConfig(config);
        // The config is stored under wadnc as its digest, two pipes, then the encoded text.
        assertEquals(CodecUtils.digest(config) + "||" + CodecUtils.encode(config), storage.getString("wadnc"));
        // Rerunning setUp drops the singletons, so the manager below is rebuilt from storage.
        setUp();
        WaterfallConfigManager reloaded = WaterfallConfigManager.getInstance();
        // Asked for priority 1, findGroup answers the priority 2 group, the next one up; above the
        // highest priority, at 6, there is none.
        assertEquals(2, reloaded.findGroup("#", 1).priority);
        assertNull(reloaded.findGroup("#", 6));
        List<CodeIdConfig> items = reloaded.findGroup("#", 0).items;
        // The empty codeId is dropped and the rest are ordered by price from high to low, b at 7
        // before a at 1.
        assertEquals(Arrays.asList("b", "a"), Arrays.asList(items.get(0).codeId, items.get(1).codeId));
        // A group without a timeout gives each code 5000 ms.
        assertEquals(5000, items.get(0).timeoutMs);
        // Planting a different value shows that the next update with identical text writes
        // nothing.
        storage.putString("wadnc", "kept");
        reloaded.updateConfig(config);
        assertEquals("kept", storage.getString("wadnc"));
        // An empty config is stored as empty text and removes every group.
        reloaded.updateConfig("");
        assertEquals("", storage.getString("wadnc"));
        assertNull(reloaded.findGroup("#", 0));
    }

    @Test
    public void tokenPayloadFollowsTheMasksTagsAndStatus() throws Exception {
        QiClient tokens = new QiClient() {
            @Override
            public String getToken(QiSlot slot) {
                // Each code's token is t followed by its codeId, except b, whose token is empty.
                return "b".equals(slot.codeId) ? "" : "t" + slot.codeId;
            }
        };
        QiClientFactory.register(3, tokens);
        QiClientFactory.register(8, tokens);
        List<AdSlotRequest> request = Arrays.asList(new AdSlotRequest("s", 1, null));
        // Before any config arrives the payload status is not_open.
        assertEquals("not_open", AdnConfigManager.getInstance().buildTokenPayload(request).first);
        // The masks are a 2, b 3, c 1, d 6 and e 2; c and e carry tags v1 and v2, and only a sets
        // adType.
        String config = "{s:[{codeId:a,adnType:8,slotMask:2,adType:4},{codeId:b,adnType:8,slotMask:3},"
                + "{codeId:c,adnType:3,slotMask:1,adnTag:v1},{codeId:d,adnType:8,slotMask:6},{codeId:e,adnType:3,slotMask:2,adnTag:v2}]}";
        AdnConfigManager.getInstance().updateConfig(config);
        assertEquals(CodecUtils.digest(config) + "||" + CodecUtils.encode(config), storage.getString("ladnc"));
        setUp();
        AdnConfigManager adn = AdnConfigManager.getInstance();
        // a's adType of 4 is what getAdnType answers for it.
        assertEquals(4, adn.getAdnType("s", "a", 0));
        // Slot type 1 takes mask bit 2: a, b (empty token), d and e.
        Pair<String, JSONObject> payload = adn.buildTokenPayload(request);
        assertEquals("has_token", payload.first);
        // Tokens go under the slot id, then under the adnType as key, as codeId:encoded-token
        // pairs joined by semicolons. b is left out because its token is empty.
        assertEquals("a:" + CodecUtils.encode("ta") + ";d:" + CodecUtils.encode("td"), payload.second.getJSONObject("s").getString("8"));
        assertEquals("e:" + CodecUtils.encode("te"), payload.second.getJSONObject("s").getString("3"));
        // The buyer id sits at the top level, beside the slot objects.
        assertEquals(QiClientFactory.getGDTBuyerId(), payload.second.get("ylh"));
        // Slot type 2 takes mask 3, and adnType 3 is tagged v1: c stays, e goes.
        JSONObject tagged = adn.buildTokenPayload(Arrays.asList(new AdSlotRequest("s", 2, Map.of("3", "v1")))).second.getJSONObject("s");
        assertEquals("c:" + CodecUtils.encode("tc"), tagged.getString("3"));
        // Two keys, 3 and 8, remain, since the tag filter only touches adnType 3 codes.
        assertEquals(2, tagged.length());
        // A slot with no configured codes gives token_is_nil, and a null request entry gives
        // token_error instead of an exception.
        assertEquals("token_is_nil", adn.buildTokenPayload(Arrays.asList(new AdSlotRequest("t", 0, null))).first);
        assertEquals("token_error", adn.buildTokenPayload(Arrays.asList((AdSlotRequest) null)).first);
    }

    @Test
    public void aClosedAdnConfigOpensAgainWithTheSameText() {
        AdnConfigManager adn = AdnConfigManager.getInstance();
        List<AdSlotRequest> request = Arrays.asList(new AdSlotRequest("s", 0, null));
        String config = "{s:[{codeId:a,adnType:9,slotMask:1}]}";
        // Clearing with empty text closes the manager, as not_open shows.
        adn.updateConfig(config);
        adn.updateConfig("");
        assertEquals("not_open", adn.buildTokenPayload(request).first);
        // Resending the same text after a clear is not treated as unchanged: the manager opens
        // again and storage holds the full value.
        adn.updateConfig(config);
        assertEquals("has_token", adn.buildTokenPayload(request).first);
        assertEquals(CodecUtils.digest(config) + "||" + CodecUtils.encode(config), storage.getString("ladnc"));
    }
}
