/*
 * Encrypts bytes into a URL-encoded string, building a new cipher on each call.
 */
package com.mg.ad;

import android.util.Base64;

import java.net.URLEncoder;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encrypting side of CryptoUtil.decodeToByte: AES/CBC with the second half of the uppercase
 * MD5 hex of key + schKey, the IV padded to 16 bytes, then Base64 and URL encoding.
 */
public final class AesEncoder {
    public static String encode(byte[] data, String key, String schKey, String ivKey) throws Exception {
        byte[] md5Byte = CryptoUtil.md5Upper(key + schKey).getBytes("utf-8");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // With a 32-character digest the key is its last 16 bytes, so the cipher is AES-128;
        // Arrays.copyOf zero-fills a short IV and cuts a long one.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5Byte, md5Byte.length / 2, md5Byte.length / 2, "AES"),
                new IvParameterSpec(Arrays.copyOf(ivKey.getBytes("utf-8"), 16)));
        // Base64.DEFAULT adds line breaks, which URL encoding turns into %0A, along with escaping
        // '+', '/' and '='.
        return URLEncoder.encode(Base64.encodeToString(cipher.doFinal(data), Base64.DEFAULT), "UTF-8");
    }
}
