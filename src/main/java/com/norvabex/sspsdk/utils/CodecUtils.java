/*
 * Static helpers with no state; each call works only on its argument, except generateId, which
 * uses the thread's random source.
 */
package com.norvabex.sspsdk.utils;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The encoding of stored configs, tokens and reported messages (Base64 of the UTF-8 text), the
 * digest that tells configs apart (MD5, hex) and random ids.
 */
public class CodecUtils {

    public static String encode(String text) {
        // Null encodes to an empty string; NO_WRAP leaves out line breaks, so "ab" gives "YWI=" on
        // one line.
        return text == null ? "" : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Returns null when the text is not Base64.
     */
    public static String decode(String text) {
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String digest(String text) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes and %032x pads them back, so the digest is
            // always 32 lowercase hex characters.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int generateId() {
        // Any int, negative or zero included; ids are random and not checked for clashes.
        return ThreadLocalRandom.current().nextInt();
    }
}
