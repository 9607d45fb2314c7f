/*
 * Covers DeviceUtil and Logger under Robolectric: the device id cached in the static uuid, the
 * gzip and MD5 helpers, what the test environment reports for network, screen and user agents, and
 * logging that happens only in debug, prefixed with the app tag. reset puts the static AppConfig
 * and DeviceUtil fields back after every test, since statics outlive a test and would change the
 * next one's results.
 */
package com.calnevel.common;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {
    final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        AppConfig.mDebug = false;
        AppConfig.mAppTag = "unknown";
        DeviceUtil.uuid = null;
    }

    @Test
    public void theDeviceIdIsMadeOnceAndKept() {
        String id = DeviceUtil.getUUid(context);
        // Sixteen letters or digits, nothing else.
        assertTrue(id.matches("[a-zA-Z0-9]{16}"));
        // Clearing the cache makes getUUIDFORAndroidID build the id again; getting the same value
        // shows it is rebuilt the same way rather than only read back from uuid.
        DeviceUtil.uuid = null;
        assertEquals(id, DeviceUtil.getUUIDFORAndroidID(context));
        assertNull(DeviceUtil.getUUid(null));
    }

    @Test
    public void gzipAndMd5Helpers() throws Exception {
        byte[] data = "番茄蛋汤".getBytes(UTF_8);
        // gzip then ungzip must give back the exact UTF-8 bytes, multi-byte characters included.
        assertArrayEquals(data, DeviceUtil.ungzip(DeviceUtil.gzip(data).toByteArray()).toByteArray());
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DeviceUtil.getMD5Digest("abc"));
        // Each byte becomes two lowercase hex digits; -1 is the unsigned value 255, so it prints
        // as ff, and 10 as 0a.
        assertEquals("00ff0a", DeviceUtil.bytes2HexString(new byte[]{0, -1, 10}));
        File file = File.createTempFile("md5", ".txt");
        Files.write(file.toPath(), "abc".getBytes(UTF_8));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DeviceUtil.getFileMD5String(file));
        // A file that does not exist yields null instead of an exception.
        assertNull(DeviceUtil.getFileMD5String(new File(file.getPath() + ".missing")));
    }

    @Test
    public void networkScreenAndUserAgents() {
        assertTrue(DeviceUtil.isConnected(context));
        assertFalse(DeviceUtil.isWifiConnected(context));
        assertTrue(DeviceUtil.isScreenOn(context));
        assertFalse(DeviceUtil.isScreenLocked(context));
        // No OAID is available here, and the method answers with an empty string rather than null.
        assertEquals("", DeviceUtil.getOaid(context));
        assertTrue(DeviceUtil.getWebViewUserAgent(context).matches("Mozilla/5\\.0 \\(Linux; U; Android .*\\) AppleWebKit/533\\.1 "
                + "\\(KHTML, like Gecko\\) Version/4\\.0 Chrome/33\\.0\\.0\\.0 Mobile Safari/533\\.1"));
        assertTrue(DeviceUtil.getCurrentUserAgent().matches("Dalvik/\\S+ \\(Linux; U; Android .+\\)"));
    }

    @Test
    public void logsOnlyInDebugUnderTheAppTag() {
        // The second init passes a null tag yet the prefix stays "x-" below, so null does not
        // replace the earlier tag.
        AppConfig.init("store", "1.0", "x");
        AppConfig.init("store", "1.1", null);
        // Sent before setDebug, so it must not appear in the log.
        Logger.d("net", "quiet");
        AppConfig.setDebug();
        Logger.d("net", "ok");
        Logger.d(null, "y".repeat(5000));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Logger.TAG);
        // Four entries: "ok" plus the 5000-character message split in three; the last piece holds
        // 904 characters, so the first two carry 4096 between them.
        assertEquals(4, logs.size());
        // A tag gives the prefix appTag, "-", tag and ":/"; with a null tag the message follows
        // "x-" directly.
        assertEquals("x-net:/ok", logs.get(0).msg);
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("x-" + "y".repeat(904), logs.get(3).msg);
    }
}
