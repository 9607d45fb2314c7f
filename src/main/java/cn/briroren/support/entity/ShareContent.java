/*
 * Holds a share payload whose final text and image URL are built once in the constructor from the
 * raw arguments.
 */
package cn.briroren.support.entity;

import com.xiaochushuo.base.util.ImageUtil;

/**
 * 分享内容
 */

public class ShareContent {
    private boolean friend;// true分享到好友 false分享到朋友圈
    private String title;
    private String text;
    private String imageUrl;
    private String url;

    public ShareContent(boolean friend, String title, String text, String imageUrl, String url) {
        this.friend = friend;
        this.title = title;
        // The title is prefixed only when the text lacks it, so title "Soup", text "Easy" and url
        // "u" give "Soup，Easyu(分享自@美味食谱)".
        if (text != null && !text.contains(title)) {
            this.text = title + "，" + text + url + "(分享自@美味食谱)";
        } else {
            // When the text already contains the title, the text is kept as it is and only the URL
            // and the suffix are appended.
            this.text = text + url + "(分享自@美味食谱)";
        }
        // Only the URL produced by ImageUtil with the "!s4" argument is kept; the raw imageUrl
        // argument is not stored.
        this.imageUrl = ImageUtil.getImageUrl(imageUrl, "!s4");
        this.url = url;
    }

    public boolean isFriend() {
        return friend;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
