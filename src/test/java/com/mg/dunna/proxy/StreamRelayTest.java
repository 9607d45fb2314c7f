/*
 * Checks that StreamRelay.run copies its input to its output until the end or an error, and
 * releases the latch either way. 20000 random bytes arrive intact with three flushes. An input
 * that fails on its second read leaves only the first byte copied, and the latch is still counted
 * down.
 */
package com.mg.dunna.proxy;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamRelayTest {

    @Test
    public void copiesInFlushedChunksToTheEndThenCountsDown() {
        byte[] data = new byte[20000];
        // Seeded, so the data and the flush count are the same on every run.
        new Random(1).nextBytes(data);
        int[] flushes = {0};
        // Counts flush calls only; the data still lands in the buffer.
        ByteArrayOutputStream out = new ByteArrayOutputStream() {
            @Override
            public void flush() {
                flushes[0]++;
            }
        };
        CountDownLatch latch = new CountDownLatch(1);
        new StreamRelay(new ByteArrayInputStream(data), out, null, latch).run();
        assertArrayEquals(data, out.toByteArray());
        assertEquals(3, flushes[0]);
        assertEquals(0, latch.getCount());
    }

    @Test
    public void anErrorEndsTheRelayAndStillCountsDown() {
        InputStream failing = new InputStream() {
            int reads;

            @Override
            public int read() throws IOException {
                throw new IOException("reset");
            }

            @Override
            public int read(byte[] b) throws IOException {
                // The first call yields one byte, 7; the second throws.
                if (reads++ > 0) throw new IOException("reset");
                b[0] = 7;
                return 1;
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CountDownLatch latch = new CountDownLatch(1);
        new StreamRelay(failing, out, null, latch).run();
        assertArrayEquals(new byte[]{7}, out.toByteArray());
        assertEquals(0, latch.getCount());
    }
}
