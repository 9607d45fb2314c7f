/*
 * Binds the selected-album list. Content rows show an album's name, recipe count and image, while
 * express and native ad rows go to the base class binders. The content layout is added next to the
 * two ad layouts that the base registers.
 */
package cn.briroren.ad;

import android.app.Activity;
import android.widget.ImageView;

import cn.briroren.R;
import cn.briroren.home.model.bean.HomeDataResponse;
import cn.briroren.support.entity.AdItemBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.xiaochushuo.base.util.GlideUtil;
import com.xiaochushuo.base.util.ImageUtil;

import java.util.List;

public class SelectedMultiItemQuickAdapter<T> extends BaseAdItemQuickAdapter<AdItemBean<T>, BaseViewHolder> {

    public SelectedMultiItemQuickAdapter(Activity activity, List<AdItemBean<T>> data) {
        super(activity, data);

        addItemType(AdItemBean.TYPE_ITEM, R.layout.adapter_home_choiceness_album);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdItemBean<T> item) {
        switch (helper.getItemViewType()) {
            case AdItemBean.TYPE_ITEM:
                // The cast happens only inside the content case, so ad rows never go through it.
                HomeDataResponse.ListBean listBean = (HomeDataResponse.ListBean) item.getItem();
                helper.setText(R.id.tv_album_name, listBean.getName())
                .setText(R.id.tv_recipe_num, String.format(activity.getString(R.string.format_recipe_num), listBean.getRecipeCount()));
                ImageView imageView = helper.getView(R.id.iv_img);

                // Uses the same image helper as the hot-recipe list, with a different suffix.
                String url = ImageUtil.getBelriVelImageUrl(listBean.getImageid(), "!m720");
                GlideUtil.display(activity, url, imageView);
                break;
            case AdItemBean.TYPE_EXPRESS_AD:
                // Ad rows without ad info are left unbound.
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
