/*
 * Writes each record as one debug line under the tag AdRtLog, with null parts printed as "null".
 */
package com.pelmelio.internal;

import com.calnevel.common.Logger;

/**
 * Real-time logs of the SDK, written to the debug log.
 */
public final class AdRtLog {
    public static void sendForPage(String tag, String key, String value, long time, int type, String pageKey) {
        Logger.d("AdRtLog", tag + " key=" + key + " value=" + value + " time=" + time + " type=" + type + " page=" + pageKey);
    }
}
