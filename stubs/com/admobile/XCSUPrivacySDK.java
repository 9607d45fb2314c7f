package com.admobile;

/**
 * Stand-in for the admobile privacy-compliance SDK (XCSUPrivacySDK): whether this install must
 * hold ads back (a new user not yet past the compliance rules). judgment sets the answer; it
 * starts false.
 */
public class XCSUPrivacySDK {
    public static boolean judgment;

    public static boolean isJudgmentNewOrOldLoadAd() {
        return judgment;
    }
}
