/*
 * Shows a recipe album: a header with its name, author, recipe count and collapsible description,
 * followed by its recipes with a native ad inserted into the list. initView wires the refresh
 * layout, adapter, header and ad loader in that order. initData builds the reward-ad helper and
 * then calls autoRefresh, which runs the refresh listener and fetches the album. The response
 * fills the header and the list, then either finishes the refresh directly or hands the list to
 * the ad loader, whose render callback finishes it. mLoadType and maskIndex are shared between the
 * listeners, the row binder and these callbacks.
 */
package cn.briroren.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;
import cn.briroren.ADSuyiADManager;
import cn.briroren.R;
import cn.briroren.ad.AdMultiItem;
import cn.briroren.ad.BaseMultiAdItemQuickAdapter;
import cn.briroren.ad.CstInformationLastLoadStrategy;
import cn.briroren.ad.MaskRewordAdHelper;
import cn.briroren.classify.activity.RecipeDetailActivity;
import cn.briroren.home.model.bean.RecipeAlbumDetailBean;
import cn.briroren.support.api.HomeApi;
import cn.briroren.support.track.TrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xiaochushuo.base.base.BaseActivity;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.util.GlideUtil;
import com.xiaochushuo.base.util.ImageUtil;
import com.xiaochushuo.base.util.ToastUtil;
import com.xiaochushuo.base.widget.MySmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 食谱专辑
 */
public class RecipeAlbumDetailActivity extends BaseActivity {

    /**
     * Extra key for the album id string that initView reads.
     */
    public static final String EXTRA_ALBUM_ID = "extra_album_id";

    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout) MySmartRefreshLayout mSmartRefreshLayout;

    private String mAlbumId;
    TextView mTvAlbumName, mTvAuthor, mTvRecipeNum;
    ExpandableTextView mExTvDesc;

    private BaseMultiAdItemQuickAdapter<RecipeAlbumDetailBean.DetailsBean.RecipeListBean> mAdapter;
    /**
     * 0 means refresh and 1 means load-more. The refresh listeners set it, and the response and ad
     * callbacks read it later to choose between replacing and appending, and to pick which finish
     * to report.
     */
    private int mLoadType = 0;

    private CstInformationLastLoadStrategy<AdMultiItem<RecipeAlbumDetailBean.DetailsBean.RecipeListBean>> informationAdLoader;
    /**
     * Layout position whose mask view is shown. A value of -1 matches no row, since layout
     * positions start at 0.
     */
    private int maskIndex = ADSuyiADManager.getMaskIndex(-1);
    private MaskRewordAdHelper maskRewordAdHelper;

    public static void start(Context context, String albumId) {
        Intent intent = new Intent(context, RecipeAlbumDetailActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_ALBUM_ID, albumId);
        context.startActivity(intent);
    }

    @Override protected int contentView() {
        return R.layout.act_recipe_album_detail;
    }

    /**
     * The steps run in this order because initRecyclerView uses the adapter that initAdapter
     * creates, and the header views it finds are written later by the response callback.
     */
    @Override protected void initView(Bundle savedInstanceState) {
        mAlbumId = getIntent().getStringExtra(EXTRA_ALBUM_ID);
        initSmartRefreshLayout();
        initAdapter();
        initRecyclerView();
        initInformationAdLoad();
        // 行为埋点
        TrackHelper.track(this, "any_album_open_count");
    }

    private void initSmartRefreshLayout() {
        // Load-more is switched off here, so refresh is the path this setup offers.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 1;
                getAlbumRecipeList();
            }

            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 0;
                if (mSmartRefreshLayout != null) {
                    // Clears a no-more-data state left by an earlier finish, so the list can load
                    // normally again after the refresh.
                    mSmartRefreshLayout.setNoMoreData(false);
                }
                getAlbumRecipeList();
            }
        });
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseMultiAdItemQuickAdapter<RecipeAlbumDetailBean.DetailsBean.RecipeListBean>() {
            @Override protected int getItemLayoutRes() {
                return R.layout.adapter_recipe_album_detail_item;
            }

            @Override protected void bindItemData(BaseViewHolder helper, RecipeAlbumDetailBean.DetailsBean.RecipeListBean item) {
                // setGone shows a view when the flag is true, so the play icon appears only for
                // recipes that have video.
                helper.setText(R.id.tv_title, item.getName())
                        .setGone(R.id.iv_play, item.isHasVideo());

                ImageView ivImg = helper.getView(R.id.iv_img);
                GlideUtil.display(mContext, ImageUtil.getBelriVelImageUrl(item.getImageid(), "!m720"), ivImg);
                helper.addOnClickListener(R.id.tvMaskView);
                // Layout position counts the header row. With maskIndex 3, the mask appears on the
                // third recipe row; with -1, it appears on none.
                helper.setGone(R.id.tvMaskView, helper.getLayoutPosition() == maskIndex);
            }
        };
    }

    private void initRecyclerView() {
        // Inflated with no parent and added as an adapter header, so it scrolls with the list and
        // shifts the recipe rows' layout positions by one.
        View view = View.inflate(this, R.layout.header_recipe_album_detail, null);
        initHeaderView(view);
        mAdapter.addHeaderView(view);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so it must come
        // after bindToRecyclerView.
        mAdapter.setEmptyView(R.layout.layout_default_empty_match_parent);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (R.id.tvMaskView == view.getId()) {
                    maskRewordAdHelper.loadAd("YOUR_REWARD_AD_POS_ID");
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdMultiItem<RecipeAlbumDetailBean.DetailsBean.RecipeListBean> bean = mAdapter.getItem(position);
                // Rows whose item or payload is null are ignored.
                if (bean == null || bean.getItem() == null) return;
                RecipeDetailActivity.start(RecipeAlbumDetailActivity.this, bean.getItem().getId(), "专辑");
                TrackHelper.track("recipealbum_recipe_click");
            }
        });
    }

    private void initHeaderView(View headerView) {
        mTvAlbumName = headerView.findViewById(R.id.mTvAlbumName);
        mTvAuthor = headerView.findViewById(R.id.mTvAuthor);
        mTvRecipeNum = headerView.findViewById(R.id.mTvRecipeNum);
        mExTvDesc = headerView.findViewById(R.id.mExTvDesc);
    }

    @Override protected void initListener() {

    }

    @Override protected void initData() {
        maskRewordAdHelper = new MaskRewordAdHelper(this, new MaskRewordAdHelper.OnMaskFinishListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onMaskFinish() {
                // Setting maskIndex to -1 hides every mask view. The full rebind is needed because
                // bindItemData reads maskIndex only when a row is bound.
                maskIndex = -1;
                mAdapter.notifyDataSetChanged();
            }
        });
        // autoRefresh triggers onRefresh, which sets mLoadType to 0 and makes the first fetch.
        mSmartRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.ivBack) void onFinish() {
        finish();
    }

    private void getAlbumRecipeList() {
        HomeApi.getRecipeAlbumDetail(mAlbumId, new BaseSubscriber<RecipeAlbumDetailBean>(this) {
            @Override public void onStart(Disposable d) {
                // Registers the subscription in the container returned by getDisposable().
                getDisposable().add(d);
            }

            @Override public void onSuccess(RecipeAlbumDetailBean bean) {
                // A response counts only when its state is the string "200" and details are
                // present. Anything else goes through onFailed with code -1.
                if ("200".equals(bean.getState()) && bean.getDetails() != null) {
                    RecipeAlbumDetailBean.DetailsBean data = bean.getDetails();
                    if (mLoadType == 0) {
                        informationAdLoader.resetConfig();
                    }
                    mTvAlbumName.setText(data.getName());
                    mTvAuthor.setText(String.format(getString(R.string.format_author_is), data.getUsernickname()));
                    // The recipe count shown is the size of the returned recipe list.
                    mTvRecipeNum.setText(String.format(getString(R.string.format_recipe_num), data.getRecipeList().size()));
                    // An empty or null description hides the expandable text view.
                    mExTvDesc.setVisibility(TextUtils.isEmpty(data.getDescription()) ? View.GONE : View.VISIBLE);
                    mExTvDesc.setText(data.getDescription());
                    // Wraps the recipes as AdMultiItem entries, the item type that both the
                    // adapter and the ad loader work with.
                    List<AdMultiItem<RecipeAlbumDetailBean.DetailsBean.RecipeListBean>> list = AdMultiItem.createAdMultiItemList(data.getRecipeList());

                    if (mLoadType == 0) {
                        informationAdLoader.resetConfig();
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }

                    // With no recipes, the refresh finishes at once with no-more-data set.
                    // Otherwise, finishing is left to loadNativeAd or to the ad loader's render
                    // callback.
                    if (list.isEmpty()) {
                        mSmartRefreshLayout.finish(mLoadType, true, true);
                    } else {
                        loadNativeAd();
                    }
                } else {
                    onFailed(-1, bean.getMessage());
                }
            }

            @Override public void onFailed(int code, String message) {
                // Every failure, including a response whose state is not "200", shows the same
                // toast. The server message is not displayed.
                ToastUtil.toast("网络异常");
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finish(mLoadType, false, false);
                }
            }
        });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (informationAdLoader != null) {
            // The ad loader is released with the activity.
            informationAdLoader.destroy();
        }
    }

    /****************************** 自然位广告 ******************************/

    /** 初始化资讯广告加载器 */
    private void initInformationAdLoad() {
        // The class of an empty anonymous subclass is passed instead of AdMultiItem.class because
        // it records the recipe type argument in its generic superclass. Ad index 2 matches the
        // insert position used in onAdManualInsert.
        informationAdLoader = new CstInformationLastLoadStrategy.Builder<AdMultiItem<RecipeAlbumDetailBean.DetailsBean.RecipeListBean>>(this, new AdMultiItem<RecipeAlbumDetailBean.DetailsBean.RecipeListBean>(){}.getClass())
                .setAdIndex(2)
                .setOnInformationAdLoadCallback(new CstInformationLastLoadStrategy.OnCstInformationCallback<AdMultiItem<RecipeAlbumDetailBean.DetailsBean.RecipeListBean>>() {
                    @Override
                    public void onAdManualInsert(AdMultiItem<RecipeAlbumDetailBean.DetailsBean.RecipeListBean> adItem) {
                        // Inserts at data index 2 when more than two items exist, and otherwise
                        // appends. Example: with 5 items the ad becomes the third item and the
                        // items from index 2 shift down by one; with 1 item it becomes the second.
                        if (mAdapter.getData().size() > 2) {
                            mAdapter.addData(2, adItem);
                        } else {
                            mAdapter.addData(adItem);
                        }
                    }

                    @Override
                    public void onRenderUI() {
                        // On the ad path the refresh ends here, with the same success and
                        // no-more-data flags as the direct finish in loadNativeAd.
                        mSmartRefreshLayout.finish(mLoadType, true, true);
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onAdClose(final int position) {
                        // Redraws the whole list; the position argument is not used.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAdClick(final int position) {
                    }
                })
                .build();
    }

    /** 加载原生模版广告 */
    private void loadNativeAd() {
        // Ads are requested only when the loader exists and ADSuyiADManager.isShowAd() returns
        // true. Otherwise the refresh is finished here so that it still completes.
        if (informationAdLoader != null && ADSuyiADManager.isShowAd()) {
            informationAdLoader.loadAd(mAdapter.getData());
        } else {
            mSmartRefreshLayout.finish(mLoadType, true, true);
        }
    }
}
