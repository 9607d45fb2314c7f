package cn.briroren.support.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.xiaochushuo.base.util.PackageUtil;
import com.xiaochushuo.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AppMarketUtils {


    /**
     * 判断手机是否安装某个应用
     * 如手机是否安装手机淘宝 packageName为：com.taobao.taobao
     */
    private static boolean isAvailable(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
        //从packageInfos中将包名字逐一取出，压入packageNames中
        if (packageInfos != null) {
            // Collects every installed package name and then searches that list, so the cost grows
            // with the number of installed apps.
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    private static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            // A null or empty package name returns without starting anything or showing a toast.
            if (TextUtils.isEmpty(appPkg))
                return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With an empty marketPkg, the intent stays implicit and the system picks any app that
            // handles market: links; both public callers pass "".
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            // Needed when context is not an Activity, since starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.toast("应用市场跳转失败");
            e.printStackTrace();
        }
    }

    /**
     * 前往应用市场给App打分
     */
    public static void goToAppMarket(Context context) {
        if (!isAvailable(context, PackageUtil.getPackageName(context))) {
            ToastUtil.toast("手机未安装任何应用市场");
        }

        launchAppDetail(context, PackageUtil.getPackageName(context), "");
    }

    /**
     * 前往应用市场给App打分
     */
    public static void goToAppMarket(Context context, String packageName) {
        // Launches directly with no installed-package check.
        launchAppDetail(context, packageName, "");
    }
}
