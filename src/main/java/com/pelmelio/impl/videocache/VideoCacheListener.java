/*
 * Callbacks for log upload, server start result and per-URL cache progress percent.
 */
package com.pelmelio.impl.videocache;

public interface VideoCacheListener {
    void uploadLog(String tagName, int level, String logInfo);

    void serverStartEnd(boolean code);

    void cacheProgress(String url, int percent);
}
