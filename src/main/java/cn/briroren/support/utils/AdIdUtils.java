/*
 * Picks an ad app id by the running package name: one value for each of two known packages, and an
 * empty string for any other package.
 */
package cn.briroren.support.utils;

import com.xiaochushuo.base.base.BaseApplication;
import com.xiaochushuo.base.util.PackageUtil;

public class AdIdUtils {

    public static String getAdId() {
        String packageName = PackageUtil.getPackageName(BaseApplication.getInstance());
        if ("cn.briroren".equals(packageName)) {
            return "YOUR_AD_APP_ID";
        }
        if ("cn.ecooktwo".equals(packageName)) {
            return "YOUR_SECOND_AD_APP_ID";
        }
        return "";
    }
}
