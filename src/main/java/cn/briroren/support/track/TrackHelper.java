/*
 * Sends analytics events through the Umeng MobclickAgent SDK and mirrors each event to the debug
 * log; the constants are the event names and parameter key that callers pass in. typeTrack wraps
 * one value in a map and forwards it to the string-map track overload. The one-argument track
 * forwards to the context overload with a null context, which then falls back to the application
 * instance. Every send is wrapped in a try/catch, so an SDK failure only prints a stack trace and
 * never reaches the caller. A null eventId returns early in each method.
 */
package cn.briroren.support.track;

import android.content.Context;

import cn.briroren.HomeCookApplication;
import cn.briroren.support.utils.LogUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Several event names contain '#', and no method in this class replaces it, so the name is sent
 * exactly as the caller passes it.
 */
public class TrackHelper {
  public final static String CATEGORY_RECIPE_CLICK = "category_recipe_click";
  public final static String SEARCH_CATEGORY_CLICK = "search_category_click";
  public final static String SEARCH_HISTORY_CLICK = "search_history_click";
  public final static String CLASS_CATEGORY_CLICK = "class_category_click";
  public final static String HOMECOOKING_CATEGORY_CLICK = "100homecooking_category_click";
  public final static String HOMECOOKING_RECIPE_NUM = "100homecooking_recipe_num";
  public final static String NOVEL_ENTRANCE_CLICK = "novel_entrance_click";
  public final static String SEARCH_RECIPEAL_DETAIL_SHOW_SC_ALERT_CLICK = "search_recipeal_detail_#_sc_alert_click";
  public final static String RECIPEAL_DETAIL_SHOW_SC_ALERT_CLICK = "recipeal_detail_#_sc_alert_click";
  public final static String RECIPEAL_DETAIL_BANNER_AB_SHOW_GUIDE = "recipeal_detail_#_ab_#_guide";
  public final static String RECIPEAL_DETAIL_BANNER_AB_CLICK_GUIDE = "recipeal_detail_#_ab_click_guide";

  public final static String ANY_MENU_DETAIL_OPEN_COUNT = "any_menu_detail_open_count";
  public final static String ANY_MENU_DETAIL_VIDEO_PLAY_BTN_CLICK_COUNT = "any_menu_detail_video_play_btn_click_count";//进入详情后，点击播放按钮
  public final static String ANY_MENU_DETAIL_VIDEO_PLAY_COUNT = "any_menu_detail_video_play_count";
  public final static String ANY_MENU_DETAIL_VIDEO_COLLECTION_COUNT = "any_menu_detail_video_collection_count";
  public final static String ANY_MENU_DETAIL_COLLECTION_COUNT = "any_menu_detail_collection_count";
  public final static String OPEN_COOKING_MODE_COUNT = "open_cooking_mode_count"; //打开做菜模式的流程数量
  public final static String HOME_GREATEST_HITS_ANY_CLICK_COUNT = "home_greatest_hits_any_click_count";
  public final static String ANY_ALBUM_OPEN_COUNT = "any_album_open_count"; //点进任意一个菜谱专辑的数量
  public final static String HOME_TOP_SEARCH_CLICK_COUNT = "home_top_search_click_count"; //搜索（所有入口，建议在搜索流程跳转统计）
  public final static String HOME_BOTTOM_TAB_HOME_CLICK_COUNT = "home_bottom_tab_home_click_count"; //点击首页tab
  public final static String HOME_BOTTOM_TAB_MENU_CLASSIFY_CLICK_COUNT = "home_bottom_tab_menu_classify_click_count";
  public final static String START_PRIVACY_DESC_USER_COUNT = "start_privacy_desc_user_count"; //首次展示隐私时点击 用户协议
  public final static String START_PRIVACY_DESC_PRIVACY_COUNT = "start_privacy_desc_privacy_count"; //首次展示隐私时点击 完整版隐私协议
  public final static String HOME_BOTTOM_TAB_COLLECTION_CLICK_COUNT = "home_bottom_tab_collection_click_count"; //点击收藏tab的次数
  public final static String HOME_HOT_MENU_ANY_CLICK_COUNT = "home_hot_menu_any_click_count";
  public final static String HOME_HOT_MENU_LOOK_ALL_CLICK_COUNT = "home_hot_menu_look_all_click_count";

  public final static String LOGIN_CLOSE_CLICK = "login_close_click";
  public final static String SIGNUP_PRIVACY_CLICK = "Signup_privacy_click";
  public final static String SIGNUP_BUTTON_CLICK = "Signup_button_click";
  public final static String RECIPEDETAILS_READ_MOST_OF = "recipedetails_read_most_of";
  public final static String RECIPEALBUM_RECIPE_CLICK = "recipealbum_recipe_click";
  public final static String RECIPEDETAILS_TOP_RIGHT_ICON_CLICK = "recipedetails_top_right_icon_click";
  public final static String RECIPEALBUM_TOP_RIGHT_ICON_CLICK = "recipealbum_top_right_icon_click";
  public final static String REGISTIER_USER_JUDEG = "Registieredusers_judge";
  public final static String SIGNUP_VERIFICA_CODE_GET = "Signup_verificationcode_acquisition";
  public final static String SEARCH_BROWSINGHISTORY_CLICK = "search_Browsinghistory_click"; //点击浏览历史
  public final static String SIGNUP_STATUS = "Signup_status";
  public final static String PAGE_CLASS_VIEW = "page_class_view";
  public final static String HOME_PV_AND_UV = "home_pv_and_uv";
  public final static String ME_ABOUTME_CLICK = "me_aboutme_click";
  public final static String HOME_ICON_CLICK = "home_icon_click";
  /**
   * 点击顶部菜谱，视频
   */
  public final static String DEV_USR_CLICK_TOP_TAB = "dev_usr_click_top_tab";
  /**
   * 登录页面 pv
   */
  public final static String PAGE_LOGIN_VIEW = "page_login_view";
  /**
   * 进入菜谱编辑页
   */
  public final static String DEV_USR_UC_C_DETAIL_SHOW = "dev_usr_uc_c_detail_#";
  public static final String ADSUYI_COLD_INTERSTITIAL_LOAD = "ADSUYI_COLD_INTERSTITIAL_LOAD";
  public static final String ADSUYI_COLD_INTERSTITIAL_SUCCESS = "ADSUYI_COLD_INTERSTITIAL_SUCCESS";
  public static final String ADSUYI_COLD_INTERSTITIAL_FAILED = "ADSUYI_COLD_INTERSTITIAL_FAILED";
  public static final String ADSUYI_COLD_INTERSTITIAL_DISPLAY = "ADSUYI_COLD_INTERSTITIAL_DISPLAY";
  public static final String ADSUYI_INIT = "ADSUYI_INIT";
  public static final String ADSUYI_INIT_SUCCESS = "ADSUYI_INIT_SUCCESS";
  public static final String ADSUYI_INIT_FAILED = "ADSUYI_INIT_FAILED";
  public static final String ADSUYI_NO_INIT = "ADSUYI_NO_INIT";
  public static final String ADSUYI_EVENT_INIT_SDK = "adsuyi_event_init_sdk";
  /**
   * The only parameter key typeTrack writes; it is not otherwise used in this class.
   */
  public final static String KEY_TYPE = "type";


  /**
   * Builds a one-entry map and sends it, e.g. typeTrack(HOME_ICON_CLICK, "banner") sends
   * HOME_ICON_CLICK with {type=banner}; a null type is still stored, since HashMap accepts null
   * values.
   */
  public static void typeTrack(String eventId, String type) {
    if (eventId == null || HomeCookApplication.getInstance() == null) {
      return;
    }
    // Capacity 1 because exactly one entry is ever put here.
    Map<String, String> map = new HashMap<>(1);
    map.put(KEY_TYPE, type);
    track(eventId, map);
  }

  /**
   * Always uses the application instance as the context and returns without sending while that
   * instance is null; a null map is logged as empty text.
   */
  public static void track(String eventId, Map<String, String> map) {
    if (eventId == null || HomeCookApplication.getInstance() == null) {
      return;
    }
    try {
      // The log line comes after the send, so if onEvent throws, nothing is logged for this event.
      MobclickAgent.onEvent(HomeCookApplication.getInstance(), eventId, map);
      LogUtils.d("eventId : " + eventId + "，map : " + (map == null ? "" : map.toString()));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Object-valued parameters go through onEventObject instead of onEvent; unlike the string-map
   * overload, this one takes a caller context and has no check on the application instance.
   */
  public static void track(Context context, String eventId, Map<String, Object> map) {
    if (eventId == null) {
      return;
    }
    try {
      // A null context falls back to the application instance.
      MobclickAgent.onEventObject(context == null ? HomeCookApplication.getInstance() : context, eventId, map);
      LogUtils.d("埋点事件名: " + eventId + "  埋点参数 :" + map.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Track.
   *
   * @param eventId eventId
   */
  public static void track(String eventId) {
    // Passing null makes the context overload use the application instance.
    track(null, eventId);
  }

  /**
   * Track.
   *
   * @param context Context
   * @param eventId eventId
   */
  public static void track(Context context, String eventId) {
    if (eventId == null) {
      return;
    }
    try {
      // Sends the event with no parameters, using the same null-context fallback as the Object-map
      // overload.
      MobclickAgent.onEvent(context == null ? HomeCookApplication.getInstance() : context, eventId);
      LogUtils.d("埋点事件名: " + eventId);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


}
