/*
 * Passes every chunk to the wrapped writer, leaving its buffer and length as the caller gave them.
 */
package com.ss.android.socialbase.downloader.writer;

import java.io.IOException;

/**
 * The stream a download writes through: each chunk goes on to the wrapped writer.
 */
public class ForwardingDownloadWriter implements DownloadWriter {
    private final DownloadWriter target;

    public ForwardingDownloadWriter(RawWriter source, DownloadWriter target) {
        this.target = target;
    }

    @Override
    public void write(WriteChunk writeChunk) throws IOException {
        // An IOException from the target reaches the caller unchanged.
        target.write(writeChunk);
    }
}
