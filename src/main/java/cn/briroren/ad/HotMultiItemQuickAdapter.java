/*
 * Binds the hot-recipe list. Content rows show a recipe's name, author, video marker and image,
 * and express or native ad rows go to the base class binders. Item types come from the base
 * constructor plus the content layout added here.
 */
package cn.briroren.ad;

import android.app.Activity;
import android.widget.ImageView;

import cn.briroren.R;
import cn.briroren.classify.bean.RecommendRecipeListBean;
import cn.briroren.support.entity.AdItemBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.xiaochushuo.base.util.GlideUtil;
import com.xiaochushuo.base.util.ImageUtil;

import java.util.List;

public class HotMultiItemQuickAdapter<T> extends BaseAdItemQuickAdapter<AdItemBean<T>, BaseViewHolder> {

    public HotMultiItemQuickAdapter(Activity activity, List<AdItemBean<T>> data) {
        super(activity, data);

        addItemType(AdItemBean.TYPE_ITEM, R.layout.adapter_home_hot_recipe);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdItemBean<T> item) {
        // The cast runs for every row type, ad rows included, but its result is used only in the
        // content case.
        RecommendRecipeListBean.ListBean listBean = (RecommendRecipeListBean.ListBean) item.getItem();
        switch (helper.getItemViewType()) {
            case AdItemBean.TYPE_ITEM:
                helper.setText(R.id.tv_name, listBean.getName())
                        .setText(R.id.tv_author, listBean.getAuthorname())
                        .setGone(R.id.iv_play, listBean.isHasVideo());
                ImageView imageView = helper.getView(R.id.iv_img);
                // The image URL is built from the image id plus a suffix different from the one
                // the selected-album list uses.
                String url = ImageUtil.getBelriVelImageUrl(listBean.getImageid(), "!m7");
                GlideUtil.display(activity, url, imageView);
                break;
            case AdItemBean.TYPE_EXPRESS_AD:
                // An ad row without ad info gets no new binding, so it keeps whatever its recycled
                // views showed.
                if (item.getNativeAdInfo() != null) {
                    setExpressAd(helper, item.getNativeAdInfo());
                }

                break;
            case AdItemBean.TYPE_NATIVE_AD:
                if (item.getNativeAdInfo() != null) {
                    setNativeAd(helper, item.getNativeAdInfo());
                }
                break;
            // Unknown types bind nothing.
            default:
                break;
        }
    }


}
