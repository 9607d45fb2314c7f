/*
 * Converts between plain strings and the framed, encrypted payload format. Outgoing text is
 * gzipped and handed to PayloadCodec for encryption and framing. Incoming bytes are unframed by
 * PayloadCodec, AES-decrypted, checked against their embedded CRC32 and gunzipped. On the decrypt
 * side the AES key comes from an MD5 hex string of the payload key joined with a second key, so
 * both ends must share that key and the IV.
 */
package com.mg.ad;

import android.util.Base64;

import com.calnevel.common.DeviceUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil {

    public static String PKEY = "1024";

    /**
     * Returns the 32-character uppercase hex MD5 of the UTF-8 bytes, or null if hashing fails;
     * bytes below 16 get a leading zero so each byte gives exactly two digits, e.g. 0x0A becomes
     * "0A" rather than "A".
     */
    public static String md5Upper(String str) {
        String md5 = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] digestBytes = digest.digest(str.getBytes("utf-8"));
            String md5str = null;
            StringBuffer buf = null;
            if (digestBytes != null) {
                buf = new StringBuffer();
                for (int i = 0; i < digestBytes.length; i++) {
                    int bt = digestBytes[i] & 0xff;
                    if (bt < 16) {
                        buf.append(0);
                    }
                    buf.append(Integer.toHexString(bt).toUpperCase());
                }
            }
            if (buf != null) {
                md5str = buf.toString();
            }
            md5 = md5str;
        } catch (Exception e) { }
        return md5;
    }

    // AES key is the second half of the uppercase MD5 hex of key + schKey; the IV is padded to 16 bytes
    public static byte[] decodeToByte(String data, String key, String schKey, String ivKey) throws Exception {
        // Null or empty data or second key returns null rather than throwing.
        if (data != null && schKey != null && !data.isEmpty() && !schKey.isEmpty()) {
            // The input is URL-decoded first, then Base64-decoded into the raw ciphertext.
            byte[] decodeFromBase64 = Base64.decode(URLDecoder.decode(data, "UTF-8"), Base64.DEFAULT);
            byte[] decryptedData = null;
            try {
                IvParameterSpec ips = null;
                if (ivKey != null && !ivKey.isEmpty()){
                    byte[] ivBtmp;
                    if (ivKey.isEmpty()) {
                        ivBtmp = null;
                    } else {
                        byte[] ivByte = null;
                        try {
                            // Arrays.copyOf pads with zero bytes or truncates to the 16-byte AES
                            // block size, e.g. a 10-byte IV string gets six trailing zeros.
                            ivByte = Arrays.copyOf(ivKey.getBytes("utf-8"), 16);
                        } catch (UnsupportedEncodingException e) { }
                        ivBtmp = ivByte;
                    }
                    ips = new IvParameterSpec(ivBtmp);
                }
                String stringMd5 = md5Upper(key + schKey);
                if (stringMd5 != null) {
                    byte[] md5Byte = stringMd5.getBytes("utf-8");
                    // The uppercase hex digest is 32 ASCII bytes, so offset 16 and length 16 give
                    // a 16-byte AES-128 key made of the last 16 hex characters.
                    SecretKeySpec keySpec = new SecretKeySpec(md5Byte, md5Byte.length / 2, md5Byte.length / 2, "AES");
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    if (ips != null) {
                        cipher.init(Cipher.DECRYPT_MODE, keySpec, ips);
                    } else {
                        cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    }
                    decryptedData = cipher.doFinal(decodeFromBase64);
                }
            } catch (Exception e2) { }
            if (decryptedData == null) {
                return null;
            }
            return decryptedData;
        } else {
            return null;
        }
    }

    /**
     * Unframes the payload into key, CRC32 field and encrypted body, decrypts the body, and
     * returns it only when its CRC32 equals the stored value; a mismatch throws.
     */
    public static byte[] decryptToByte(String pkey, String schKey, String ivKey, String payload) throws Exception {
        String[] parts = PayloadCodec.parse(payload);
        String payloadKey = parts[0];
        String encrypted = parts[2];
        String crc32 = parts[1]; // 10 chars

        byte[] decData = decodeToByte(encrypted, payloadKey, schKey, ivKey);
        long descCRC32 = CheckUtil.getCrc32(decData);
        // Long.parseLong throws NumberFormatException if the CRC32 field is not a plain decimal
        // number.
        long srcCRC32 = Long.parseLong(crc32);

        if (descCRC32 == srcCRC32) {
            return decData;
        } else {
            throw new Exception("crc32 check failed");
        }
    }

    /**
     * An empty buffer gives null; otherwise the bytes are read as the UTF-8 framed payload,
     * decrypted and verified, then gunzipped and decoded as UTF-8.
     */
    public static String getDecryptStreamToStringGZ(ByteArrayOutputStream bOutPut) throws Throwable {
        byte[] bytes = bOutPut.toByteArray();
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        byte[] dty = decryptToByte(PKEY, "SECRET_KEY_PLACEHOLDER", "IV_PLACEHOLDER", new String(bytes, "utf-8"));
        ByteArrayOutputStream ungzip = DeviceUtil.ungzip(dty);
        return new String(ungzip.toByteArray(), "utf-8");
    }

    /**
     * Inverse of getDecryptStreamToStringGZ: gzips the content, encrypts and frames it with the
     * same key values, and wraps the framed string's UTF-8 bytes in a stream usable as an HTTP
     * request body.
     */
    public static InputStream getEncryptStreamGz(String content) throws Exception {
        ByteArrayInputStream sbs = null;
        ByteArrayOutputStream gzip = DeviceUtil.gzip(content.getBytes());
        sbs = new ByteArrayInputStream(PayloadCodec.encryptFromByte(PKEY, "SECRET_KEY_PLACEHOLDER", "IV_PLACEHOLDER", gzip.toByteArray()).getBytes("utf-8"));
        return sbs;
    }
}
