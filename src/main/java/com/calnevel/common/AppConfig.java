/*
 * Holds process-wide settings in mutable static fields that callers fill through init and the
 * setters. Nothing here checks the values or coordinates concurrent writes.
 */
package com.calnevel.common;

public final class AppConfig {
    public static String mAppTag = "unknown";
    public static boolean mDebug = false;
    public static String mVersion;
    public static String   mIMEI;
    public static String   mOAID;
    public static String mChannel = "";

    public static String mPSecret;
    public static String mPKey;
    public static String mIv;


    /**
     * A null appTag leaves mAppTag at its current value, initially "unknown", while channel and
     * version are assigned even when null.
     */
    public static void init(String chanel, String version, String appTag) {
        mChannel = chanel;
        mVersion = version;
        if (appTag != null) {
            mAppTag = appTag;
        }
    }

    public static void setIMEI(String value) {
        mIMEI = value;
    }

    public static void setOAID(String value) {
        mOAID = value;
    }

    /**
     * The vkey argument is stored in mPSecret, not in a field named after it.
     */
    public static void setPkey(String pkey, String vkey, String iv) {
        mPKey = pkey;
        mPSecret = vkey;
        mIv = iv;
    }

    public static void setDebug() {
        mDebug = true;
    }

}
