/*
 * Covers CryptoUtil's gzip-and-encrypt payloads and PayloadCodec's header. A long text
 * round-trips, the header splits into "1024" and a ten-digit number, and an empty stream decrypts
 * to null. Three inputs are refused: one changed first character fails the md5 check, a different
 * key fails the crc32 check, and 63 characters are too few to parse.
 */
package com.mg.ad;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {

    /**
     * Reads the whole encrypted stream as UTF-8 text, which is the payload form the other calls
     * take.
     */
    static String encrypt(String text) throws Exception {
        return new String(CryptoUtil.getEncryptStreamGz(text).readAllBytes(), "utf-8");
    }

    static ByteArrayOutputStream bytes(String s) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(s.getBytes("utf-8"));
        return out;
    }

    @Test
    public void aPayloadRoundTripsWithItsHeaderAndCrc() throws Throwable {
        String text = "番茄炒蛋 recipe ".repeat(20);
        String payload = encrypt(text);
        assertEquals(text, CryptoUtil.getDecryptStreamToStringGZ(bytes(payload)));
        String[] parts = PayloadCodec.parse(payload);
        assertEquals("1024", parts[0]);
        assertTrue(parts[1].matches("\\d{10}"));
        assertNull(CryptoUtil.getDecryptStreamToStringGZ(new ByteArrayOutputStream()));
    }

    @Test
    public void tamperedWrongKeyedOrShortPayloadsAreRefused() throws Exception {
        String payload = encrypt("hello");
        // Swaps the first character for one that surely differs from it.
        String tampered = (payload.charAt(0) == 'A' ? 'B' : 'A') + payload.substring(1);
        assertTrue(assertThrows(Exception.class, () -> CryptoUtil.getDecryptStreamToStringGZ(bytes(tampered)))
                .getMessage().startsWith("md5 check failed"));
        assertEquals("crc32 check failed", assertThrows(Exception.class,
                () -> CryptoUtil.decryptToByte(CryptoUtil.PKEY, "OTHER_KEY", "IV_PLACEHOLDER", payload)).getMessage());
        assertEquals("unvalid input params", assertThrows(Exception.class,
                () -> PayloadCodec.parse(payload.substring(0, 63))).getMessage());
    }
}
