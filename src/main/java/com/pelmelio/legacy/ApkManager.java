/*
 * Wraps the record the APK flow passes around for one download.
 */
package com.pelmelio.legacy;

import com.lannotia.api.pub.bean.DownloadInfo;
import com.lannotia.api.pub.bean.TrackUrlMap;

public final class ApkManager {
    /**
     * An APK to fetch for an ad, with the ad's tracking URLs by type.
     */
    public static final class TaskInfo {
        public DownloadInfo downloadInfo;
        public TrackUrlMap trackInfo;
    }
}
