/*
 * Shows a paged list of recommended recipes for one type taken from the intent, with native ads
 * mixed into the same list. The refresh layout drives loading: refresh asks for the page from
 * cursor "0", and load more asks from the id of the last recipe. Both go through
 * getRecommendRecipeList to showRecommendRecipeList, which fills mLists, the list the adapter
 * renders. mLoadType marks the request in flight as refresh (0) or load more (1); it decides
 * whether the list is cleared and how the refresh layout is finished. The ad listener appends ads
 * to mLists and removes closed ones, and a HideAdEvent strips every ad entry.
 */
package cn.briroren.classify.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.ellarex.ui.NewSearchActivityV2;
import cn.briroren.ADSuyiADManager;
import cn.briroren.R;
import cn.briroren.ad.MaskRewordAdHelper;
import cn.briroren.classify.bean.RecipeListAdBean;
import cn.briroren.classify.bean.RecommendRecipeListBean;
import cn.briroren.support.adapter.RecommendRecipeListAdapter;
import cn.briroren.support.api.HomeApi;
import cn.briroren.support.event.HideAdEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xiaochushuo.base.base.BaseActivity;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.util.ToastUtil;
import com.xiaochushuo.base.widget.MySmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecipeRecommendListActivity extends BaseActivity {

    /**
     * Intent key that start writes the type under and initView reads it back from.
     */
    public final static String EXTRA_TYPE = "type";
    /**
     * A page gets an ad request only when it holds at least this many recipes.
     */
    private final static int AD_INTERVAL = 10;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mSmartRefreshLayout)
    MySmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    private RecommendRecipeListAdapter mAdapter;
    /**
     * Holds both recipe entries and ad entries. The adapter is built on this same list, so every
     * change here must be followed by notifyDataSetChanged to show.
     */
    private List<RecipeListAdBean> mLists;
    private String mType;
    /**
     * 0 while a refresh is in flight and 1 during load more. It is passed as the first argument of
     * every finish call on the refresh layout.
     */
    private int mLoadType = 0;

    private MaskRewordAdHelper maskRewordAdHelper;
    private ADSuyiNativeAd adSuyiNativeAd;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, RecipeRecommendListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int contentView() {
        return R.layout.act_second_classfication;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Null when the extra is absent; getTitleName maps null to the latest-recipes title.
        mType = getIntent().getStringExtra(EXTRA_TYPE);

        mTvTitle.setText(getTitleName());

        initSmartRefreshLayout();
        initRecyclerView();

        // This is unregistered in onDestroy. onHideAd only receives events while registered.
        EventBus.getDefault().register(this);

        initNativeAd();
    }

    @Override
    protected void initData() {

        // initData relies on mAdapter and mSmartRefreshLayout already being set up by initView.
        // When the reward-ad mask finishes, mask index -1 is handed to the adapter.
        maskRewordAdHelper = new MaskRewordAdHelper(this, new MaskRewordAdHelper.OnMaskFinishListener() {
            @Override
            public void onMaskFinish() {
                mAdapter.setMaskIndex(-1);
            }
        });

        // Triggers onRefresh, which loads the first page.
        mSmartRefreshLayout.autoRefresh();
    }

    private void initSmartRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 1;

                if (mLists != null && mLists.size() > 0) {
                    // The cursor for the next page is the id of the last recipe. For example, with
                    // 10 recipes followed by an ad, size is 11, so the entry at index 9 (the tenth
                    // recipe) supplies the id.
                    RecipeListAdBean lastBean = mLists.get(mLists.size() - 1);
                    // 末尾是广告项时，取前一项菜谱作为分页起点
                    if (lastBean.getItemType() == RecipeListAdBean.TYPE_EXPRESS_AD || lastBean.getItemType() == RecipeListAdBean.TYPE_NATIVE_AD) {
                        lastBean = mLists.get(mLists.size() - 2);
                    }
                    // If the chosen entry carries no recipe bean, no request is sent.
                    RecommendRecipeListBean.ListBean bean = (RecommendRecipeListBean.ListBean) lastBean.getBean();
                    if (null != bean) {
                        getRecommendRecipeList(bean.getId());
                    }
                } else {
                    // Nothing has been loaded yet, so load more ends at once with no more data.
                    mSmartRefreshLayout.finish(mLoadType, true, true);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 0;
                // Clears an earlier no-more-data state so load more works again after this
                // refresh.
                mSmartRefreshLayout.setNoMoreData(false);
                getRecommendRecipeList("0");
            }
        });
    }

    private void initRecyclerView() {
        mLists = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Same list instance as mLists, so the activity edits the data and the adapter only
        // redraws.
        mAdapter = new RecommendRecipeListAdapter(mLists);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_default_empty_match_parent);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on the mask view inside a row reacts; it starts the reward ad through
                // the helper.
                if (R.id.tvMaskView == view.getId()) {
                    maskRewordAdHelper.loadAd("YOUR_REWARD_AD_POSITION_ID");
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on ad entries are ignored; only recipe entries open the detail screen.
                RecipeListAdBean recipeListAdBean = mLists.get(position);
                if (recipeListAdBean.getItemType() == RecipeListAdBean.TYPE_ITEM) {
                    RecommendRecipeListBean.ListBean data = (RecommendRecipeListBean.ListBean) recipeListAdBean.getBean();
                    RecipeDetailActivity.start(RecipeRecommendListActivity.this, data.getId(), "推荐最新列表");
                }
            }
        });

    }

    @OnClick(R.id.ivBack)
    void onFinish() {
        finish();
    }

    @OnClick(R.id.ivSearch)
    void onSearch() {
        NewSearchActivityV2.start(RecipeRecommendListActivity.this);
    }

    private void getRecommendRecipeList(String recipeId) {
        // The subscription's disposable is added to getDisposable() in onStart.
        HomeApi.getRecommendRecipeListByType(mType, recipeId, new BaseSubscriber<RecommendRecipeListBean>(this) {
            @Override
            public void onStart(Disposable d) {
                getDisposable().add(d);
            }

            @Override
            public void onSuccess(RecommendRecipeListBean response) {
                // A response counts only with state "200" and a non-null list. Anything else goes
                // to onFailed with code -1 and the server message, so the layout finishes as
                // failed and the message is toasted.
                if ("200".equals(response.getState()) && response.getList() != null) {
                    showRecommendRecipeList(response.getList());
                } else {
                    onFailed(-1, response.getMessage());
                }
            }

            @Override
            public void onFailed(int code, String failMsg) {
                // Finishes the current refresh or load more as unsuccessful, without marking no
                // more data.
                mSmartRefreshLayout.finish(mLoadType, false, false);
                ToastUtil.toast(failMsg);
            }
        });
    }

    private void showRecommendRecipeList(List<RecommendRecipeListBean.ListBean> list) {
        // A null or empty page empties the list on refresh, leaves it on load more, and ends the
        // refresh or load more with no more data.
        if (list != null && !list.isEmpty()) {
            // A refresh replaces the list, while load more appends the page after what is already
            // there.
            if (mLoadType == 0) {
                mLists.clear();
            }

            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    mLists.add(new RecipeListAdBean(list.get(i)));
                }
            }

            // Example: a page of 12 recipes with ads enabled requests one ad, while a page of 7
            // does not. The ad arrives later in onAdReceive and is appended to whatever mLists
            // holds then.
            if (list.size() >= AD_INTERVAL && ADSuyiADManager.isShowAd()) {
                //添加广告
                adSuyiNativeAd.loadAd("YOUR_NATIVE_AD_POSITION_ID");
            }

            mAdapter.notifyDataSetChanged();
            // Success with more data possible; onAdReceive or onAdFailed later call finish again.
            mSmartRefreshLayout.finish(mLoadType, true, false);
        } else {
            if (mLoadType == 0) {
                mLists.clear();
                mAdapter.notifyDataSetChanged();
            }
            mSmartRefreshLayout.finish(mLoadType, true, true);
        }
    }

    @StringRes
    private int getTitleName() {
        // A missing type gets the same title as "latest".
        if (mType == null) return R.string.new_recipe;
        switch (mType) {
            case "latest":
                return R.string.new_recipe;
            case "hotest":
                return R.string.hot_recipe;
            case "verified":
                return R.string.intelligent_recipe;
            case "exclusive":
                return R.string.exclusive_recipe;
            case "dailyrecommend":
                return R.string.daily_recommend_recipe;
            case "excellent":
                return R.string.excellent_recipe;
        }
        // Any type not listed above returns 0.
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
        // Releases the native ad and drops the reference, so no later ad load can use it.
        if (adSuyiNativeAd != null) {
            adSuyiNativeAd.release();
            adSuyiNativeAd = null;
        }
    }

    @Override
    protected void initListener() {

    }

    private void initNativeAd() {
        // One native ad object per activity, reused for the ad load of every page.
        adSuyiNativeAd = new ADSuyiNativeAd(this);
        //广告宽度取屏幕宽度
        int adWith = getResources().getDisplayMetrics().widthPixels;
        ADSuyiExtraParams extraParams = new ADSuyiExtraParams.Builder()
                //高度传0
                .adSize(new ADSuyiAdSize(adWith, 0))
                //指定视频类广告渲染的宽度
                .nativeAdMediaViewSize(new ADSuyiAdSize(adWith))
                //视频类广告静音播放
                .nativeAdPlayWithMute(true)
                .build();
        adSuyiNativeAd.setLocalExtraParams(extraParams);
        //设置只支持哪个平台的
        adSuyiNativeAd.setOnlySupportPlatform("");
        adSuyiNativeAd.setListener(new ADSuyiNativeAdListener() {
            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> list) {
                Log.d("ADSuyi_#_Ad", "onAdReceive: " + list.size());
                // Only the first ad of the received list is used. Express and self-rendered ads
                // are wrapped the same way.
                if (!list.isEmpty() && list.get(0) != null) {
                    if (list.get(0).isNativeExpress()) {
                        //模板渲染广告
                        mLists.add(new RecipeListAdBean(list.get(0)));

                    } else {
                        //自渲染广告
                        mLists.add(new RecipeListAdBean(list.get(0)));
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Finishes the layout again; it reports no more data only when the list is empty.
                mSmartRefreshLayout.finish(mLoadType, true, mLists.isEmpty());
            }

            @Override
            public void onRenderSuccess(ADSuyiNativeAdInfo adInfo) {

            }

            @Override
            public void onAdExpose(ADSuyiNativeAdInfo adInfo) {
                Log.d("ADSuyi_#_Ad", "onAdExpose: " + adInfo.hashCode());
            }

            @Override
            public void onAdClick(final ADSuyiNativeAdInfo adInfo) {
                Log.d("ADSuyi_#_Ad", "onAdClick: " + adInfo.hashCode());
            }

            @Override
            public void onAdClose(ADSuyiNativeAdInfo adInfo) {
                // Finds the entry holding this exact ad instance, releases the ad and removes the
                // entry. The loop breaks right after the removal, so the for-each iterator is
                // never advanced over the changed list.
                for (RecipeListAdBean t : mLists) {
                    if (t.getNativeAdInfo() == adInfo) {
                        adInfo.release();
                        mLists.remove(t);
                        break;
                    }
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                if (error != null) {
                    Log.i("JCC", "onAdFailed----->" + error.toString());
                }
                mAdapter.notifyDataSetChanged();
                // A failed ad still finishes as success, and the recipes already added stay in
                // place.
                mSmartRefreshLayout.finish(mLoadType, true, mLists.isEmpty());
            }

            @Override
            public void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError error) {
                Log.d("ADSuyi_#_Ad", "onRenderFailed: " + error.toString());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideAd(HideAdEvent event) {
        // Removes entries through the iterator while walking the list. Every entry with non-null
        // native ad info counts as an ad.
        Iterator<RecipeListAdBean> iterator = mLists.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getNativeAdInfo() != null) {
                iterator.remove();
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
