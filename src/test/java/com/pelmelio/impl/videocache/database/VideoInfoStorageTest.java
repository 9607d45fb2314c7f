/*
 * Exercises VideoInfoStorage, which keeps video cache records keyed by URL in SharedPreferences,
 * and its recovery when the stored index cannot be parsed. The first test goes through insert,
 * update, query with an optional filter and comparator, and delete. The second plants broken JSON
 * and checks that the index is reset to an empty array and the cache directory emptied.
 */
package com.pelmelio.impl.videocache.database;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmelio.impl.FileUtil;
import com.pelmelio.impl.videocache.bean.VideoInfo;
import com.pelmelio.impl.videocache.config.CacheConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoInfoStorageTest {
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds a record with only its url, cached size and last operation time set.
     */
    static VideoInfo video(String url, long cachedSize, long lastOptTime) {
        VideoInfo info = new VideoInfo();
        info.url = url;
        info.cachedSize = cachedSize;
        info.lastOptTime = lastOptTime;
        return info;
    }

    @Test
    public void recordsAreSavedFoundUpdatedExpiredAndRemoved() {
        long now = System.currentTimeMillis();
        VideoInfoStorage storage = new VideoInfoStorage(app);
        assertTrue(storage.insert(video("http://v/1.mp4", 10, now)));
        // One millisecond past MAX_NOT_OPT_CACHE_TIME, so the expiry filter below catches it.
        assertTrue(storage.insert(video("http://v/2.mp4", 20, now - CacheConfig.MAX_NOT_OPT_CACHE_TIME - 1)));
        // A record needs a URL, and update only changes a URL already stored, so both calls report
        // false.
        assertFalse(storage.insert(video(null, 5, now)));
        assertFalse(storage.update(video("http://v/3.mp4", 1, now)));
        // insertOrUpdate replaces the record with the same URL instead of adding a third one.
        assertTrue(storage.insertOrUpdate(video("http://v/1.mp4", 99, now)));

        // A fresh instance sees the same two records, so they outlive the instance that wrote
        // them; the comparator sorts by cached size, largest first.
        List<VideoInfo> bySize = new VideoInfoStorage(app).query(null, (a, b) -> Long.compare(b.cachedSize, a.cachedSize));
        assertEquals(2, bySize.size());
        assertEquals(99, bySize.get(0).cachedSize);
        List<VideoInfo> expired = storage.query(v -> now - v.lastOptTime > CacheConfig.MAX_NOT_OPT_CACHE_TIME, null);
        assertEquals("http://v/2.mp4", expired.get(0).getUrl());
        assertTrue(storage.delete(expired.get(0)));
        assertEquals("http://v/1.mp4", storage.query(null, null).get(0).getUrl());
        assertEquals(1, storage.query(null, null).size());
        // A null context is rejected by the constructor.
        assertThrows(IllegalArgumentException.class, () -> new VideoInfoStorage(null));
    }

    @Test
    public void aBrokenIndexIsResetAndTheCacheCleared() throws Exception {
        File root = new File(app.getCacheDir(), CacheConfig.CACHE_DIR_NAME);
        assertTrue(FileUtil.mkdirs(new File(root, "a/b")));
        File cached = new File(root, "a/b/v.mp4");
        Files.write(cached.toPath(), "abc".getBytes());
        // The lowercase hex digest matches and the same digest in uppercase does not, so the
        // comparison is case sensitive.
        assertTrue(FileUtil.checkFileMD5(cached, "900150983cd24fb0d6963f7d28e17f72"));
        assertFalse(FileUtil.checkFileMD5(cached, "900150983CD24FB0D6963F7D28E17F72"));
        // Points the cache root at this directory, so the reset below empties it.
        CacheConfig.cacheRoot = root.getPath();

        SharedPreferences prefs = app.getSharedPreferences(CacheConfig.SP_VIDEO_CACHE_CONFIG, Context.MODE_PRIVATE);
        // commit writes at once, so the next constructor reads the broken value.
        prefs.edit().putString("storage_video_info", "[{broken").commit();
        assertTrue(new VideoInfoStorage(app).query(null, null).isEmpty());
        // The broken text is replaced by an empty JSON array, and everything under the root is
        // removed, including the nested a/b folders.
        assertEquals("[]", prefs.getString("storage_video_info", null));
        assertEquals(0, root.list().length);
        // With the file gone, a check against a null digest is false.
        assertFalse(FileUtil.checkFileMD5(cached, null));
    }
}
