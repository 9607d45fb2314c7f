/*
 * Round-trips the bean JSON helpers. DownloadInfo is written with toJson and read back with
 * createFromJson, nested features included. VideoInfo is rejected without a video URL and fills
 * defaults otherwise. LauncherConfig prints back the very JSON it was read from, and a wrongly
 * typed field makes it null.
 */
package com.lannotia.api.pub.bean;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdCreativeJsonTest {

    @Test
    public void beansReadBackTheJsonTheyWrite() throws Exception {
        DownloadInfo info = new DownloadInfo();
        info.url = "http://d/a.apk";
        info.pkgSizeKB = 12;
        info.priority = 2;
        info.features = new ArrayList<>();
        info.features.add(DownloadFeature.createFromJson(new JSONObject("{\"name\":\"安全\",\"desc\":\"无广告\"}")));
        JSONObject json = info.toJson();
        // pkgSizeKB's value 12 must not show up as a key of the written object.
        assertFalse(json.has("12"));
        DownloadInfo back = DownloadInfo.createFromJson(json);
        assertEquals("http://d/a.apk", back.url);
        assertEquals(12, back.pkgSizeKB);
        assertEquals(2, back.priority);
        // installOnDownload was never set on info yet reads back true, while an empty object reads
        // as false.
        assertTrue(back.installOnDownload);
        assertEquals("无广告", back.features.get(0).desc);
        assertFalse(DownloadInfo.createFromJson(new JSONObject()).installOnDownload);

        // Without videoUrl the result is null rather than a partly filled bean.
        assertNull(VideoInfo.createFromJson(new JSONObject("{\"width\":1}")));
        // The key "coveImgUrl" feeds coverImgUrl; actionControl is absent and defaults to -1, and
        // any end_frame object, even empty, gives a non-null endFrame.
        VideoInfo video = VideoInfo.createFromJson(new JSONObject("{\"videoUrl\":\"v\",\"coveImgUrl\":\"c\",\"end_frame\":{}}"));
        assertEquals("c", video.coverImgUrl);
        assertEquals(-1, video.actionControl);
        assertNotNull(video.endFrame);

        String launcher = "{\"screenOffRun\":false,\"screenOnRun\":true,\"unlockRun\":false,\"onlyWifi\":true,"
                + "\"startLauncherDelay\":5,\"dspcfg\":[1,2]}";
        // toString must reproduce the input exactly, key order and spacing included.
        assertEquals(launcher, LauncherConfig.createFromJson(new JSONObject(launcher)).toString());
        // A string where a boolean is expected yields null instead of an exception.
        assertNull(LauncherConfig.createFromJson(new JSONObject("{\"onlyWifi\":\"x\"}")));
    }
}
