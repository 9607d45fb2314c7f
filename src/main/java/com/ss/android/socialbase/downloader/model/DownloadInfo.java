/*
 * Parcelable record of one download: an int id and the folder and file name of its temp file. Its
 * fields travel as an int followed by two strings, so DownloadUtils.createOutputFile can receive
 * the record alongside the path and name it opens.
 */
package com.ss.android.socialbase.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One download task: its id and the folder and name of its temp file.
 */
public class DownloadInfo implements Parcelable {
    public static final Parcelable.Creator<DownloadInfo> CREATOR = new Parcelable.Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            // Read in the order writeToParcel writes.
            return new DownloadInfo(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    private final int id;
    private final String tempPath;
    /**
     * Either string may be null. Parcel.writeString accepts null, and readString gives null back.
     */
    private final String tempName;

    /**
     * All three values are final, so a record read from a parcel equals the one written.
     */
    public DownloadInfo(int id, String tempPath, String tempName) {
        this.id = id;
        this.tempPath = tempPath;
        this.tempName = tempName;
    }

    public int getId() {
        return id;
    }

    public String getTempPath() {
        return tempPath;
    }

    public String getTempName() {
        return tempName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(tempPath);
        // The name goes after the path. CREATOR passes them to the constructor in the same order,
        // so swapping these lines swaps the two fields.
        dest.writeString(tempName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
