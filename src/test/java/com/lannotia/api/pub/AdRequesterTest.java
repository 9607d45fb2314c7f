/*
 * Runs AdRequester against a local HTTP server through the pieces the host hands to Api.init. Each
 * request call points config entry 2 at one server path, builds a request with a load timeout and
 * width 640, and records callback events. The handler records each request's Content-Encrypt
 * header and body. The path sets the outcome: /ok answers one ad, /empty an empty list, and any
 * other path a 404. /slow holds its answer on slowAnswer until the test has moved the main looper
 * past the timeout. Assertions then read the ordered event log, the recorded request bodies and
 * the parsed ad fields.
 */
package com.lannotia.api.pub;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lannotia.api.Api;
import com.lannotia.api.ApiOptions;
import com.mg.ad.HttpClient;
import com.mg.ad.LocalServer;
import com.pelmelio.internal.AdCallbackAdapter;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRequesterTest {
    /**
     * One ad whose title, type, image width, video duration and extra entry under key "8" are
     * checked after parsing.
     */
    static final String ADS = "{\"ads\":[{\"type\":3,\"title\":\"Soup\",\"image\":{\"url\":\"http://img/1.png\",\"width\":640},"
            + "\"video\":{\"videoUrl\":\"http://v/1.mp4\",\"duration\":15},\"extra\":{\"8\":[\"http://t/click\"]}}]}";
    HttpServer server;
    /**
     * Released in request after the timeout and again in tearDown, so no handler thread is left
     * waiting when the server stops.
     */
    final CountDownLatch slowAnswer = new CountDownLatch(1);
    final List<String> requests = new ArrayList<>();
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The ad server: /ok and /slow answer one ad, /empty none, anything else is 404.
        server = LocalServer.start(ex -> {
            String path = ex.getRequestURI().getPath();
            requests.add(ex.getRequestHeaders().getFirst("Content-Encrypt") + " " + new String(ex.getRequestBody().readAllBytes(), UTF_8));
            if (path.equals("/slow")) {
                try {
                    slowAnswer.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            boolean found = path.equals("/ok") || path.equals("/slow") || path.equals("/empty");
            // Unknown paths still send the ads body; only the 404 status makes the exchange fail.
            LocalServer.reply(ex, found ? 200 : 404, (path.equals("/empty") ? "{\"ads\":[]}" : ADS).getBytes(UTF_8));
        });
        // The host's pieces: a marking crypt, no-op log and an HTTP over HttpClient.
        ApiOptions.Builder options = new ApiOptions.Builder();
        options.appId = "app1";
        options.crypt = text -> "enc:" + text;
        options.log = new ILog() {
            public void w(String tag, String msg) {}
            public void i(String tag, String msg) {}
            public void e(String tag, String msg) {}
            public void d(String tag, String msg) {}
        };
        options.http = request -> {
            HttpResponse response = new HttpResponse();
            HashMap<String, String> headers = new HashMap<>();
            request.headers.forEach((name, values) -> headers.put(name, values.get(0)));
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                // HttpClient.post throws on a non-200 status, so a 404 leaves success false with
                // the exception's message; that case surfaces as error code 9005.
                HttpClient.post(request.url, new ByteArrayInputStream(request.body), body, headers);
                response.success = true;
                response.body = body.toByteArray();
            } catch (Exception e) {
                response.message = e.getMessage();
            }
            return response;
        };
        // Must run before any request; every test reinitialises it against its own server.
        Api.init(new ApiOptions(options));
    }

    @After
    public void tearDown() {
        slowAnswer.countDown();
        server.stop(0);
    }

    AdResponse request(String path, int loadTimeout) throws Exception {
        Api.setConfig(2, LocalServer.url(server, path));
        // Counts taken before the call, so the wait loops below look only at this call's request
        // and events.
        int before = events.size();
        int sent = requests.size();
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        builder.loadTimeout = loadTimeout;
        builder.width = 640;
        AdResponse response = new AdRequester(RuntimeEnvironment.getApplication()).request(new AdRequest(builder), new AdCallbackAdapter() {
            @Override
            public void onStart(AdRequester requester, AdRequest request, AdResponse response) {
                // Records the length of the generated bidId, which the assertions expect to be 32.
                events.add("start " + request.bidId.length());
            }

            @Override
            public void onFinish(AdRequester requester, AdRequest request, AdResponse response) {
                events.add("finish " + response.success + " " + response.errorCode);
            }

            @Override
            public void onTimeout(AdRequester requester, AdRequest request, AdResponse response) {
                events.add("timeout");
            }
        });
        if (loadTimeout > 0) {
            // The worker posts onStart before it sends; wait for the send so onStart is queued first.
            for (int i = 0; i < 500 && requests.size() == sent; i++) {
                Thread.sleep(10);
            }
            // Moves the main looper's clock forward by loadTimeout so the timeout fires while
            // /slow is still held; only then is the answer released.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(loadTimeout));
            slowAnswer.countDown();
        }
        // Callbacks are posted to the main looper, so each pass idles it, for at most 5 s, until
        // the newest event is a finish.
        for (int i = 0; i < 500 && !(events.size() > before && events.get(events.size() - 1).startsWith("finish")); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return response;
    }

    @Test
    public void anAdIsRequestedAndParsed() throws Exception {
        AdResponse response = request("/ok", 0);
        assertEquals("[start 32, finish true 0]", events.toString());
        // The body is the crypt's output, "enc:" plus the request JSON, and the header names AES.
        assertTrue(requests.get(0).startsWith("AES enc:{\"appKey\":\"app1\",\"bidId\":\""));
        assertTrue(requests.get(0).contains("\"width\":640"));
        assertEquals("Soup", response.ads[0].title);
        assertEquals(3, response.ads[0].type);
        assertEquals(640, response.ads[0].image.width);
        assertEquals(15, response.ads[0].video.duration);
        assertEquals("[http://t/click]", response.ads[0].extra.getByType(8).toString());
    }

    @Test
    public void failedEmptyAndLateAnswersSetTheirCodes() throws Exception {
        // A 404 answer gives 9005 and an empty ad list gives 1001.
        assertEquals(9005, request("/missing", 0).errorCode);
        assertEquals(1001, request("/empty", 0).errorCode);
        AdResponse late = request("/slow", 100);
        assertTrue(late.timedOut);
        assertFalse(late.success);
        // The late request logs timeout before its finish, and that finish has success false with
        // code 0 rather than a failure code.
        assertEquals("[start 32, finish false 9005, start 32, finish false 1001, start 32, timeout, finish false 0]", events.toString());
    }
}
