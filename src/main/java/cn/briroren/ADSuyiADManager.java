/*
 * Ad decisions read the consent flag that PrivacyDescActivity stores when the user agrees. Until
 * that flag is set, both boolean checks here answer false.
 */
package cn.briroren;

import com.xiaochushuo.base.util.SPUtil;

/**
 * Whether the app shows ads: only once the user has agreed to the privacy terms.
 */
public class ADSuyiADManager {
    public static boolean isShowAd() {
        return SPUtil.getBoolean(PrivacyDescActivity.AGREE_PRIVACY_DESC);
    }

    /**
     * Ads come through the AdSuyi (admobile) SDK whenever they are shown.
     */
    public static boolean isAdmobile() {
        return isShowAd();
    }

    /**
     * The list row that is masked until a reward video is watched. No ad configuration names one
     * here, so it is def.
     */
    public static int getMaskIndex(int def) {
        // The argument comes back unchanged; for example, getMaskIndex(3) gives 3.
        return def;
    }
}
