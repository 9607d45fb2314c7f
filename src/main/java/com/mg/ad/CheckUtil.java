/*
 * Small helpers for checksums, zero padding, MD5 and empty checks.
 */
package com.mg.ad;

import java.util.zip.CRC32;

public final class CheckUtil {
    /**
     * A null input (data that did not decrypt) gives -1, which no CRC32 value equals.
     */
    public static long getCrc32(byte[] data) {
        if (data == null) return -1;
        // An empty array gives 0.
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    /**
     * Left-pads str with '0' to len characters.
     */
    public static String formatStr2Len(int len, String str) {
        StringBuilder sb = new StringBuilder();
        // A string already len long or longer comes back unchanged; for len 5 and "42" the loop
        // adds three zeros, giving "00042".
        for (int i = str.length(); i < len; i++) {
            sb.append('0');
        }
        return sb.append(str).toString();
    }

    public static String getMd5(String str) {
        return CryptoUtil.md5Upper(str);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
