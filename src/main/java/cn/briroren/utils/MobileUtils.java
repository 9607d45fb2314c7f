/*
 * Returns null for null input; NO_WRAP keeps the result on one line, so "123" gives "MTIz".
 */
package cn.briroren.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The phone number as the login endpoints take it: Base64 of its digits, which the server
 * reverses.
 */
public class MobileUtils {

    public static String encryptPhone(String phone) {
        if (phone == null) {
            return null;
        }
        return Base64.encodeToString(phone.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
