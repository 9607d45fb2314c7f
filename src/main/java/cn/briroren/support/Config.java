/*
 * Holds app-wide share-type codes and small helpers over values persisted with SPUtil: a UC access
 * token, a verify-code countdown end time, and counters that decide when a recipe evaluation
 * dialog appears.
 */
package cn.briroren.support;

import com.xiaochushuo.base.util.SPUtil;

public class Config {

    //分享
    public static final String ShareContentTypeRecipe = "0";
    public static final String ShareContentTypeCollectionSort = "1";
    public static final String ShareContentTypeTalk = "2";
    public static final String ShareContentTypeTopic = "3";
    public static final String ShareContentTypeTeach = "4";
    public static final String ShareContentTypeWebview = "5";
    public static final String ShareContentTypeKitchenStoryDetail = "6";
    public static final String ShareContentTypeCourseAlbum = "7";
    public static final String ShareContentTypeApp = "8";

    public static final int DEFAULT_COUNT_DOWN_DURATION = 60000;//验证码倒计时时长

    public static final String KEY_UC_TOKEN = "key_uc_token";
    /**
     * Returned by getUcToken when no token has been saved.
     */
    private static final String DEFAULT_UC_ACCESS_TOKEN = "YOUR_UC_ACCESS_TOKEN";

    public static void saveUcToken(String token) {
        SPUtil.putString(KEY_UC_TOKEN, token);
    }

    public static String getUcToken() {
        return SPUtil.getString(KEY_UC_TOKEN, DEFAULT_UC_ACCESS_TOKEN);
    }

    public static final String KEY_LOGIN_VERIFY_CODE_RESIDUE_TIME = "key_login_verify_code_residue_time";//验证码登录界面验证码倒计时的剩余时间

    //设置验证码有效倒计时剩余时间的终结时间
    public static void setLoginVerifyCodeCountDown(long endTime){
        // Stores an absolute end time, not a duration: at now=1000 with endTime=60000 it stores
        // 61000.
        SPUtil.putLong(KEY_LOGIN_VERIFY_CODE_RESIDUE_TIME,System.currentTimeMillis()+endTime);
    }

    //获取验证码有效倒计时剩余时间
    public static long getLoginVerifyCodeCountDownResidueTime(){
        long keyEndTime = SPUtil.getLong(KEY_LOGIN_VERIFY_CODE_RESIDUE_TIME);
        // Remaining time is end time minus now; a result of zero or less, or of the full 60000 or
        // more, returns 60000, so stored 61000 at now 31000 gives 30000.
        long resultTime = keyEndTime - System.currentTimeMillis();
        if (resultTime <=0 || resultTime >= DEFAULT_COUNT_DOWN_DURATION){
            return DEFAULT_COUNT_DOWN_DURATION;
        }else {
            return resultTime;
        }
    }


	public static final String KEY_RECIPE_COLLECT_COUNT = "key_collect_count";//食谱详情收藏次数（用于显示会评价食谱弹框）
    //保存收藏次数
    public static long saveRecipeCollectCount(){
        // Increments the stored count and returns the new value, so the first collect returns 1.
        long count = SPUtil.getLong(KEY_RECIPE_COLLECT_COUNT,0);
        SPUtil.putLong(KEY_RECIPE_COLLECT_COUNT,(count + 1));
        return (count + 1);
    }

    public static boolean isShowRecipeEvaluateRecipeDialog(){
        // True only while the count is exactly 1, so the check passes just after the first
        // collect.
        return (SPUtil.getLong(KEY_RECIPE_COLLECT_COUNT) == 1);
    }

    public static final String KEY_PLAYVIDEO_COUNT = "key_playvideo_count";//食谱详情播放跟做次数（用于显示会评价食谱弹框）
    //保存播放、跟做次数
    public static void saveRecipePlayVideoCount(){
        long count = SPUtil.getLong(KEY_PLAYVIDEO_COUNT,0);
        SPUtil.putLong(KEY_PLAYVIDEO_COUNT,(count + 1));
    }

    public static boolean isShowRecipePlayVideoRecipeDialog(){
        // True only when the play count is exactly 3.
        return (SPUtil.getLong(KEY_PLAYVIDEO_COUNT) == 3);
    }
}
