/*
 * Reads and writes small values in three private preference files: two one-time flags in the APPV
 * file, and integer counts under caller-supplied keys in the one-key-login and AUP files. Each
 * getter supplies the default that holds until its setter has run. Each setter commits with apply,
 * so later reads in the same process see the new value at once while the disk write happens in the
 * background.
 */
package cn.briroren.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    public static final String APPV = "cn.belrivel.appversion";
    public static final String AUP_NAME_STATIC = "cn.belrivel.aup";
    public static final String ONE_KEY_LOGIN_NAME_STATIC = "cn.belrivel.onekeylogin";

    /**
     * Returns true until setUserOneOpen has been called; no method here sets it back to true.
     */
    public static boolean getUserOneOpen(Context context) {
        //获取 sp对象
        SharedPreferences sharedPreferences = context.getSharedPreferences(APPV, Context.MODE_PRIVATE);
        //读取数据
        return sharedPreferences.getBoolean("user_one_open", true);
    }

    public static void setUserOneOpen(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APPV, Context.MODE_PRIVATE);
        //写数据
        sharedPreferences.edit().putBoolean("user_one_open", false).apply();
    }

    /**
     * Kept in the same file as the first flag but under its own key, so the two flags are set
     * independently.
     */
    public static boolean getUserSecondOpen(Context context) {
        //获取 sp对象
        SharedPreferences sharedPreferences = context.getSharedPreferences(APPV, Context.MODE_PRIVATE);
        //读取数据
        return sharedPreferences.getBoolean("user_second_open", true);
    }

    public static void setUserSecondOpen(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APPV, Context.MODE_PRIVATE);
        //写数据
        sharedPreferences.edit().putBoolean("user_second_open", false).apply();
    }


    /**
     * Returns 0 for any key never stored; the same key in getAupNum reads a separate file and so a
     * separate count.
     */
    public static int getOnekeyUserNum(Context context, String key) {
        //获取 sp对象
        SharedPreferences sharedPreferences = context.getSharedPreferences(ONE_KEY_LOGIN_NAME_STATIC, Context.MODE_PRIVATE);
        //读取数据
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * Overwrites any earlier value for key; nothing here adds to the stored count.
     */
    public static void setOnekeyUserNum(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ONE_KEY_LOGIN_NAME_STATIC, Context.MODE_PRIVATE);
        //写数据
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public static int getAupNum(Context context, String key) {
        //获取 sp对象
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUP_NAME_STATIC, Context.MODE_PRIVATE);
        //读取数据
        return sharedPreferences.getInt(key, 0);
    }

    public static void setAupNum(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUP_NAME_STATIC, Context.MODE_PRIVATE);
        //写数据
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
