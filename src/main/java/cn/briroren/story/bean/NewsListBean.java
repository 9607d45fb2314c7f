/*
 * Models one batch of news articles and lets each article act as a row of a multi-type list.
 * Articles arrive as a map from string keys to articles, not as a list. Each NewsArticleBean turns
 * its style_type into one of three row layouts through getItemType. On request, it also measures
 * how much of its row view is on screen. Thumbnails and ad URL lists are plain nested beans filled
 * by JSON key.
 */
package cn.briroren.story.bean;

import android.graphics.Rect;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xiaochushuo.base.entity.BaseResponse;

import java.util.List;
import java.util.Map;

/**
 * One batch of a channel's articles: {state:"0", message, data:{articles:{"key":{item_type, style_type,
 * title, source_name, url, thumbnails:[{url, width, height}], show_impression_url,
 * ad_content:{show_ad_url_array_list, click_ad_url_array_list}}}}}.
 */
public class NewsListBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Keyed by string; callers that need a list build it from the map's values.
         */
        private Map<String, NewsArticleBean> articles;

        public Map<String, NewsArticleBean> getArticles() {
            return articles;
        }

        public static class NewsArticleBean implements MultiItemEntity {
            /** Row layouts of NewsListAdapter: 0 text with a picture on the right, 3 one big picture, 5 three pictures. */
            private static final int STYLE_ONE_PIC = 3;
            /**
             * Only styles 3 and 5 pass through as item types, so a new style shows the text layout
             * until it is added here.
             */
            private static final int STYLE_THREE_PIC = 5;

            /**
             * A separate value from the layout type that getItemType returns.
             */
            private int item_type;
            private int style_type;
            private String title;
            private String source_name;
            private String url;
            private List<ThumbnailsBean> thumbnails;
            /**
             * Kept as given; this class never requests it.
             */
            private String show_impression_url;
            private AdContentBean ad_content;

            /**
             * The row layout from the article's style: one big picture (3), three pictures (5), and
             * text with a picture on the right (0) for every other style.
             */
            @Override
            public int getItemType() {
                // For example, style 3 gives 3, style 5 gives 5, and styles 1 or 7 give 0.
                return style_type == STYLE_ONE_PIC || style_type == STYLE_THREE_PIC ? style_type : 0;
            }

            /**
             * How much of the row's height is on screen, from 0 to 100.
             */
            public int getVisibilityPercents(View view) {
                Rect rect = new Rect();
                // A zero height would divide by zero below, and getLocalVisibleRect returns false
                // when none of the view is on screen, so both cases give 0.
                if (view.getHeight() <= 0 || !view.getLocalVisibleRect(rect)) {
                    return 0;
                }
                // Integer division rounds down: a 300 pixel row with 150 visible gives 50, and 299
                // of 300 gives 99.
                return rect.height() * 100 / view.getHeight();
            }

            /** 8 for an ad. */
            public int getItem_type() {
                return item_type;
            }

            public String getTitle() {
                return title;
            }

            public String getSource_name() {
                return source_name;
            }

            public String getUrl() {
                return url;
            }

            public List<ThumbnailsBean> getThumbnails() {
                return thumbnails;
            }

            public String getShow_impression_url() {
                return show_impression_url;
            }

            public AdContentBean getAd_content() {
                return ad_content;
            }

            public static class ThumbnailsBean {
                private String url;
                private int width;
                private int height;

                public String getUrl() {
                    return url;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }
            }

            public static class AdContentBean {
                private List<String> show_ad_url_array_list;
                private List<String> click_ad_url_array_list;

                public List<String> getShow_ad_url_array_list() {
                    return show_ad_url_array_list;
                }

                public List<String> getClick_ad_url_array_list() {
                    return click_ad_url_array_list;
                }
            }
        }
    }
}
