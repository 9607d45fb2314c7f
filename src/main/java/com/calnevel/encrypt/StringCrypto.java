/*
 * Encrypts and decrypts strings with AES under a key digested from the caller's bytes, and carries
 * the ciphertext as Base64 text. Both directions build a fresh Cipher through cipher and turn any
 * failure into null.
 */
package com.calnevel.encrypt;

import android.util.Base64;

import com.calnevel.common.DeviceUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of stored strings under the MD5 of the key bytes. It is deterministic, so an
 * encrypted key can be looked up, and its URL-safe Base64 without padding can be a file name.
 * Null text, or text that does not decrypt, gives null.
 */
public final class StringCrypto {
    /**
     * decrypt uses the same flags, since URL-safe text without padding does not decode under the
     * default Base64 alphabet.
     */
    public static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    public static String encrypt(String text, byte[] key) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8")), FLAGS);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String text, byte[] key) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, FLAGS)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each call builds its own Cipher, so encrypt and decrypt share no cipher state between
     * threads.
     */
    public static Cipher cipher(int mode, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(DeviceUtil.getMD5Digest(key), "AES"));
        return cipher;
    }
}
