/*
 * Checks how GdtApiAdHelper resolves an APK download. It requests the task's download URL, reads
 * data.dstlink as the APK address and data.clickid as the click id, and puts the click id into the
 * tracking URLs. A local HTTP server answers per path, so each reply shape maps to one callback
 * result. A second test covers isNeedReloadUrl on ad creatives.
 */
package com.pelmelio.legacy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import com.lannotia.api.pub.bean.AdCreative;
import com.lannotia.api.pub.bean.DownloadInfo;
import com.lannotia.api.pub.bean.TrackUrlMap;
import com.mg.ad.LocalServer;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GdtApiAdHelperTest {

    /**
     * A mutable one-element list, since the tracking maps hold lists.
     */
    static ArrayList<String> list(String url) {
        return new ArrayList<>(Collections.singletonList(url));
    }

    /** Runs the helper on a task for url and gives "loaded <apk> <type 8 urls>" or "failed <message>". */
    static String fetch(String url) throws Exception {
        ApkManager.TaskInfo task = new ApkManager.TaskInfo();
        task.downloadInfo = new DownloadInfo();
        task.downloadInfo.url = url;
        task.trackInfo = new TrackUrlMap();
        // Type 8 carries one tracking URL with the %%CLICKID%% placeholder that the click answer
        // fills in.
        task.trackInfo.put(8, list("http://t/click?id=%%CLICKID%%"));
        CompletableFuture<String> result = new CompletableFuture<>();
        // true means the helper accepted the task and will call back later.
        assertTrue(GdtApiAdHelper.getGdtApiAdApkInfo(task, new GdtApiAdHelper.GdtApiAdCallback() {
            @Override
            public void onLoaded(GdtApiAdHelper.GdtAdInfo info) {
                result.complete("loaded " + info.apkUrl + " " + info.trackUrls.get(8));
            }

            @Override
            public void onFailed(GdtApiAdHelper.GdtAdInfo info, String msg) {
                result.complete("failed " + msg);
            }
        }));
        // Five seconds bound a callback that never arrives.
        return result.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void theApkUrlAndClickIdComeFromTheClickAnswer() throws Exception {
        Map<String, String> answers = new HashMap<>();
        answers.put("/click", "{\"data\":{\"dstlink\":\"http://d/app.apk\",\"clickid\":\"c9\"}}");
        answers.put("/noid", "{\"data\":{\"dstlink\":\"http://d/app.apk\"}}");
        answers.put("/nolink", "{\"data\":{\"clickid\":\"c9\"}}");
        answers.put("/other", "{}");
        // Paths in the map answer 200 with their JSON; any other path gets 404 with an empty body.
        HttpServer server = LocalServer.start(ex -> {
            String answer = answers.get(ex.getRequestURI().getPath());
            LocalServer.reply(ex, answer == null ? 404 : 200, answer == null ? new byte[0] : answer.getBytes(UTF_8));
        });
        try {
            assertEquals("loaded http://d/app.apk [http://t/click?id=c9]", fetch(LocalServer.url(server, "/click")));
            // Without a click id the APK still loads, but no type 8 URLs come back.
            assertEquals("loaded http://d/app.apk null", fetch(LocalServer.url(server, "/noid")));
            // A missing dstlink fails, so does a body without data, and an HTTP error shows its
            // code inside the catch message.
            assertEquals("failed download url is empty", fetch(LocalServer.url(server, "/nolink")));
            assertEquals("failed data format error", fetch(LocalServer.url(server, "/other")));
            assertEquals("failed catch exception:responseCode == 404", fetch(LocalServer.url(server, "/missing")));
            // A task without download info, given with a null callback, is refused at once.
            assertFalse(GdtApiAdHelper.getGdtApiAdApkInfo(new ApkManager.TaskInfo(), null));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void gdtClickAdsWithAClickIdPlaceholderNeedTheirUrlReloaded() {
        AdCreative ad = new AdCreative();
        // A click address in the title alone is not enough; once a placeholder exists, the address
        // is still recognised despite its uppercase scheme.
        ad.title = "HTTP://c.gdt.qq.com/gdt_mclick.fcg?x=1";
        assertFalse(GdtApiAdHelper.isNeedReloadUrl(ad));
        // A type 4 extra URL holding the placeholder makes a reload needed.
        ad.extra.put(4, list("http://t/show?c=%%CLICKID%%"));
        assertTrue(GdtApiAdHelper.isNeedReloadUrl(ad));
        // Without the title the answer is false again, but ad type 1 needs a reload regardless of
        // the title.
        ad.title = null;
        assertFalse(GdtApiAdHelper.isNeedReloadUrl(ad));
        ad.type = 1;
        assertTrue(GdtApiAdHelper.isNeedReloadUrl(ad));
    }
}
