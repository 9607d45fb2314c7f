/*
 * Reads int settings for one download from a JSON object.
 */
package com.ss.android.socialbase.downloader.setting;

import org.json.JSONObject;

/**
 * Settings of one download task; a key that is not set answers the caller's default.
 */
public class DownloadSettings {
    private final JSONObject settings;

    private DownloadSettings(JSONObject settings) {
        this.settings = settings;
    }

    public static DownloadSettings forTask(int downloadId) {
        // Starts from an empty JSONObject, so every getInt here answers its default.
        return new DownloadSettings(new JSONObject());
    }

    public int getInt(String key, int defaultValue) {
        // optInt also gives defaultValue for a value that cannot be read as a number.
        return settings.optInt(key, defaultValue);
    }
}
