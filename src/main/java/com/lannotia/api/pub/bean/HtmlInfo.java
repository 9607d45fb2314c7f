/*
 * Holds a page URL and its width and height. The constructor starts the URL as an empty string,
 * and createFromJson returns null for a null object.
 */
package com.lannotia.api.pub.bean;

import org.json.JSONObject;

public final class HtmlInfo {

        public String url; //页面URL
        public int width; //宽
        public int height; //高
        public HtmlInfo() {
            this.url = "";
            this.width = 0;
            this.height = 0;
        }

        @Override
        public final String toString() {
            return "HtmlInfo{" +
                    "url='" + url + '\'' +
                    ", width=" + width +
                    ", height=" + height +
                    '}';
        }

        public static HtmlInfo createFromJson(JSONObject object) {
            HtmlInfo html = null;
            if (object != null) {
                html = new HtmlInfo();

                // optString with a null fallback leaves url null when the key is missing, unlike
                // the constructor's empty string; missing sizes become 0.
                html.url = object.optString("url", null);
                html.width = object.optInt("width", 0);
                html.height = object.optInt("height", 0);
            }
            return html;
        }

}
