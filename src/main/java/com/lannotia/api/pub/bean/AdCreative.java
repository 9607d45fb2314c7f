/*
 * Holds the data for one ad creative: the constant codes used to classify it, its text and size
 * fields, and a set of nested info objects. The constructor builds every final nested object up
 * front, so callers can write into image, video, pageInfo and the rest without null checks. End
 * frames are kept per media ID and read back through getEndFrame.
 */
package com.lannotia.api.pub.bean;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public final class AdCreative {
    /**
     * Display type codes, with 0 as the unknown type.
     */
    public static final int DISPLAY_TYPE_IMAGE     = 1;
    public static final int DISPLAY_TYPE_VIDEO     = 2;
    public static final int DISPLAY_TYPE_HTML      = 3;
    public static final int DISPLAY_TYPE_TEXT      = 4; // 只有文字
    public static final int DISPLAY_TYPE_THIRD     = 5; // 第三方广告
    public static final int DISPLAY_TYPE_UNKNOWN   = 0;
    /**
     * Transform codes, numbered from 1 to 6.
     */
    public static final int TRANSFORM_INFO_CP_AD = 1;
    public static final int TRANSFORM_VIDEO = 2;
    public static final int TRANSFORM_RETENTION = 3;
    public static final int TRANSFORM_PLAY = 4;
    public static final int TRANSFORM_THIRD_SDK = 5;
    public static final int TRANSFORM_EXT_DATA = 6; // 扩展数据广告

    // 动态效果类型
    public static final int DYEFF_TYPE_UNKNOW     = -1;
    public static final int DYEFF_TYPE_NORMAL     = 0; // 默认展示效果
    public static final int DYEFF_TYPE_INTERACT   = 1;

    public static final int URL_TYPE_NORMAL    = 0; // 跳转落地页
    public static final int URL_TYPE_RELOAD_URL  = 1;
    public static final int URL_TYPE_JS  = 3; // 通过js方式通知客户端跳转

    /**
     * The interaction codes are 100, 2 and 3, so they are not contiguous; compare against the
     * constants and never assume a range.
     */
    public static final int INTERACTION_ACTIVE   = 100; // 激活
    public static final int INTERACTION_BROWSER  = 2;
    public static final int INTERACTION_DOWNLOAD = 3;

    public String                  tag;           // 标签信息
    /**
     * Each final nested object is created in the constructor and cannot be reassigned, so it is
     * never null on an instance.
     */
    public final ImageInfo         image;
    public final ImageInfo         coverImage;
    public final SrcInfo           srcInfo;
    public final PageInfo          pageInfo;
    public final DownloadInfo          downloadInfo;  //下载信息对象
    public final TrackUrlMap             extra;         //额外字段
    public final VideoInfo             video;         //视频信息对象
    public final ArrayList<String> urls;          // 多链接
    public String                  title;         //广告标题-原生广告
    public String                  subtitle;      //副标题
    public String                  desc;          //广告描述-原生广告
    public String                  coverUrl;      //封面图

    public int width;
    public int height;
    public long duration;

    public final BottomCtrl bottomCtrl;
    /**
     * Starts at 0, which is the same value as DISPLAY_TYPE_UNKNOWN.
     */
    public int type = 0;
    public String format;
    public final HtmlInfo htmlInfo;
    public String deepLink;
    public String landingUrl;

    public String pkgName;     // 包名
    public int clickType;      // 跳转类型
    public int weight;         // 权重
    public int priority; // 优先级
    /**
     * Starts at 0, which equals PageInfo.OPEN_TYPE_ALL, while pageInfo.openType starts as
     * OPEN_TYPE_INNER; no code shown keeps the two in step.
     */
    public int openType; // 应用内外打开 详见 {@link PageInfo}
    /**
     * Unlike the final containers, this map is not created in the constructor, so it stays null
     * until something assigns it.
     */
    public HashMap<String, String> extras; // extras内部的值
    public final EmptyInfo emptyInfo;
    public final TrackUrls trackUrls;
    // 品牌信息
    public String                  brandName;
    //结束帧,key 为媒体ID
    public final SparseArray<JSONObject> endFrames = new SparseArray<>();

    /**
     * Allocates every final nested object and list so that each is empty and ready to fill.
     */
    public AdCreative() {
        this.pageInfo = new PageInfo();
        this.image = new ImageInfo();
        this.coverImage = new ImageInfo();
        this.srcInfo = new SrcInfo();
        this.downloadInfo = new DownloadInfo();
        this.extra = new TrackUrlMap();
        this.video = new VideoInfo();
        this.urls = new ArrayList<String>();
        this.bottomCtrl = new BottomCtrl();
        this.htmlInfo = new HtmlInfo();

        this.emptyInfo = new EmptyInfo();
        this.trackUrls = new TrackUrls();
    }

    /**
     * SparseArray.get returns null when no frame is stored for this media ID.
     */
    public final JSONObject getEndFrame(int media){
        return endFrames.get(media);
    }
}
