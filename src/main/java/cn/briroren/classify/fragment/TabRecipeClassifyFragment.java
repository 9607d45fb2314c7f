/*
 * Shows recipe categories as a four-column grid: a pull-to-refresh fetches the category tree,
 * processData flattens it into full-width title rows followed by one cell per tag, and
 * showRecipeTypeTagList puts the result in the shared mLists that the adapter, span lookup and
 * click listener all read by position. When ads are enabled, a banner loaded into a single
 * FrameLayout at view setup is shown inside the third title row. mLoadType, set by the refresh
 * listener, decides whether results replace the list and is passed on when the refresh layout is
 * finished.
 */
package cn.briroren.classify.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;
import cn.ellarex.ui.NewSearchActivityV2;
import cn.briroren.ADSuyiADManager;
import cn.briroren.R;
import cn.briroren.classify.activity.RecipeClassifyListActivity;
import cn.briroren.classify.bean.RecipeTagAdapterBean;
import cn.briroren.classify.bean.RecipeTypeTagBean;
import cn.briroren.support.api.RecipeTypeApi;
import cn.briroren.support.track.TrackHelper;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xiaochushuo.base.base.BaseFragment;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.util.GlideUtil;
import com.xiaochushuo.base.util.ImageUtil;
import com.xiaochushuo.base.util.ToastUtil;
import com.xiaochushuo.base.widget.ImagesRecyclerView;
import com.xiaochushuo.base.widget.MySmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TabRecipeClassifyFragment extends BaseFragment {
    /**
     * Columns in the grid; title rows span all of them, so every title starts a new row.
     */
    private static final int SPAN_NUM = 4;
    private BaseMultiItemQuickAdapter<RecipeTagAdapterBean, BaseViewHolder> mAdapter;
    private List<RecipeTagAdapterBean> mLists;
    // 0: refresh, 1: load more
    private int mLoadType = 0;
    /**
     * Both stay null when ads are disabled; convert and onDestroyView check for that.
     */
    private ADSuyiBannerAd adSuyiBannerAd;
    private FrameLayout bannerContainer;
    @BindView(R.id.mRv)
    ImagesRecyclerView mRv;
    @BindView(R.id.mSmartRefreshLayout)
    MySmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected int contentView() {
        return R.layout.frg_tab_recipe_classify;
    }

    @Override
    public boolean isAddStatusBarHeightPaddingToRootView() {
        return true;
    }

    @OnClick(R.id.mTvSearch)
    void onSearch() {
        NewSearchActivityV2.start(activity);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Built for every new view, a restored one included, which starts with no adapter or list.
        initSmartRefreshLayout();
        initRecyclerView();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onDestroyView() {
        // Releases the banner along with the view it was created for.
        if (null != adSuyiBannerAd) {
            adSuyiBannerAd.release();
        }
        super.onDestroyView();
    }

    private void initRecyclerView() {
        // Runs before the adapter exists so bannerContainer is ready by the time the first title
        // rows bind.
        initBannerAd(activity);
        mLists = new ArrayList<>();
        mAdapter = new BaseMultiItemQuickAdapter<RecipeTagAdapterBean, BaseViewHolder>(mLists) {
            {
                // 1: tag item, 0: title
                addItemType(1, R.layout.adapter_recipe_type_tag);
                addItemType(0, R.layout.adapter_recipe_type_title);
            }

            @Override
            protected void convert(BaseViewHolder helper, RecipeTagAdapterBean item) {
                switch (helper.getItemViewType()) {
                    case 1:
                        RecipeTypeTagBean.ListBeanX.ListBean bean = item.getBean();
                        ImageView ivShowImg = helper.getView(R.id.iv_img);
                        GlideUtil.display(TabRecipeClassifyFragment.this,
                                ImageUtil.getBelriVelImageUrl(bean.getImageid(), "!s4"), ivShowImg);
                        helper.setText(R.id.tv_name, bean.getName());
                        break;
                    case 0:
                        helper.setText(R.id.tvTitle, item.getTitle());
                        // Counts title rows from the start of the data up to and including this
                        // one, giving the title's 1-based ordinal; e.g. data [title, tag, tag,
                        // title, tag, title] gives 3 for the last title.
                        int index = 0;
                        List<RecipeTagAdapterBean> lists = mAdapter.getData();
                        for (RecipeTagAdapterBean adapterBean : lists) {
                            if (adapterBean.getItemType() == 0) {
                                index++;
                            }
                            if (adapterBean == item) {
                                break;
                            }
                        }
                        FrameLayout adContainer = helper.getView(R.id.flContainer);
                        // the banner goes under the third title
                        if (index == 3 && null != bannerContainer) {
                            ADSuyiViewUtil.addAdViewToAdContainer(adContainer, bannerContainer);
                        } else {
                            // Holders are recycled, so a title holder that once showed the banner
                            // must be emptied when it binds any other title.
                            adContainer.removeAllViews();
                        }
                        break;
                }
            }
        };

        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Title rows take the full width and tags one cell each: a category with 6 tags
                // shows a title row, then a row of 4 tags, then a row of 2.
                RecipeTagAdapterBean bean = mLists.get(position);
                if (null != bean && 0 == bean.getItemType()) {
                    return SPAN_NUM;
                }
                return 1;
            }
        });
        mRv.setLayoutManager(new GridLayoutManager(activity, SPAN_NUM));
        mRv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecipeTagAdapterBean adapterBean = mLists.get(position);
                // Only tag cells react to clicks; titles are ignored.
                if (adapterBean.getItemType() == 1) {
                    RecipeTypeTagBean.ListBeanX.ListBean bean = adapterBean.getBean();
                    // Opens the list for the tapped tag with its id and name plus a fixed source
                    // label, then records a click event named after the tag.
                    RecipeClassifyListActivity.start(activity, bean.getId(), bean.getName(), "底部Tab栏");
                    TrackHelper.typeTrack("class_category_click", bean.getName());
                }
            }
        });
    }

    private void initSmartRefreshLayout() {
        // Only pull-to-refresh is enabled; the load-more callback just sets mLoadType to 1.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 1;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 0;
                // Clears any no-more-data state left by an earlier empty result before fetching
                // again.
                refreshLayout.setNoMoreData(false);
                getRecipeTypeTagList();
            }
        });
    }

    @Override
    protected void initData() {
        // Loading goes through the refresh listener: autoRefresh ends in onRefresh, which resets
        // mLoadType and calls getRecipeTypeTagList, so the listener must already be set.
        mSmartRefreshLayout.autoRefresh();
    }

    private List<RecipeTagAdapterBean> processData(List<RecipeTypeTagBean.ListBeanX> list) {
        List<RecipeTagAdapterBean> adapterList = new ArrayList<>();
        // Categories whose tag list is null or empty are dropped, so no title appears without
        // tags; e.g. A with 3 tags and B with none give [title A, A1, A2, A3].
        for (int i = 0; i < list.size(); i++) {
            RecipeTypeTagBean.ListBeanX typeBean = list.get(i);
            List<RecipeTypeTagBean.ListBeanX.ListBean> beanList = typeBean.getList();
            if (null != beanList && beanList.size() > 0) {
                adapterList.add(new RecipeTagAdapterBean(0, typeBean.getName()));
                for (int j = 0; j < beanList.size(); j++) {
                    RecipeTypeTagBean.ListBeanX.ListBean listBean = beanList.get(j);
                    adapterList.add(new RecipeTagAdapterBean(1, listBean));
                }
            }
        }
        return adapterList;
    }

    /**
     * 获取菜谱下面的标签
     */
    private void getRecipeTypeTagList() {
        RecipeTypeApi.getRecipeTypeTag(new BaseSubscriber<RecipeTypeTagBean>(this) {
            @Override
            public void onStart(Disposable disposable) {
                getDisposable().add(disposable);
            }

            @Override
            public void onSuccess(RecipeTypeTagBean bean) {
                // A response counts as success only with state "200" and a non-null list;
                // otherwise it takes the failure path with code -1 and the server's message.
                if ("200".equals(bean.getState()) && null != bean.getList()) {
                    List<RecipeTypeTagBean.ListBeanX> list = bean.getList();
                    List<RecipeTagAdapterBean> adapterBeans = processData(list);
                    showRecipeTypeTagList(adapterBeans);
                } else {
                    onFailed(-1, bean.getMessage());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.toast(msg);
                // Ends the refresh as failed; the list keeps its previous rows.
                mSmartRefreshLayout.finish(mLoadType, false, false);
            }
        });
    }

    private void showRecipeTypeTagList(List<RecipeTagAdapterBean> list) {
        // A refresh (mLoadType 0) replaces the rows; with 1 the new rows are appended instead.
        if (mLoadType == 0) {
            mLists.clear();
        }
        mLists.addAll(list);
        mAdapter.notifyDataSetChanged();

        // Both outcomes pass mLoadType and true; only the last argument differs, true when no rows
        // came back.
        if (list.size() == 0) {
            mSmartRefreshLayout.finish(mLoadType, true, true);
        } else {
            mSmartRefreshLayout.finish(mLoadType, true, false);
        }
    }

    private void initBannerAd(final Activity activity) {
        // With ads off, no container or ad object is created, so the third title shows an empty
        // slot.
        if (ADSuyiADManager.isShowAd()) {
            bannerContainer = new FrameLayout(activity);
            adSuyiBannerAd = new ADSuyiBannerAd(activity, bannerContainer);
            adSuyiBannerAd.setListener(new ADSuyiBannerAdListener() {
                @Override
                public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
                }

                @Override
                public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {
                }

                @Override
                public void onAdClick(ADSuyiAdInfo adSuyiAdInfo) {

                }

                @Override
                public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
                    // Closing the banner hides its container rather than removing it, so the third
                    // title row keeps an empty slot.
                    bannerContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailed(ADSuyiError adSuyiError) {
                    if (null != adSuyiError) {
                        Log.i("JCC", "onAdFailed----->" + adSuyiError.toString());
                    }
                    // A failed load also hides the container; the error is logged only when one is
                    // given.
                    bannerContainer.setVisibility(View.GONE);
                }
            });
            adSuyiBannerAd.loadAd("YOUR_BANNER_AD_ID");
        }
    }
}
