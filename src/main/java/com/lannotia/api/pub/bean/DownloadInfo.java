/*
 * Holds one app download's settings and moves them three ways: the copy constructor,
 * createFromJson and toJson. A new field has to be added to all three, and to toString if it
 * should show. A field left out of one of them is silently dropped on that path.
 */
package com.lannotia.api.pub.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Download details for an app ad. The JSON uses string keys "1" to "19", and createFromJson and
 * toJson must use the same key for each field.
 */
public final class DownloadInfo {
    //一般下载
    public static final int DOWNLOAD_TYPE_NORMAL = 0;
    //通过webview下载
    public static final int DOWNLOAD_TYPE_WEB_VIEW = 1;
    /**
     * 下载URL
     */
    public String url;
    /**
     * 下载类型： 0- 一般下载，1- 通过webview下载
     */
    public int downloadType;
    /**
     * 重复下载展示次数
     */
    public int repeatDownTime;
    /**
     * 下载包名
     */
    public String pkgName;

    /**
     * 包MD5
     */
    public String pkgMd5;
    /**
     * 包大小
     */
    public long pkgSizeKB;
    /**
     * 下载后是否自动安装
     */
    public boolean installOnDownload = true;
    /**
     * 安装好是否自动打开
     */
    public boolean openOnInstalled;
    // 下载优先级
    public int priority = -1;
    // 最大重试次数
    public int maxRetry = -1;
    // 是否自动开始下载
    public boolean autoStart;
    // 标题
    public String title;
    // 应用名
    public String appName;
    // 应用图标
    public String iconUrl;
    // 应用版本
    public int versionCode;
    // DeepLink
    public String deepLink;
    // 校验MD5
    public String md5Alt;
    // 扩展字段
    public String extra;
    // 应用特征 - 展示用
    public ArrayList<DownloadFeature> features;

    /**
     * Keeps the field defaults; createFromJson starts from it and then overwrites every scalar
     * field.
     */
    public DownloadInfo() {
    }

    /**
     * Copies every field. A null argument leaves the defaults: installOnDownload true, priority
     * and maxRetry -1. The features list is new, but its DownloadFeature items are shared with the
     * source, and an empty source list leaves features null.
     */
    public DownloadInfo(DownloadInfo info) {
        if (info != null) {
            this.url = info.url;
            this.downloadType = info.downloadType;
            this.repeatDownTime = info.repeatDownTime;
            this.pkgName = info.pkgName;
            this.pkgMd5 = info.pkgMd5;
            this.pkgSizeKB = info.pkgSizeKB;
            this.installOnDownload = info.installOnDownload;
            this.openOnInstalled = info.openOnInstalled;
            this.priority = info.priority;
            this.maxRetry = info.maxRetry;
            this.autoStart = info.autoStart;
            this.title = info.title;
            this.appName = info.appName;
            this.iconUrl = info.iconUrl;
            this.versionCode = info.versionCode;
            this.deepLink = info.deepLink;
            this.md5Alt = info.md5Alt;
            this.extra = info.extra;
            if (info.features != null && info.features.size() > 0) {
                this.features = new ArrayList<>();
                this.features.addAll(info.features);
            }
        }
    }

    /**
     * object must not be null. A missing key gives "", 0 or false, not the field defaults: with no
     * "9", installOnDownload ends false, and with no "7" or "8", priority and maxRetry end at 0,
     * not -1.
     */
    public static DownloadInfo createFromJson(JSONObject object) {
        DownloadInfo instance = new DownloadInfo();
        // optString turns a non-string value into its text, so a number 12 under "1" gives the url
        // "12".
        instance.url = object.optString("1");
        instance.pkgName = object.optString("2");
        instance.pkgMd5 = object.optString("3");
        // optLong keeps sizes beyond the int range, and a value that is not numeric gives 0.
        instance.pkgSizeKB = object.optLong("4");
        instance.downloadType = object.optInt("5");
        instance.repeatDownTime = object.optInt("6");
        instance.priority = object.optInt("7");
        instance.maxRetry = object.optInt("8");
        // optBoolean also accepts the strings "true" and "false"; any other value gives false.
        instance.installOnDownload = object.optBoolean("9");
        instance.openOnInstalled = object.optBoolean("10");
        instance.autoStart = object.optBoolean("11");
        instance.title = object.optString("12");
        instance.appName = object.optString("13");
        instance.iconUrl = object.optString("14");
        instance.versionCode = object.optInt("15");
        instance.deepLink = object.optString("16");
        instance.md5Alt = object.optString("17");
        instance.extra = object.optString("18");
        // optJSONArray gives null for a missing or non-array "19", which leaves features null.
        JSONArray array = object.optJSONArray("19");
        // Non-object entries and features without a name are skipped, so features can end up an
        // empty list rather than null.
        if (array != null && array.length() > 0) {
            instance.features = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object1 = array.optJSONObject(i);
                if (object1 != null) {
                    DownloadFeature feature = DownloadFeature.createFromJson(object1);
                    if (feature != null) {
                        instance.features.add(feature);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * putOpt skips null values and put with null removes the key, so null strings are left out
     * rather than written.
     */
    public final JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            // putOpt always writes numbers and booleans, so keys "4" to "11" are present in every
            // result.
            object.putOpt("1", url);
            object.putOpt("2", pkgName);
            object.putOpt("3", pkgMd5);
            object.putOpt("4", pkgSizeKB);
            object.putOpt("5", downloadType);
            object.putOpt("6", repeatDownTime);
            // priority and maxRetry are written even at -1, so the -1 default survives a round
            // trip, unlike a missing key read by createFromJson.
            object.putOpt("7", priority);
            object.putOpt("8", maxRetry);
            // installOnDownload is always written, so a round trip keeps a true default even
            // though createFromJson reads an absent "9" as false.
            object.putOpt("9", installOnDownload);
            object.putOpt("10", openOnInstalled);
            object.putOpt("11", autoStart);
            object.put("12", title);
            object.put("13", appName);
            object.put("14", iconUrl);
            object.put("15", versionCode);
            object.put("16", deepLink);
            object.put("17", md5Alt);
            object.put("18", extra);
            // An empty list writes no "19" key, which createFromJson reads back as features null,
            // matching the copy constructor.
            if (features != null && features.size() > 0) {
                JSONArray array = new JSONArray();
                // x always equals the array's current length, so put(x, value) appends.
                int x = 0;
                for (DownloadFeature feature : features) {
                    JSONObject featureJson = new JSONObject();
                    // Any Throwable here, a null feature included, is swallowed, and the entry is
                    // still appended, possibly as an empty object. A null name is dropped by put,
                    // so that feature will not survive being read back.
                    try {
                        featureJson.put("name", feature.name);
                        featureJson.put("desc", feature.desc);
                    } catch (Throwable ignore) {
                    }
                    // Each feature is written with only "name" and "desc", the keys
                    // DownloadFeature.createFromJson reads back.
                    array.put(x++, featureJson);
                }
                // Put last, so a JSONException while building the array still leaves keys "1" to
                // "18" in the returned object.
                object.put("19", array);
            }
        } catch (JSONException e) {
            // On a JSONException the object built so far is returned.
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public final String toString() {
        // Shows only the first eight fields; title, appName, features and the rest are left out.
        return "DownloadInfo{" + "url='" + url + '\'' + ", downloadType=" + downloadType + ", repeatDownTime=" + repeatDownTime + ", pkgName='" + pkgName + '\'' + ", pkgMd5='" + pkgMd5 + '\'' + ", pkgSizeKB=" + pkgSizeKB + ", installOnDownload=" + installOnDownload + ", openOnInstalled=" + openOnInstalled + '}';
    }
}
