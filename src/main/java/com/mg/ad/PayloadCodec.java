/*
 * Frames encrypted payloads for transport and checks them on receipt. encryptFromByte encrypts the
 * data, prefixes the key and a CRC32 of the plain data, Base64-encodes the whole and weaves in an
 * MD5 of that Base64 text. parse undoes the weave, verifies the MD5 and splits the decoded text
 * back into key, CRC32 and encrypted body at fixed offsets, so it expects a four-character key and
 * a ten-character CRC32 field.
 */
package com.mg.ad;

import android.util.Base64;

import java.net.URLDecoder;
import java.net.URLEncoder;

public final class PayloadCodec {
    // interleaves the first 32 Base64 chars with the 32 chars of their MD5 in 8-char blocks
    public static String encryptFromByte(String key, String schKey, String ivKey, byte[] data) throws Exception {
        String encryptData = AesEncoder.encode(data, key, schKey, ivKey);
        long crc32 = CheckUtil.getCrc32(data);
        byte[] payloadBytes = (key + CheckUtil.formatStr2Len(10, String.valueOf(crc32)) + encryptData).getBytes();
        String base64 = Base64.encodeToString(payloadBytes, Base64.DEFAULT);
        String md5 = CheckUtil.getMd5(base64);
        // Base64 shorter than 32 characters is rejected, since the weave takes four 8-character
        // blocks from it.
        if (CheckUtil.isEmpty(md5) || CheckUtil.isEmpty(base64) || md5.length() < 32 || base64.length() < 32) {
            throw new Exception("unvalid input params");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // With Base64 B and digest M the output begins B[0,8) M[0,8) B[8,16) M[8,16) and so
            // on, 64 characters in all, followed by B from index 32.
            sb.append(base64.substring(i * 8, (i + 1) * 8));
            sb.append(md5.substring(i * 8, (i + 1) * 8));
        }
        sb.append(base64.substring(32, base64.length()));
        // URL-encoding keeps Base64's '+', '/' and '=' intact in transit.
        return URLEncoder.encode(sb.toString(), "UTF-8");
    }

    // even 8-char blocks hold the Base64 payload, odd blocks its MD5
    public static String[] parse(String str) throws Exception {
        String sSrc = URLDecoder.decode(str, "UTF-8");
        // 64 characters is the minimum that holds four data blocks and four digest blocks.
        if (CheckUtil.isEmpty(sSrc) || sSrc.length() < 64) {
            throw new Exception("unvalid input params");
        }
        StringBuilder sb = new StringBuilder(),
                sbPrime = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            if (i % 2 == 0) {
                sbPrime.append(sSrc.substring(i * 8, (i + 1) * 8));
            } else {
                sb.append(sSrc.substring(i * 8, (i + 1) * 8));
            }
        }
        sbPrime.append(sSrc.substring(64, sSrc.length()));
        String md5 = CheckUtil.getMd5(sbPrime.toString());
        // Both digests are left-padded to 32 characters before a case-insensitive comparison, so a
        // hex form that drops leading zeros still matches.
        while (md5.length() != 32) {
            md5 = "0" + md5;
        }
        String storedMd5 = sb.toString();
        while (storedMd5.length() != 32) {
            storedMd5 = "0" + storedMd5;
        }
        if (!md5.equalsIgnoreCase(storedMd5)) {
            throw new Exception("md5 check failed, sbmd5=" + sb.toString() + "; srcmd5=" + CheckUtil.getMd5(sbPrime.toString()));
        }
        String payload = new String(Base64.decode(sbPrime.toString(), Base64.DEFAULT));
        // Fixed offsets give a 4-character key, a 10-character CRC32 field and the remaining
        // encrypted body.
        return new String[]{payload.substring(0, 4), payload.substring(4, 14), payload.substring(14, payload.length())};
    }
}
