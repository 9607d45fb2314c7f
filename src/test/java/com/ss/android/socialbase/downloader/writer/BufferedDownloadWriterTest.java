/*
 * These tests check BufferedDownloadWriter against a real temporary file. The writer opens the
 * file named by a DownloadInfo, seeks to the offset its ProgressListener gives, writes chunks
 * there and reports each chunk's length back. A failing seek must become BaseException 1054, and a
 * failing write must report nothing.
 */
package com.ss.android.socialbase.downloader.writer;

import static org.junit.Assert.*;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BufferedDownloadWriterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A listener with a fixed offset that records, in order, every length the writer reports.
     */
    static class Progress implements DownloadWriter.ProgressListener {
        final long offset;
        final List<Integer> written = new ArrayList<>();

        Progress(long offset) {
            this.offset = offset;
        }

        @Override
        public long getCurrentOffset() {
            return offset;
        }

        @Override
        public void onBytesWritten(int length) {
            written.add(length);
        }
    }

    static DownloadWriter.WriteChunk chunk(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        // The buffer is four bytes longer than the text, so the writer must honour the chunk's
        // length or extra zero bytes would reach the file.
        byte[] buffer = new byte[bytes.length + 4];
        System.arraycopy(bytes, 0, buffer, 0, bytes.length);
        return new DownloadWriter.WriteChunk(buffer, bytes.length);
    }

    @Test
    public void chunksLandAtTheListenersOffsetAndAreReported() throws Exception {
        File temp = folder.newFile("a.apk.tmp");
        // Ten known bytes first, so the result shows where the chunks landed and that the bytes
        // after them stay.
        Files.write(temp.toPath(), "0123456789".getBytes(StandardCharsets.US_ASCII));
        Progress progress = new Progress(4);
        BufferedDownloadWriter writer = new BufferedDownloadWriter(new DownloadInfo(1, folder.getRoot().getPath(), "a.apk.tmp"), null, progress);
        writer.getStream().write(chunk("ab"));
        writer.write(chunk("cde"));
        writer.flush();
        writer.sync();
        writer.closeQuietly();
        // A second closeQuietly on a closed writer must not throw.
        writer.closeQuietly();
        // From offset 4, "ab" fills bytes 4 and 5 and "cde" fills bytes 6 to 8, leaving the final
        // 9. The stream and the writer share one position, and the file is neither truncated nor
        // extended.
        assertEquals("0123abcde9", new String(Files.readAllBytes(temp.toPath()), StandardCharsets.US_ASCII));
        assertEquals(List.of(2, 3), progress.written);
        assertSame(progress, writer.getListener());
    }

    @Test
    public void aFailedSeekIsError1054AndAFailedWriteReportsNothing() throws Exception {
        DownloadInfo info = new DownloadInfo(1, folder.getRoot().getPath(), "b.tmp");
        // Seeking to offset -1 throws an IOException, which the constructor wraps as error code
        // 1054 with that IOException as cause.
        BaseException e = assertThrows(BaseException.class, () -> new BufferedDownloadWriter(info, null, new Progress(-1)));
        assertEquals(1054, e.getErrorCode());
        assertTrue(e.getCause() instanceof IOException);

        Progress progress = new Progress(0);
        BufferedDownloadWriter writer = new BufferedDownloadWriter(info, null, progress);
        writer.closeQuietly();
        assertThrows(IOException.class, () -> writer.write(chunk("x")));
        // The write failed after close, and the empty list shows progress is reported only once a
        // write succeeds.
        assertTrue(progress.written.isEmpty());
    }
}
