/*
 * Writes a download's bytes through one random-access file. A FileOutputStream on the same
 * descriptor, optionally buffered, does the writing. seek moves the shared position and sync
 * pushes the bytes to disk. Both first empty the buffer, so every byte lands where it was meant
 * to.
 */
package com.ss.android.socialbase.downloader.model;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * The open output file of a download, written at the current position, with an optional write
 * buffer (a size of 0 or less writes straight through).
 */
public class FileHolder implements Closeable {
    private final RandomAccessFile file;
    private final OutputStream out;

    public FileHolder(File file, int bufferSize) throws IOException {
        this.file = new RandomAccessFile(file, "rw");
        // Both objects share one descriptor and therefore one file position. Bytes written through
        // out land wherever the RandomAccessFile was last moved.
        OutputStream fileOut = new FileOutputStream(this.file.getFD());
        // With a buffer of 8192, small writes gather in memory until 8192 bytes fill it or flush
        // is called.
        this.out = bufferSize > 0 ? new BufferedOutputStream(fileOut, bufferSize) : fileOut;
    }

    public void write(byte[] buffer, int offset, int length) throws IOException {
        out.write(buffer, offset, length);
    }

    public void flush() throws IOException {
        out.flush();
    }

    public void sync() throws IOException {
        out.flush();
        // The flush moves bytes into the file; the descriptor sync then asks the system to write
        // them to the device.
        file.getFD().sync();
    }

    public void seek(long offset) throws IOException {
        // Flushing first writes the buffered bytes at the old position. Without it they would land
        // after the new offset.
        out.flush();
        file.seek(offset);
    }

    @Override
    public void close() throws IOException {
        try {
            out.flush();
        } finally {
            // Runs even when the flush throws, so the descriptor is released either way.
            file.close();
        }
    }
}
