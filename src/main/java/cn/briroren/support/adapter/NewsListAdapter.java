package cn.briroren.support.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import cn.ellarex.util.DensityUtil;
import cn.briroren.R;
import cn.briroren.story.bean.NewsListBean;
import cn.briroren.support.api.KitchenStoryApi;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xiaochushuo.base.util.GlideUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Feed adapter with one layout per article type. Each bound row also registers a one-shot
 * impression report that fires when the row is scrolled more than half into view.
 */
public class NewsListAdapter extends BaseMultiItemQuickAdapter<NewsListBean.DataBean.NewsArticleBean, BaseViewHolder> {

    /**
     * These must equal the item types the article beans report. Only these three have a layout
     * registered.
     */
    public static final int TYPE_LEFT_TEXT_RIGHT_PIC_NEWS = 0;//左文字右图形式
    public static final int TYPE_ONE_PIC_NEWS = 3;//上文下一张大图形式
    public static final int TYPE_THREE_PIC_NEWS = 5;//上文下三张小图形式

    private final Set<NewsListBean.DataBean.NewsArticleBean> mReported = new HashSet<>();

    public NewsListAdapter(List<NewsListBean.DataBean.NewsArticleBean> data) {
        super(data);
        addItemType(TYPE_THREE_PIC_NEWS, R.layout.adapter_news_three_pic_news);
        addItemType(TYPE_ONE_PIC_NEWS, R.layout.adapter_news_one_pic_news);
        addItemType(TYPE_LEFT_TEXT_RIGHT_PIC_NEWS, R.layout.adapter_left_text_right_pic_news);
    }

    @Override
    protected void convert(BaseViewHolder convertView, NewsListBean.DataBean.NewsArticleBean item) {
        // A type with no case binds no content, but the impression block below still runs.
        switch (convertView.getItemViewType()) {
            case TYPE_LEFT_TEXT_RIGHT_PIC_NEWS:
                showLeftTextRightPicNews(convertView, item);
                break;
            case TYPE_ONE_PIC_NEWS:
                showOnePicNews(convertView, item);

                break;
            case TYPE_THREE_PIC_NEWS:
                showThreePicNews(convertView, item);
                break;
        }


        ///////////////////////////////////////////////////////////////////////////
        // 频控上报
        ///////////////////////////////////////////////////////////////////////////
        String show_impression_url = item.getShow_impression_url();
        // Captured by both listeners. The row's own observer is what fires on scroll. The row view
        // is tagged with the article it shows: a listener of an article bound to it before drops
        // itself unreported, and each article is reported once.
        View finalConvertView = convertView.itemView;
        finalConvertView.setTag(item);
        // A non-empty show_impression_url takes precedence. The ad_content URL list is then never
        // reported for this item.
        if (!TextUtils.isEmpty(show_impression_url)) {
            finalConvertView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // Runs on every scroll change. Removing the listener before reporting limits
                    // it to one report per registration.
                    if (finalConvertView.getTag() != item || item.getVisibilityPercents(finalConvertView) > 50) {
                        finalConvertView.getViewTreeObserver().removeOnScrollChangedListener(this);
                        if (finalConvertView.getTag() == item && mReported.add(item)) {
                            requestUCDisplayStatistics(item.getShow_impression_url());
                        }
                    }
                }
            });
        } else {
            NewsListBean.DataBean.NewsArticleBean.AdContentBean ad_content = item.getAd_content();
            if (ad_content != null) {
                final List<String> show_ad_url_array = ad_content.getShow_ad_url_array_list();
                // A null or empty list registers nothing, so no impression is sent.
                if (show_ad_url_array != null && show_ad_url_array.size() > 0) {
                    finalConvertView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            if (finalConvertView.getTag() != item || item.getVisibilityPercents(finalConvertView) > 50) {
                                finalConvertView.getViewTreeObserver().removeOnScrollChangedListener(this);

                                // All URLs are reported in list order, once, after the threshold
                                // is passed.
                                if (finalConvertView.getTag() == item && mReported.add(item)) {
                                    for (String url : show_ad_url_array) {
                                        requestUCDisplayStatistics(url);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
        ///////////////////////////////////////////////////////////////////////////
    }

    ///////////////////////////////////////////////////////////////////////////
    // 频控上报
    ///////////////////////////////////////////////////////////////////////////
    private void requestUCDisplayStatistics(String show_impression_url) {
        KitchenStoryApi.requestUCDisplayStatistics(show_impression_url);
    }
    ///////////////////////////////////////////////////////////////////////////

    private void showLeftTextRightPicNews(BaseViewHolder convertView, NewsListBean.DataBean.NewsArticleBean item) {
        ImageView iv1 = convertView.getView(R.id.iv1);

        // 根据广告标识设置是否显示广告标识
        boolean isAd = item.getItem_type() == 8;
        convertView.setGone(R.id.tv_ad_flag, isAd);

        convertView.setText(R.id.tv_news_title, item.getTitle());
        convertView.setText(R.id.tv_news_intro, item.getSource_name());
        if (item.getThumbnails() != null && item.getThumbnails().size() > 0) {
            // Requests the 100x75 dp slot in pixels. At density 3 this appends
            // "&width=300&height=225". The URL must already carry a query part, since "&" is
            // appended.
            String imageUrl = item.getThumbnails().get(0).getUrl() + "&width=" + DensityUtil.dip2px(100) + "&height=" + DensityUtil.dip2px(75);
            GlideUtil.display(mContext, imageUrl, iv1);
        }
    }

    private void showOnePicNews(BaseViewHolder convertView, NewsListBean.DataBean.NewsArticleBean item) {
        ImageView iv1 = convertView.getView(R.id.news_item_img_iv1);

        // 根据广告标识设置是否显示广告标识
        boolean isAd = item.getItem_type() == 8;
        convertView.setGone(R.id.tv_ad_flag, isAd);

        convertView.setText(R.id.news_item_title, item.getTitle());

        // Dividing by 2.5 always yields a double. A 750-wide thumbnail appends "&width=300.0".
        if (item.getThumbnails() != null && item.getThumbnails().size() > 0) {
            String imageUrl = item.getThumbnails().get(0).getUrl()
                    + "&width=" + item.getThumbnails().get(0).getWidth() / 2.5
                    + "&height=" + item.getThumbnails().get(0).getHeight() / 2.5;
            GlideUtil.display(mContext, imageUrl, iv1);
        }
    }

    private void showThreePicNews(BaseViewHolder convertView, NewsListBean.DataBean.NewsArticleBean item) {
        ImageView iv1 = convertView.getView(R.id.news_item_img_iv1);
        ImageView iv2 = convertView.getView(R.id.news_item_img_iv2);
        ImageView iv3 = convertView.getView(R.id.news_item_img_iv3);
        // Thumbnails 0 to 2 are read when present; a missing one leaves its view empty.
        if (item.getThumbnails() != null && item.getThumbnails().size() > 0) {
            // Each image is requested at half its size. For example, 750 x 500 becomes 375 x 250.
            String imageUrl = item.getThumbnails().get(0).getUrl()
                    + "&width=" + item.getThumbnails().get(0).getWidth() / 2
                    + "&height=" + item.getThumbnails().get(0).getHeight() / 2;
            String imageUrl1 = item.getThumbnails().size() < 2 ? null : item.getThumbnails().get(1).getUrl()
                    + "&width=" + item.getThumbnails().get(1).getWidth() / 2
                    + "&height=" + item.getThumbnails().get(1).getHeight() / 2;
            String imageUrl2 = item.getThumbnails().size() < 3 ? null : item.getThumbnails().get(2).getUrl()
                    + "&width=" + item.getThumbnails().get(2).getWidth() / 2
                    + "&height=" + item.getThumbnails().get(2).getHeight() / 2;
            GlideUtil.display(mContext, imageUrl, iv1);
            GlideUtil.display(mContext, imageUrl1, iv2);
            GlideUtil.display(mContext, imageUrl2, iv3);
        }

        // 根据广告标识设置是否显示广告标识
        boolean isAd = item.getItem_type() == 8;
        convertView.setGone(R.id.tv_ad_flag, isAd);

        convertView.setText(R.id.news_item_title, item.getTitle());
    }
}
