/*
 * Exercises HttpClient against a local server that echoes the method, X-Token, Content-Type and
 * body back as the reply. A GET to /gz gets a gzip answer and receives it unpacked. The
 * three-argument POST returns the status code; the four-argument POST copies the response into a
 * stream. A 404 from either method becomes an exception with the message "responseCode == 404".
 */
package com.mg.ad;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import com.calnevel.common.DeviceUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    @Test
    public void getAndPostReachTheServerWithHeadersAndGzip() throws Exception {
        // Answers "METHOD token content-type body", gzipped on /gz, 404 on /missing.
        HttpServer server = LocalServer.start(ex -> {
            byte[] out = (ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("X-Token") + " "
                    + ex.getRequestHeaders().getFirst("Content-Type") + " "
                    + new String(ex.getRequestBody().readAllBytes(), UTF_8)).getBytes(UTF_8);
            String path = ex.getRequestURI().getPath();
            if (path.equals("/gz")) {
                ex.getResponseHeaders().add("Content-Encoding", "gzip");
                out = DeviceUtil.gzip(out).toByteArray();
            }
            LocalServer.reply(ex, path.equals("/missing") ? 404 : 200, out);
        });
        try {
            Map<String, String> headers = new HashMap<>();
            headers.put("X-Token", "t1");
            // An empty header value is passed too; the request must still go through with X-Token
            // intact.
            headers.put("X-Empty", "");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            HttpClient.get(LocalServer.url(server, "/gz"), headers, out);
            // No Content-Type was sent on the GET, so the echo shows null and an empty body; the
            // gzip reply arrives already unpacked.
            assertEquals("GET t1 null ", out.toString("UTF-8"));

            // This form returns the status code instead of copying the response.
            assertEquals(200, HttpClient.post(LocalServer.url(server, "/p"), new ByteArrayInputStream("a".getBytes()), headers));
            out.reset();
            HttpClient.post(LocalServer.url(server, "/p"), new ByteArrayInputStream("body".getBytes()), out, headers);
            // POST adds this Content-Type, with its charset, when the caller gives none.
            assertEquals("POST t1 application/vnd.syncml+xml; charset=UTF-8 body", out.toString("UTF-8"));

            assertEquals("responseCode == 404", assertThrows(Exception.class,
                    () -> HttpClient.get(LocalServer.url(server, "/missing"), null, new ByteArrayOutputStream())).getMessage());
            assertEquals("responseCode == 404", assertThrows(Exception.class,
                    () -> HttpClient.post(LocalServer.url(server, "/missing"), null, null)).getMessage());
        } finally {
            // Stopped in finally so the server is shut down even when an assertion fails.
            server.stop(0);
        }
    }
}
