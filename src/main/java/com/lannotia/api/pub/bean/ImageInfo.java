/*
 * Holds an image URL and its pixel size. The constructor gives an empty URL and zero size, and
 * createFromJson returns null when the JSON object is null.
 */
package com.lannotia.api.pub.bean;

import org.json.JSONObject;

public final class ImageInfo {

        public String url; //图片URL
        public int width; //宽
        public int height; //高
        public ImageInfo() {
            url = "";
            width = 0;
            height = 0;
        }

        @Override
        public final String toString() {
            return "ImageImpl{" +
                    "url='" + url + '\'' +
                    ", width=" + width +
                    ", height=" + height +
                    '}';
        }

    public static ImageInfo createFromJson(JSONObject object) {
        ImageInfo image = null;
        if (object != null) {
            image = new ImageInfo();

            // A missing "url" key gives null here, not the constructor's empty string, so check
            // url for null after parsing.
            image.url = object.optString("url", null);
            image.width = object.optInt("width", 0);
            image.height = object.optInt("height", 0);
        }
        return image;
    }

}
