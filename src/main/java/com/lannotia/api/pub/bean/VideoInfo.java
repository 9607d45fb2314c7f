/*
 * Holds one video creative's settings read from JSON. createFromJson makes a new instance and
 * keeps it only when parseJson finds a URL, while a caller that already owns an instance can call
 * parseJson directly. Required fields are overwritten on every parse, but optional ones change
 * only when their key is present. Parsing the same instance twice can therefore leave optional
 * values from the earlier JSON.
 */
package com.lannotia.api.pub.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

  public final class VideoInfo {
    /**
     * 动作控制策略 - 全程
     */
    public static final int ACT_TIME_ALL = 0;
    /**
     * 动作控制策略 - 尾帧
     */
    public static final int ACT_TIME_ENDFRAME = 1;

    /**
     * 尾帧展示时机 - 之后
     */
    public static final int END_FRAME_SHOW_AFTER = 0;

    /**
     * 尾帧展示时机 - 之前
     */
    public static final int END_FRAME_SHOW_BEFORE = 1;
    public String url; //视频URL
    public int width; //宽
    public int height; //高
    public int duration; //时长

    public String format; //视频格式
    public String coverImgUrl; // 封面
    /**
     * keepSecond, loadFailedContinue, clickToPause and pauseDuration change only when their key is
     * present, so on a fresh instance they stay 0 or false otherwise.
     */
    public int keepSecond;
    public int endAction = END_FRAME_SHOW_AFTER;
    /**
     * The default -1 is neither ACT_TIME_ALL nor ACT_TIME_ENDFRAME.
     */
    public int actionControl = -1;
    public boolean loadFailedContinue;
    public boolean clickToPause;
    public long pauseDuration;

    /**
     * Replaced by a new EndFrame whenever "end_frame" holds an object; otherwise it keeps its
     * prior value, which is null on a fresh instance.
     */
    public EndFrame endFrame; // 视频结束的尾帧

    /**
     * Holds the last JSONObject given to parseJson, or null before any parse; toString prints it
     * in full.
     */
    public JSONObject jsonSource= null;

    /**
     * Returns null when the input is null or has no non-empty "videoUrl", so a half-filled
     * instance is never returned from here.
     */
    public static VideoInfo createFromJson(JSONObject jsonObject){
        if (null != jsonObject){
            VideoInfo videoInfo = new VideoInfo();
            if (videoInfo.parseJson(jsonObject)) {
                return videoInfo;
            }
        }

        return null;
    }

    /**
     * Fills this instance in place and returns true only when url is non-empty. Fields are still
     * overwritten when it returns false.
     */
    public final boolean parseJson(JSONObject jsonObject){
        try {
            // The JSON keys differ from the field names: "videoUrl" fills url, and "coveImgUrl",
            // spelled that way, fills coverImgUrl.
            this.url = jsonObject.optString("videoUrl", null);
            this.coverImgUrl = jsonObject.optString("coveImgUrl", null);
            // Missing numbers give 0 and missing strings null, wiping values from any earlier
            // parse.
            this.width = jsonObject.optInt("width", 0);
            this.height = jsonObject.optInt("height", 0);
            this.duration = jsonObject.optInt("duration", 0);
            this.format = jsonObject.optString("format", null);
            this.endAction = jsonObject.optInt("end_action", 0);
            // A missing "action_control" gives -1, matching the field default. A missing
            // "end_action" gives 0, which is END_FRAME_SHOW_AFTER.
            this.actionControl = jsonObject.optInt("action_control", -1);
            try {
                // The has() checks keep the current value when an optional key is absent, unlike
                // the fields above, which are always overwritten.
                if (jsonObject.has("keep_second")) {
                // Even inside has(), optInt gives 0 for a value that is present but not numeric.
                this.keepSecond = jsonObject.optInt("keep_second");
                }
            } catch (Exception e) {
            }
            try {
                if (jsonObject.has("end_frame")) {
                    // A non-object "end_frame" throws JSONException here. It is caught, and
                    // endFrame keeps its previous value.
                    JSONObject node = jsonObject.getJSONObject("end_frame");
                    this.endFrame = new EndFrame();
                    EndFrame.parse(node);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (jsonObject.has("load_failed_continue")) {
                    this.loadFailedContinue = jsonObject.optBoolean("load_failed_continue");
                }
            } catch (Exception e) {
            }
            try {
                if (jsonObject.has("click_to_pause")) {
                    this.clickToPause = jsonObject.optBoolean("click_to_pause");
                }
            } catch (Exception e) {
            }
            try {
                if (jsonObject.has("pause_duration")) {
                    this.pauseDuration = jsonObject.optLong("pause_duration");
                }
            } catch (Exception e) {
            }
            // Keeps a reference to the input, so later changes to that JSONObject show through
            // jsonSource. It is set even when url turns out empty.
            this.jsonSource=jsonObject;
            // TextUtils.isEmpty treats both null and "" as empty, so a missing or empty videoUrl
            // gives false.
            return !TextUtils.isEmpty(url);
        } catch (Exception ex){
            // ignore
        }

        // A null jsonObject throws at the first opt call and lands here, returning false with no
        // field changed.
        return false;
    }

    @Override
    public final String toString() {
        // The labels use the name VideoImpl and m-prefixed names, not this class's field names, so
        // log searches must use those strings.
        return "VideoImpl{" +
                "mUrl='" + url + '\'' +
                ", mCoverImgUrl='" + coverImgUrl + '\'' +
                ", mWidth=" + width +
                ", mHeight=" + height +
                ", mDuration=" + duration +
                ", mFormat='" + format + '\'' +
                ", mKeepSecond=" + keepSecond +
                ", mEndAction=" + endAction +
                ", mActionCtrl=" + actionControl +
                ", mEndFrame=" + endFrame +
                ", mLoadFailedContinue=" + loadFailedContinue +
                ", mClickAndPause=" + clickToPause +
                ", mPauseTime=" + pauseDuration +
                ", mJsonSource=" + jsonSource +
                '}';
    }

    /**
     * 视频结束帧
     */
    public static final class EndFrame {
        /**
         * 普通尾帧
         */
        public static final int EF_INTER_TYPE_NORMAL = 0x00;
        /**
         * HTML尾帧
         */
        public static final int EF_INTER_TYPE_HTML = 0x01;

        // 读取尾帧字段，结果不保存
        public static void parse(JSONObject json) {
            json.optInt("inter_type");
            json.optString("html");
            json.optString("img");
            json.optString("icon");
            json.optString("title");
            json.optString("desc");
            json.optInt("#time");
            json.optString("checkjscode");
        }
    }
}
