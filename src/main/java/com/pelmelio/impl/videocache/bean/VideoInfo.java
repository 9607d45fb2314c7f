/*
 * Mutable record that converts to and from JSON; readFromJson fills this object and returns it for
 * chaining.
 */
package com.pelmelio.impl.videocache.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One cached video: its URL, how much of it is cached, and when it was last used.
 */
public class VideoInfo {
    public String url;
    public long totalSize;
    public long cachedSize;
    public long lastOptTime;

    public String getUrl() {
        return url;
    }

    public VideoInfo readFromJson(JSONObject json) throws JSONException {
        // A missing url throws JSONException, while missing sizes and time default to 0.
        url = json.getString("url");
        totalSize = json.optLong("totalSize");
        cachedSize = json.optLong("cachedSize");
        lastOptTime = json.optLong("lastOptTime");
        return this;
    }

    /**
     * Null when the record cannot be written, as without a URL.
     */
    public JSONObject writeToJson() {
        try {
            if (url == null) return null;
            return new JSONObject().put("url", url).put("totalSize", totalSize).put("cachedSize", cachedSize)
                    .put("lastOptTime", lastOptTime);
        } catch (JSONException e) {
            return null;
        }
    }

    public void updateByVideoInfo(VideoInfo info) {
        // Every field but url is copied, so the record keeps its own URL while its sizes and time
        // follow the other record.
        totalSize = info.totalSize;
        cachedSize = info.cachedSize;
        lastOptTime = info.lastOptTime;
    }
}
