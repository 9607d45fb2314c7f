/*
 * Decides whether an ad's click URL must be fetched again to get the real download link, then
 * fetches it on a new thread. The JSON reply's "data" object gives "dstlink", which becomes the
 * apk URL, and optionally "clickid". The click id replaces the %%CLICKID%% placeholder in the
 * task's tracking URLs for each type in TRACK_TYPES. The result goes back through
 * GdtApiAdCallback, invoked on that background thread.
 */
package com.pelmelio.legacy;

import android.text.TextUtils;
import android.util.SparseArray;

import com.calnevel.common.Logger;
import com.mg.ad.HttpClient;
import com.lannotia.api.pub.bean.AdCreative;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 广点通下载类广告帮助类
 */
public class GdtApiAdHelper {


  public static boolean isNeedReloadUrl(AdCreative adCreative) {
    try {
      // Type 1 needs a reload at once; otherwise the decision depends on the title's URL prefix
      // and the tracking links.
      if (adCreative.type == 1) {
        return true;
      }
      // A null creative or title throws here, and the catch makes the method return false.
      String title = adCreative.title.toLowerCase();
      boolean isGdt = false;
      if (!TextUtils.isEmpty(title)) {
        isGdt = title.startsWith("http://c.gdt.qq.com/gdt_mclick.fcg?") || title.startsWith(
            "http://c2.gdt.qq.com/gdt_mclick.fcg?");
      }
      if (isGdt) {
        //可能是广点通的广告url
        for (int i = 0; i < TRACK_TYPES.length; i++) {
          int type = TRACK_TYPES[i];
          if (!TextUtils.isEmpty("%%CLICKID%%")) {
            //有可能是要替换%%CLICKID%%的链接地址
            ArrayList<String> list = adCreative.extra.getByType(type);
            // Returns true on the first tracking URL of any listed type that still holds the
            // placeholder.
            if (list != null && list.size() > 0) {
              for (String url : list) {
                if (!TextUtils.isEmpty(url) && url.contains("%%CLICKID%%")) {
                  return true;
                }
              }
            }
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return false;
  }

  public static ArrayList<String> replaceNotifyUrlKeyword(ArrayList<String> list,
      String keyWord, String value) {
    //替换字符串中间的关键字(主要用于%%CLICKID%% ==> click id)
    ArrayList<String> newList = new ArrayList<String>();
    try {
      if (!TextUtils.isEmpty(keyWord) && list != null) {
        for (int i = 0; i < list.size(); i++)
        {
          String url = list.get(i);
          url = url.replace(keyWord, value);
          newList.add(url);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return newList;

  }

  // 需要替换%%CLICKID%%的广告跟踪链接类型
  public static final int[] TRACK_TYPES = {
      8,
      4,
      5,
      6,
      3,
  };



  public static class GdtAdInfo {

    public String apkUrl; //下载链接
    /**
     * Keyed by track type; it holds the click-id-substituted list for each type in TRACK_TYPES.
     */
    public final SparseArray<ArrayList<String>> trackUrls = new SparseArray<>(); //广告跟踪链接,可添加入不同的通知链接

  }

  public interface GdtApiAdCallback {

    void onLoaded(GdtAdInfo info); // 加载的下载信息

    void onFailed(GdtAdInfo ai, String msg);
  }


  /**
   * 拿真实的下载链接,必须要clickid，替换%%CLICKID%%占位符
   */
  public static boolean getGdtApiAdApkInfo(final ApkManager.TaskInfo task, final GdtApiAdCallback callback) {
    // Invalid input returns false synchronously and the callback is never called.
    if (task == null || task.downloadInfo == null || TextUtils.isEmpty(task.downloadInfo.url)
        || callback == null) {
      return false;
    }
    final String url = task.downloadInfo.url;
    final GdtAdInfo ai = new GdtAdInfo();
    Logger.d("GdtApiAdHelper", "getGdtApiAdApkInfo(), url=" + url);
    try {
      Thread th = new Thread(new Runnable() {
        @Override
        public void run() {
          Logger.d("GdtApiAdHelper", "start reload url. url=" + url);
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          try {
            HttpClient.get(url, null, baos);
            if (baos.size() > 0) {
              String result = baos.toString("utf-8");
              Logger.d("GdtApiAdHelper", "getGdtApiAdApkInfo() return json=" + result);
              JSONObject notifyJson = new JSONObject(result);
              if (notifyJson.has("data")) {
                JSONObject objData = notifyJson.getJSONObject("data");
                String dstlink = null;
                String clickid = null;
                if (objData.has("dstlink")) {
                  dstlink = objData.getString("dstlink");
                }
                if (objData.has("clickid")) {
                  clickid = objData.getString("clickid");
                }
                if (dstlink != null && dstlink.length() > 0) {
                  // The apk URL is set whenever dstlink is non-empty; with no clickid, trackUrls
                  // stays empty but onLoaded is still called.
                  ai.apkUrl = dstlink; //需要更新下载链接地址
                  if (clickid != null) {
                    //尝试更新广告链接里面的%%CLICKID%%
                    for (int i = 0; i < TRACK_TYPES.length; i++) {
                      int type = TRACK_TYPES[i];
                      // A null trackInfo throws here and ends up in onFailed through the catch
                      // below.
                      ArrayList<String> list = task.trackInfo.getByType(type);
                      list = replaceNotifyUrlKeyword(list, "%%CLICKID%%", clickid);
                      ai.trackUrls.put(type, list);
                    }
                  }
                  callback.onLoaded(ai);
                } else {
                  callback.onFailed(ai, "download url is empty");
                }
              } else {
                callback.onFailed(ai, "data format error");
              }
            } else {
              callback.onFailed(ai, "no response return");
            }
          } catch (Throwable e) {
            try {
              // This also runs if onLoaded itself throws, so a callback can receive onLoaded
              // followed by onFailed; malformed JSON lands here too.
              callback.onFailed(ai, "catch exception:" + e.getMessage());
            } catch (Throwable th) {
            }
            e.printStackTrace();
            Logger.d("GdtApiAdHelper", "reload url catch " + e.getMessage());
          }
        }
      });
      th.setName("gdtapihelper");
      // Priority 5 + 2 = 7.
      th.setPriority(Thread.NORM_PRIORITY + 2);
      th.start();
      // True only means the thread was started; success or failure arrives later through the
      // callback.
      return true;
    } catch (Throwable th) {
      th.printStackTrace();
      Logger.d("GdtApiAdHelper", "getGdtApiAdApkInfo() catch " + th.getMessage());
    }
    return false;
  }


}
