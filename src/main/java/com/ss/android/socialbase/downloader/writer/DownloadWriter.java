/*
 * The writing side of a download. Chunks pass one by one to write, progress is reported through
 * ProgressListener, and RawWriter marks the byte source.
 */
package com.ss.android.socialbase.downloader.writer;

import java.io.IOException;

/**
 * Takes the chunks of a download, one at a time.
 */
public interface DownloadWriter {
    /**
     * Each call takes one chunk, and an IOException from it ends the write.
     */
    void write(WriteChunk writeChunk) throws IOException;

    /** Where the downloaded bytes come from; a writer passes it on unchanged. */
    interface RawWriter {
    }

    /** Told where the file stands and how many bytes each write added. */
    interface ProgressListener {
        long getCurrentOffset();

        /**
         * length is the count of bytes the last write added, for example 4096 after a full chunk
         * of 4096.
         */
        void onBytesWritten(int length);
    }

    /** The first length bytes of buffer are one chunk. */
    class WriteChunk {
        public final byte[] buffer;
        /**
         * Bytes in buffer past length are not part of the chunk and must not be written.
         */
        public final int length;

        public WriteChunk(byte[] buffer, int length) {
            this.buffer = buffer;
            this.length = length;
        }
    }
}
