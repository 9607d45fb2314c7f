/*
 * Parcelable record of one chunk: an int id and a long start offset, written and read in that
 * order.
 */
package com.ss.android.socialbase.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chunk of a download: the task it belongs to and where it starts in the file.
 */
public class DownloadChunk implements Parcelable {
    public static final Parcelable.Creator<DownloadChunk> CREATOR = new Parcelable.Creator<DownloadChunk>() {
        @Override
        public DownloadChunk createFromParcel(Parcel in) {
            // Reads the int, then the long, in the order writeToParcel writes them. Swapping
            // either side reads eight bytes of offset from the wrong place.
            return new DownloadChunk(in.readInt(), in.readLong());
        }

        @Override
        public DownloadChunk[] newArray(int size) {
            return new DownloadChunk[size];
        }
    };

    private final int id;
    private final long startOffset;

    /**
     * Both values are fixed here; the chunk never changes after it is built.
     */
    public DownloadChunk(int id, long startOffset) {
        this.id = id;
        this.startOffset = startOffset;
    }

    public int getId() {
        return id;
    }

    public long getStartOffset() {
        return startOffset;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(startOffset);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
}
