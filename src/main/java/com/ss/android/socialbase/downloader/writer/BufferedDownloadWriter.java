/*
 * Writes downloaded chunks into the task's temporary file and reports each chunk's length to a
 * progress listener. The constructor first opens the file at the listener's current offset, then
 * builds a ForwardingDownloadWriter from the given RawWriter and this object, which getStream
 * exposes. flush, sync and closeQuietly all act on that same file.
 */
package com.ss.android.socialbase.downloader.writer;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.FileHolder;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;

import java.io.IOException;

class BufferedDownloadWriter implements DownloadWriter {
    private final ProgressListener listener;
    private final FileHolder outputFile;
    private final DownloadWriter stream;

    public BufferedDownloadWriter(DownloadInfo downloadInfo, RawWriter writer, ProgressListener progressListener) throws BaseException {
        this.listener = progressListener;
        // outputFile is assigned before the forwarding stream is built. If openFile throws, the
        // constructor fails and no stream is created.
        this.outputFile = openFile(downloadInfo, progressListener);
        this.stream = new ForwardingDownloadWriter(writer, this);
    }

    public DownloadWriter getStream() {
        return stream;
    }

    @Override
    public void write(@NonNull WriteChunk writeChunk) throws IOException {
        outputFile.write(writeChunk.buffer, 0, writeChunk.length);
        // The listener hears the chunk's length only after the file write returns, so a write that
        // throws reports no bytes.
        listener.onBytesWritten(writeChunk.length);
    }

    public void flush() throws IOException {
        outputFile.flush();
    }

    public void sync() throws IOException {
        outputFile.sync();
    }

    public void closeQuietly() {
        DownloadUtils.safeClose(outputFile);
    }

    public ProgressListener getListener() {
        return listener;
    }

    // Opens the temp file and moves it to the listener's current offset.
    private FileHolder openFile(DownloadInfo downloadInfo, ProgressListener progressListener) throws BaseException {
        // -1 is passed when the task's settings have no flush_buffer_size_byte entry.
        FileHolder fileHolder = DownloadUtils.createOutputFile(downloadInfo, downloadInfo.getTempPath(), downloadInfo.getTempName(), DownloadSettings.forTask(downloadInfo.getId()).getInt("flush_buffer_size_byte", -1));
        try {
            // Positions writes at the listener's offset. For example, with an offset of 4096 the
            // first chunk lands at byte 4096 of the temp file.
            fileHolder.seek(progressListener.getCurrentOffset());
            return fileHolder;
        } catch (IOException e) {
            // A seek failure closes the file and surfaces as BaseException 1054, keeping the
            // IOException as cause.
            DownloadUtils.safeClose(fileHolder);
            throw new BaseException(1054, e);
        }
    }
}
