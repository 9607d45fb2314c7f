/*
 * Returns a user agent string and caches it through SPUtil after the first non-empty result, so
 * later calls only read storage. It tries WebSettings.getDefaultUserAgent first, then a temporary
 * WebView on the main thread, and finally the http.agent system property.
 */
package cn.briroren.utils;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.xiaochushuo.base.util.SPUtil;

/**
 * 获取UA
 */
public class UAUtil {

  private static final String SP_CACHE_UA = "SP_CACHE_UA";

  public static String getUserAgent(Context context) {
    String userAgent = SPUtil.getString(SP_CACHE_UA);
    // An empty or null result is not stored, so the lookup runs again on the next call.
    if (TextUtils.isEmpty(userAgent)) {
      // getDefaultUserAgent exists only from API 17 on.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        try {
          userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
          userAgent = getUserAgentWithWebViewOrProperty(context);
        }
      } else {
        userAgent = getUserAgentWithWebViewOrProperty(context);
      }
      if (!TextUtils.isEmpty(userAgent)) {
        SPUtil.putString(SP_CACHE_UA, userAgent);
      }
    }
    return userAgent;
  }

  private static String getUserAgentWithWebViewOrProperty(Context context) {
    String userAgent = "";
    // A WebView may only be created on the main thread, so other threads go straight to the system
    // property.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      try {
        WebView webView = new WebView(context);
        userAgent = webView.getSettings().getUserAgentString();

        ViewParent webParent = webView.getParent();
        if (webParent != null && webParent instanceof ViewGroup) {
          ((ViewGroup) webParent).removeView(webView);
        }

        webView.stopLoading();
        webView.clearView();
        webView.removeAllViews();
        // The WebView is only needed to read its settings, and destroying it releases its
        // resources at once.
        webView.destroy();
      } catch (Exception e) {
        e.printStackTrace();
        try {
          // System.getProperty returns null when the property is unset, so this method and
          // getUserAgent can return null.
          userAgent = System.getProperty("http.agent");
        } catch (Exception e1) {
          e1.printStackTrace();
        }
      }
    } else {
      try {
        userAgent = System.getProperty("http.agent");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return userAgent;
  }
}
