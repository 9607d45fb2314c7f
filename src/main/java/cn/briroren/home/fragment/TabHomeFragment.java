/*
 * Builds the home tab: one vertical list whose two headers hold category shortcuts, a two-column
 * hot-recipe grid and an album title row, followed by paged album rows with native ad rows spliced
 * in. initView wires the lists and both ad loaders, and initData starts a refresh that requests
 * hot recipes and the first album page; load-more sends the last album's id as the page cursor.
 * The shared mLoadType (0 refresh, 1 load-more) decides whether lists are cleared and which
 * indicator each finish call ends. A floating ad slides aside and fades while the list scrolls,
 * and EventBus events redraw or strip ad rows.
 */
package cn.briroren.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;
import cn.ellarex.bean.TabAbTestBean;
import cn.ellarex.ui.NewSearchActivityV2;
import cn.briroren.ADSuyiADManager;
import cn.briroren.R;
import cn.briroren.ad.HotMultiItemQuickAdapter;
import cn.briroren.ad.SelectedMultiItemQuickAdapter;
import cn.briroren.classify.activity.RecipeClassifyListActivity;
import cn.briroren.classify.activity.RecipeDetailActivity;
import cn.briroren.classify.activity.RecipeRecommendListActivity;
import cn.briroren.classify.bean.RecommendRecipeListBean;
import cn.briroren.home.activity.JiaChangCaiActivity;
import cn.briroren.home.activity.RecipeAlbumDetailActivity;
import cn.briroren.home.model.bean.HomeDataResponse;
import cn.briroren.support.api.HomeApi;
import cn.briroren.support.entity.AdItemBean;
import cn.briroren.support.event.ChangeTabEvent;
import cn.briroren.support.event.HideAdCloseBtnEvent;
import cn.briroren.support.event.HideAdEvent;
import cn.briroren.support.track.TrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.mcabtest.MCABTestManager;
import com.belrivel.mcabtest.support.utils.AppUtils;
import com.belrivel.mcabtest.support.utils.LogUtils;
import com.google.gson.Gson;
import com.brisafen.http.net.disposables.Disposable;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.calrizo.ad.SuspendAd;
import com.calrizo.ad.bean.SuspendAdInfo;
import com.calrizo.ad.error.CalrizoError;
import com.calrizo.ad.listener.SuspendAdListener;
import com.xiaochushuo.base.base.BaseFragment;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.listener.SingleClickListener;
import com.xiaochushuo.base.util.FastClickUtil;
import com.xiaochushuo.base.util.GlideUtil;
import com.xiaochushuo.base.util.ToastUtil;
import com.xiaochushuo.base.web.NormalWebActivity;
import com.xiaochushuo.base.widget.ImageTextView;
import com.xiaochushuo.base.widget.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class TabHomeFragment extends BaseFragment {

    /**
     * Lives inside the first header view rather than the fragment layout, so it is looked up in
     * initHeaderView instead of being bound by annotation.
     */
    private RecyclerView mRvHotRecipe;
    /**
     * Backed by mHotRecipeLists itself, so every change to that list becomes visible only after
     * notifyDataSetChanged.
     */
    private HotMultiItemQuickAdapter<RecommendRecipeListBean.ListBean> mHotRecipeAdapter;   // 热门菜谱适配器

    @BindView(R.id.mTvSearch)
    ImageTextView mTvSearch;
    @BindView(R.id.mSmartRefreshLayout)
    MySmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRvHome)
    RecyclerView mRvHome;

    // 原声广告信息流
    private ADSuyiNativeAd adSuyiNativeAd;
    //原声广告信息流
    private ADSuyiNativeAd adSuyiHotNativeAd;
    // 精选合集列表
    private List<AdItemBean<HomeDataResponse.ListBean>> mHomeDataLists; // 数据
    /**
     * Scratch list that wraps one fetched page before it is appended; it is cleared on every page,
     * so it never holds rows across calls.
     */
    private List<AdItemBean<HomeDataResponse.ListBean>> mTempHomeDataLists; // 临时存储数据
    /**
     * Holds a reference to mHomeDataLists, so that list must always be changed in place (clear,
     * add, remove), never replaced, or the adapter would keep drawing the old one.
     */
    private SelectedMultiItemQuickAdapter<HomeDataResponse.ListBean> mAlbumAdapter; // 适配器
    // 热门菜谱列表
    private List<AdItemBean<RecommendRecipeListBean.ListBean>> mHotRecipeLists; // 数据
    /**
     * 0 means pull-to-refresh and 1 means load-more; it is set by the refresh listener and read
     * when responses arrive, so a late response uses whichever mode was set most recently.
     */
    private int mLoadType = 0;
    /**
     * Becomes null after the ad is closed or the fragment is destroyed, which is why every
     * lifecycle hook checks it first.
     */
    private SuspendAd mSuspensionAd;//悬浮广告

    /**
     * A page needs at least this many albums before ads are requested, and the first ad is placed
     * AD_INTERVAL - 2 rows before the end of the list: a 10-album page appended to 20 rows gives
     * size 30, so the ad goes to index 22.
     */
    private static final int AD_INTERVAL = 10;
    @BindView(R.id.flSuspensionAd)
    FrameLayout flSuspensionAd;

    @Override
    protected int contentView() {
        return R.layout.frg_tab_home;
    }

    /**
     * Opens the search screen, then records the search-button track event.
     */
    @OnClick(R.id.mTvSearch)
    void onSearch() {
        NewSearchActivityV2.start(activity);
        TrackHelper.track("home_top_search_click_count");
    }

    /**
     * The lists and headers are built before the ad loaders, because the ad callbacks add rows to
     * those lists and notify their adapters; the EventBus registration here is undone in
     * onDestroyView.
     */
    @Override
    protected void initView(Bundle bundle) {
        EventBus.getDefault().register(this);
        initAlbumRecyclerView();
        initSmartRefreshLayout();
        initHotNativeAd();
        initNativeAd();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // autoRefresh drives the onRefresh callback set in initSmartRefreshLayout, so the first
        // load takes the same path as a pull-to-refresh.
        mSmartRefreshLayout.autoRefresh(); //自动刷新
        loadSuspensionAd();
    }

    /**
     * Both handlers only issue requests; the indicator is ended later by the response callbacks
     * or, on the ad path, by the album ad listener.
     */
    private void initSmartRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 1;
                // An empty list has no cursor, so load-more ends at once, flagged as having no
                // more data.
                if (mHomeDataLists != null && mHomeDataLists.size() > 0) {
                    // 获取最后一个数据
                    AdItemBean<HomeDataResponse.ListBean> lastBean = mHomeDataLists.get(mHomeDataLists.size() - 1);
                    // 最后一项是广告时取倒数第二项
                    if (lastBean.getItemType() != AdItemBean.TYPE_ITEM) {
                        // Steps back only one row: with rows [..., album A9, ad] the cursor
                        // becomes A9's id.
                        lastBean = mHomeDataLists.get(mHomeDataLists.size() - 2);
                    }
                    if (lastBean != null && lastBean.getItem() != null && lastBean.getItem().getId() != null) {
                        String id = lastBean.getItem().getId();
                        getAlbumList(id);
                    } else {
                        // A row without an id cannot serve as a cursor, so load-more ends without
                        // flagging no more data.
                        mSmartRefreshLayout.finish(mLoadType, true, false);
                    }
                } else {
                    mSmartRefreshLayout.finish(mLoadType, true, true);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Mode 0 makes showAlbumList clear the old rows; clearing the no-more-data flag
                // lets load-more run again after an earlier end of list.
                mLoadType = 0;
                // 重新设置是否还有更多
                mSmartRefreshLayout.setNoMoreData(false);
                // 获取热门菜谱
                getHotRecipeList();
                //获取精选合集
                getAlbumList(null);
            }
        });
    }

    private void initAlbumRecyclerView() {
        mHomeDataLists = new ArrayList<>();
        mTempHomeDataLists = new ArrayList<>();
        mRvHome.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter shares mHomeDataLists, so both lists are created before it.
        mAlbumAdapter = new SelectedMultiItemQuickAdapter<>(activity, mHomeDataLists);
        mRvHome.setAdapter(mAlbumAdapter);
        mRvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only the move out of idle hides the ad, so a drag that turns into a fling does
                // not repeat the change; a -58dp right margin pushes the container partly past the
                // right edge at half opacity.
                if (lastScrollState == RecyclerView.SCROLL_STATE_IDLE && (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING)) {
                    Log.d("Scroll", "滚动开始");
                    setRlSuspensionAdRightMargin(-ADSuyiDisplayUtil.dp2px(58));
                    setRlSuspensionAdAlpha(0.5f);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("Scroll", "滚动结束");
                    // Back at rest, the container returns to a 16dp right margin and full opacity.
                    setRlSuspensionAdRightMargin(ADSuyiDisplayUtil.dp2px(16));
                    setRlSuspensionAdAlpha(1.0f);
                }

                // 更新上一个状态为当前状态
                lastScrollState = newState;
            }
        });
        // The adapter gets two headers in order: shortcut icons with the hot-recipe grid, then the
        // album title row with the novel banner.
        View headerView = View.inflate(activity, R.layout.header_home, null);
        mAlbumAdapter.addHeaderView(headerView);
        initHeaderView(headerView);
        View albumTitleView = View.inflate(activity, R.layout.header_home_album_title, null);
        TextView mTvHomeTitle = albumTitleView.findViewById(R.id.tv_title);
        mTvHomeTitle.setText(R.string.choiceness_album);
        ImageView ivNovel = albumTitleView.findViewById(R.id.ivNovel);
        GlideUtil.display(activity, R.drawable.home_novel_banner, ivNovel);
        ivNovel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A false return from openNovelActivity shows a toast; only a successful open is
                // tracked.
                if (!ADSuyiSdk.getInstance().openNovelActivity()) {
                    ToastUtil.toast("小说内容打开失败");
                } else {
                    TrackHelper.track(getActivity(), "novel_entrance_click");
                }
            }
        });
        mAlbumAdapter.addHeaderView(albumTitleView);

        mAlbumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Click positions are used directly as indexes into mHomeDataLists; taps on ad
                // rows are ignored, and only album rows are tracked by name and open the album
                // detail.
                if (FastClickUtil.isFastClick()) return;
                AdItemBean<HomeDataResponse.ListBean> adItemBean = mHomeDataLists.get(position);
                if (adItemBean.getItemType() == AdItemBean.TYPE_ITEM) {
                    Map<String, String> hashMap = new HashMap<>();
                    //菜谱合集被点击的名字
                    hashMap.put("name", adItemBean.getItem().getName());
                    TrackHelper.track("home_greatest_hits_any_click_count", hashMap);
                    RecipeAlbumDetailActivity.start(activity, adItemBean.getItem().getId());
                }
            }
        });
    }

    /**
     * 初始化头部视图
     *
     * @param view 视图
     */
    private void initHeaderView(View view) {

        // All lookups read the inflated header, so this must run after the header is inflated and
        // before initHotRecipeRecyclerView uses mRvHotRecipe.
        mRvHotRecipe = view.findViewById(R.id.mRvHotRecipe);
        ImageView ivBreakfast = view.findViewById(R.id.ivBreakfast);
        ImageView ivLunch = view.findViewById(R.id.ivLunch);
        ImageView ivDinner = view.findViewById(R.id.ivDinner);
        ImageView ivJiaChangCai = view.findViewById(R.id.ivJiachangcai);
        ImageView ivNewest = view.findViewById(R.id.ivNewest);
        ImageView ivAll = view.findViewById(R.id.ivAll);
        ImageView ivFeed = view.findViewById(R.id.iv_feed_entry);

        //加载图标
        GlideUtil.displayNoPlaceErrorCache(view.getContext(), R.mipmap.icon_recipe_breakfast, ivBreakfast);
        GlideUtil.displayNoPlaceErrorCache(view.getContext(), R.mipmap.icon_recipe_lunch, ivLunch);
        GlideUtil.displayNoPlaceErrorCache(view.getContext(), R.mipmap.icon_recipe_dinner, ivDinner);
        GlideUtil.displayNoPlaceErrorCache(view.getContext(), R.mipmap.icon_recipe_jiachangcai, ivJiaChangCai);
        GlideUtil.displayNoPlaceErrorCache(view.getContext(), R.mipmap.icon_recipe_newest, ivNewest);
        GlideUtil.displayNoPlaceErrorCache(view.getContext(), R.mipmap.icon_recipe_all, ivAll);


        // Each shortcut ignores rapid repeat taps, opens its destination, and records
        // home_icon_click with its own label as the type.
        ivBreakfast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) return;
                RecipeClassifyListActivity.start(activity, "7136465", "早餐", "首页");
                TrackHelper.typeTrack("home_icon_click", "早餐");
            }
        });
        ivLunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) return;
                RecipeClassifyListActivity.start(activity, "7136466", "午餐", "首页");
                TrackHelper.typeTrack("home_icon_click", "午餐");
            }
        });
        ivDinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) return;
                RecipeClassifyListActivity.start(activity, "246877422", "晚餐", "首页");
                TrackHelper.typeTrack("home_icon_click", "晚餐");
            }
        });
        ivJiaChangCai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) return;
                JiaChangCaiActivity.start(activity, 1);
                TrackHelper.typeTrack("home_icon_click", "100道家常菜");
            }
        });
        ivNewest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) return;
                RecipeRecommendListActivity.start(activity, "latest");
                TrackHelper.typeTrack("home_icon_click", "最新菜谱");
            }
        });
        ivAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) return;
                // This shortcut opens no screen; it posts a ChangeTabEvent carrying the classify
                // tab's title so that its receiver can switch tabs.
                EventBus.getDefault().post(new ChangeTabEvent(getString(R.string.tab_classify)));
                TrackHelper.typeTrack("home_icon_click", "全部菜谱");
            }
        });

        ivFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed web page in NormalWebActivity; unlike the other shortcuts it has
                // no fast-click check.
                NormalWebActivity.start(getActivity(), "https://wj.qq.com/s2/9113606/0fb0");
            }
        });

        // 根据AB测试配置决定入口是否显示
        MCABTestManager.getAbTestConfig("jcc_feed_v_ui", AppUtils.getAppVersionName(getActivity()), false, new MCABTestManager.ABTestCallback() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onSuccess(String data) {
                // Empty data goes to the same logging path as a failure, and the entry keeps the
                // visibility it has in the layout.
                if (TextUtils.isEmpty(data)) {
                    onError("数据为空");
                    return;
                }
                try {
                    TabAbTestBean.GameStatusBean statusBean = new Gson().fromJson(data, TabAbTestBean.GameStatusBean.class);
                    // A null bean gives an empty variable, so the entry is hidden; only the exact
                    // value "open" shows it.
                    String variable = (statusBean == null ? "" : statusBean.getExperiment_variable());

                    if (ivFeed != null) {
                        ivFeed.setVisibility("open".equals(variable) ? View.VISIBLE : View.GONE);
                    }

                } catch (Exception e) {
                    // A parse failure is only logged, so the entry again keeps its layout
                    // visibility.
                    onError("解析失败");
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e("MCABTestManager", error);
            }
        });


        // Must run after mRvHotRecipe was found above, since every grid setup step uses it.
        initHotRecipeRecyclerView();
    }

    /**
     * 初始化热门菜谱RecyclerView
     */
    private void initHotRecipeRecyclerView() {
        mHotRecipeLists = new ArrayList<>();
        // 5dp converted to pixels and truncated: at density 3 this is 15px, applied on one side of
        // each cell.
        final int space = (int) (5 * getResources().getDisplayMetrics().density);
        // Two columns: recipes take one span each, while the header and ad rows take both (see the
        // span lookup below).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false);
        mRvHotRecipe.setLayoutManager(gridLayoutManager);
        mRvHotRecipe.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // A recipe's parity comes from its column, so the full-width ad row does not mirror
                // the rows after it: the left column gets the space on the right and the right
                // column on the left. Full-width rows take it from the raw adapter position, which
                // counts the header. Even gets the space on the left and odd on the right.
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                // Worked cases with one header: a recipe in span 0 gives 1, so space goes on its
                // right; span 1 gives 0, space on its left; an ad at data index 2 has adapter
                // position 3, odd, so it also gets right space.
                int position = lp.getSpanSize() == 1 ? 1 - lp.getSpanIndex() : parent.getChildAdapterPosition(view) % 2;
                outRect.left = position == 0 ? space : 0;
                outRect.right = position == 0 ? 0 : space;
            }
        });
        mHotRecipeAdapter = new HotMultiItemQuickAdapter<>(activity, mHotRecipeLists);
        mRvHotRecipe.setAdapter(mHotRecipeAdapter);

        // 添加更多标题
        View hotTitleView = View.inflate(activity, R.layout.header_home_title, null);
        TextView mTvHomeTitle = hotTitleView.findViewById(R.id.tv_title);
        mTvHomeTitle.setText(R.string.hot_recipe);
        // The cast requires tv_title's parent in this layout to be a LinearLayout; its margins are
        // zeroed only for this header.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTvHomeTitle.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        mTvHomeTitle.setLayoutParams(lp);
        TextView mTvLookMore = hotTitleView.findViewById(R.id.tv_look_more);
        mTvLookMore.setVisibility(View.VISIBLE);
        // Records the look-more event, then opens the same latest-recipes list as the newest
        // shortcut.
        mTvLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TrackHelper.track(getContext(), "home_hot_menu_look_all_click_count");

                RecipeRecommendListActivity.start(activity, "latest");
            }
        });
        mHotRecipeAdapter.addHeaderView(hotTitleView);
        mHotRecipeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (FastClickUtil.isFastClick()) return;
                // Only rows carrying a recipe open the detail page; any exception from the lookup
                // or the start is swallowed, so a bad tap does nothing.
                try {
                    AdItemBean<RecommendRecipeListBean.ListBean> adItemBean = mHotRecipeAdapter.getItem(position);
                    if (adItemBean != null && adItemBean.getItem() != null) {
                        RecommendRecipeListBean.ListBean listBean = adItemBean.getItem();
                        Map<String, String> hashMap = new HashMap<>();
                        //点击热门菜谱的名字
                        hashMap.put("name", listBean.getName());
                        TrackHelper.track("home_hot_menu_any_click_count", hashMap);
                        RecipeDetailActivity.start(activity, listBean.getId(), "首页推荐");
                    }
                } catch (Exception ignored) {
                }
            }
        });

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                try {
                    // The adapter position counts headers, so it is shifted to a data index: with
                    // one header, position 0 gives -1 (header, span 2), position 1 gives recipe 0
                    // (span 1), and an ad at index 2 gives span 2; any failure also falls back to
                    // full width.
                    int realPosition = position - mHotRecipeAdapter.getHeaderLayoutCount();
                    AdItemBean<RecommendRecipeListBean.ListBean> bean = null;
                    if (realPosition >= 0) {
                        bean = mHotRecipeAdapter.getItem(realPosition);
                    }
                    return bean == null ? 2 : bean.getItemType() == AdItemBean.TYPE_ITEM ? 1 : 2;
                } catch (Exception e) {
                    return 2;
                }
            }
        });
    }

    /**
     * 获取精选合集列表
     *
     * @param lastId 最后一个合集的ID
     */
    private void getAlbumList(String lastId) {
        // A null lastId requests the first page; onLoadMore passes the id of the last album row.
        HomeApi.getHomeData(lastId, new BaseSubscriber<HomeDataResponse>(this, 0) {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {
                // The subscription is added to getDisposable() together with the fragment's other
                // subscriptions.
                getDisposable().add(d);
            }

            @Override
            public void onSuccess(HomeDataResponse homeDataResponse) {
                // Only state "0" with a non-null list counts as success; anything else goes to
                // onFailed with code -1, so it shows the same toast and ends the indicator.
                if ("0".equals(homeDataResponse.getState()) && homeDataResponse.getList() != null) {
                    showAlbumList(homeDataResponse.getList());
                } else {
                    onFailed(-1, homeDataResponse.getMessage());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Shows the returned message and ends the current refresh or load-more with a
                // false success flag.
                ToastUtil.toast(msg);
                // 结束刷新
                mSmartRefreshLayout.finish(mLoadType, false, false);
            }
        });
    }

    /**
     * 获取热门菜谱列表
     */
    private void getHotRecipeList() {
        // Asks for 4 recipes; showHotRecipeList also trims to 4 in case more arrive.
        HomeApi.getHotRecipe(4, new BaseSubscriber<RecommendRecipeListBean>(this, 0) {
            @Override
            public void onSuccess(RecommendRecipeListBean recommendRecipeListBean) {
                if ("0".equals(recommendRecipeListBean.getState()) && recommendRecipeListBean.getData() != null) {
                    showHotRecipeList(recommendRecipeListBean.getData());
                } else {
                    onFailed(-1, recommendRecipeListBean.getMessage());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.toast(msg);
                // Failure ends the indicator here, but success never does; on refresh that is left
                // to the album request started alongside this one.
                mSmartRefreshLayout.finish(mLoadType, false, false);
            }
        });
    }

    /**
     * Replaces the grid with at most four recipes and, when there are two or more, requests one
     * native ad that onAdReceive inserts at index 2: four recipes become [r0, r1, ad, r2, r3], a
     * full-width ad between the two rows.
     */
    private void showHotRecipeList(List<RecommendRecipeListBean.ListBean> listBeans) {
        // The ad item the list drops below is released with it.
        for (AdItemBean<RecommendRecipeListBean.ListBean> bean : mHotRecipeLists) {
            if (bean.getNativeAdInfo() != null) bean.getNativeAdInfo().release();
        }
        if (mLoadType == 0) mHotRecipeLists.clear();
        // With a null list the grid is only redrawn, left empty when this is a refresh.
        if (listBeans == null) {
            mHotRecipeAdapter.notifyDataSetChanged();
            return;
        }
        // subList keeps the first four: a six-item response shows items 0 to 3.
        if (listBeans.size() > 4) listBeans = listBeans.subList(0, 4);
        // The grid is rebuilt from scratch here whatever the mode, so a load-more never appends
        // hot recipes.
        mHotRecipeLists.clear();
        for (int i = 0; i < listBeans.size(); i++) {
            mHotRecipeLists.add(new AdItemBean<>(listBeans.get(i)));
        }
        mHotRecipeAdapter.notifyDataSetChanged();
        // 热门菜谱广告
        if (listBeans.size() > 1) {
            // Insertion at index 2 in onAdReceive needs the list to hold at least two rows, which
            // the size check above ensures; the same close-free duration is used for the album ad.
            adSuyiHotNativeAd.setCloseAdFreeDuration(30 * 60);
            adSuyiHotNativeAd.loadAd("YOUR_HOT_NATIVE_AD_POSITION_ID");
        }
    }

    /**
     * Wraps the page, appends it (after clearing on refresh), then either requests album ads or
     * ends the indicator itself.
     */
    private void showAlbumList(List<HomeDataResponse.ListBean> listBeans) {
        // An empty or null page leaves the current list and adapter untouched, and ends the
        // refresh or load-more with no more data.
        if (listBeans == null || listBeans.isEmpty()) {
            mSmartRefreshLayout.finish(mLoadType, true, true);
            return;
        }
        //如果是下拉刷新，清空集合
        if (mLoadType == 0) mHomeDataLists.clear();
        // Reused on every page, so it is emptied before wrapping the new albums.
        mTempHomeDataLists.clear();
        for (int i = 0; i < listBeans.size(); i++) {
            mTempHomeDataLists.add(new AdItemBean<>(listBeans.get(i)));
        }
        // Appended after the existing rows, so on load-more the new page follows the earlier ones
        // and the ad indexes computed from the list size fall inside this page.
        mHomeDataLists.addAll(mTempHomeDataLists);
        // Ads need a page of at least AD_INTERVAL albums, which keeps the ad indexes of size - 8
        // and size - 2 inside the page, and ADSuyiADManager.isShowAd() must allow them.
        if (listBeans.size() >= AD_INTERVAL && ADSuyiADManager.isShowAd()) {
            // 信息流广告
            adSuyiNativeAd.setCloseAdFreeDuration(30 * 60);
            // The list is redrawn at once, so it never holds rows the adapter was not told of.
            mAlbumAdapter.notifyDataSetChanged();
            // Two ads are requested. When this branch runs, refresh is not finished here: the
            // refresh indicator is ended only in onAdReceive, onAdFailed or onRenderFailed.
            adSuyiNativeAd.loadAd("YOUR_NATIVE_AD_POSITION_ID", 2);
        } else {
            // 刷新列表
            mAlbumAdapter.notifyDataSetChanged();
            // 结束刷新
            mSmartRefreshLayout.finish(mLoadType, true, mHomeDataLists.isEmpty());
        }
    }

    /**
     * The floating ad is not released here but in onDestroy, since it is not tied to the view's
     * adapters.
     */
    @Override
    public void onDestroyView() {

        // The album and hot-recipe ads and the adapter are released with the view and their
        // fields nulled.
        if (adSuyiNativeAd != null) {
            adSuyiNativeAd.release();
            adSuyiNativeAd = null;
        }
        if (adSuyiHotNativeAd != null) {
            adSuyiHotNativeAd.release();
            adSuyiHotNativeAd = null;
        }
        if (mAlbumAdapter != null) {
            mAlbumAdapter.release();
            mAlbumAdapter = null;
        }
        super.onDestroyView();

        // Unregistering here pairs with the registration in initView, so a re-created view
        // registers again without a double registration.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化原声广告
     */
    private void initHotNativeAd() {
        // Ad width is the screen width less 15dp: 1080px at density 3 gives 1080 - 45 = 1035px for
        // both the ad and its media view.
        adSuyiHotNativeAd = new ADSuyiNativeAd(this);
        int width = getResources().getDisplayMetrics().widthPixels - ADSuyiDisplayUtil.dp2px(15);
        ADSuyiExtraParams params = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(width, 0))
                .nativeAdMediaViewSize(new ADSuyiAdSize(width))
                .nativeAdPlayWithMute(true)
                .build();
        adSuyiHotNativeAd.setLocalExtraParams(params);
        adSuyiHotNativeAd.setOnlySupportPlatform("");
        adSuyiHotNativeAd.setListener(new ADSuyiNativeAdListener() {
            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> list) {
                // Only the first received ad is used, placed after the first two recipes as a
                // full-width row.
                if (!list.isEmpty()) {
                    mHotRecipeLists.add(2, new AdItemBean<>(list.get(0)));
                    mHotRecipeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAdExpose(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {

            }

            @Override
            public void onAdClick(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {

            }

            @Override
            public void onAdClose(ADSuyiNativeAdInfo adInfo) {
                // 关闭时删除对应的数据
                for (AdItemBean adItemBean : mHotRecipeLists) {
                    // Matches by identity and stops at the first hit; breaking right after remove
                    // also keeps the for-each loop from hitting a ConcurrentModificationException.
                    if (adItemBean.getNativeAdInfo() == adInfo) {
                        adInfo.release();
                        mHotRecipeLists.remove(adItemBean);
                        break;
                    }
                }
                mHotRecipeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                // A failure is only logged, so the grid keeps its recipes without an ad row.
                if (adSuyiError != null) {
                    Log.i("JCC", "onAdFailed----->" + adSuyiError.toString());
                }
            }

            @Override
            public void onRenderSuccess(ADSuyiNativeAdInfo adInfo) {

            }

            @Override
            public void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError adError) {
                // Only redraws; the ad row whose render failed stays in the list.
                mHotRecipeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化原声广告
     */
    private void initNativeAd() {

        // Built the same way as the hot-recipe ad, with a separate listener that writes into the
        // album list.
        adSuyiNativeAd = new ADSuyiNativeAd(this);

        // Same sizing as the hot ad: screen width less 15dp.
        int width = getResources().getDisplayMetrics().widthPixels - ADSuyiDisplayUtil.dp2px(15);
        ADSuyiExtraParams params = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(width, 0))
                .nativeAdMediaViewSize(new ADSuyiAdSize(width))
                .nativeAdPlayWithMute(true)
                .build();
        adSuyiNativeAd.setLocalExtraParams(params);
        adSuyiNativeAd.setOnlySupportPlatform("");
        adSuyiNativeAd.setListener(new ADSuyiNativeAdListener() {


            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> list) {
                // Worked case: 20 rows after a 10-album page, so ad 0 goes to 20 - 8 = 12, before
                // the page's third album; the list is now 21, so ad 1 goes to 21 - 2 = 19, before
                // the last two albums; any further ads also go at size - 2.
                if (!list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        int index;
                        if (i == 0) {//第一个广告插在本页靠前的位置
                            index = mHomeDataLists.size() - (AD_INTERVAL - 2);
                        } else {
                            index = mHomeDataLists.size() - 2;
                        }
                        mHomeDataLists.add(index, new AdItemBean<>(list.get(i)));
                    }
                    // The indicator is ended below even for an empty list, closing the refresh or
                    // load-more that showAlbumList left open on the ad path.
                    mAlbumAdapter.notifyDataSetChanged();
                }
                // 结束刷新
                mSmartRefreshLayout.finish(mLoadType, true, mHomeDataLists.isEmpty());
            }

            @Override
            public void onAdExpose(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {

            }

            @Override
            public void onAdClick(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {

            }

            @Override
            public void onAdClose(ADSuyiNativeAdInfo adInfo) {
                // 关闭时删除对应的数据
                for (AdItemBean adItemBean : mHomeDataLists) {
                    // Same identity match and break as in the hot-ad listener, so removal never
                    // continues the iteration.
                    if (adItemBean.getNativeAdInfo() == adInfo) {
                        adInfo.release();
                        mHomeDataLists.remove(adItemBean);
                        break;
                    }
                }
                mAlbumAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                // A failed request still redraws and ends the indicator; on the ad path
                // showAlbumList did not end it, so without this it would keep running.
                if (adSuyiError != null) {
                    Log.i("JCC", "onAdFailed----->" + adSuyiError.toString());
                }
                // 刷新列表
                mAlbumAdapter.notifyDataSetChanged();
                // 结束刷新
                mSmartRefreshLayout.finish(mLoadType, true, mHomeDataLists.isEmpty());


            }

            @Override
            public void onRenderSuccess(ADSuyiNativeAdInfo adInfo) {

            }

            @Override
            public void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError adError) {
                // A render failure redraws and ends the indicator again; the failed ad row stays
                // in the list.
                mAlbumAdapter.notifyDataSetChanged();
                // 结束刷新
                mSmartRefreshLayout.finish(mLoadType, true, mHomeDataLists.isEmpty());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideAdCloseBtn(HideAdCloseBtnEvent event) {
        Log.d("ADSuyi_Hide_btn", "onHideAdCloseBtn: 隐藏所有关闭按钮");
        // Only redraws the album rows, so their binding runs again after the event; the hot grid
        // is not redrawn.
        mAlbumAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideAd(HideAdEvent event) {
        // Collects first and removes afterwards so the list is never modified while it is being
        // iterated; every album row holding native ad info goes, while the ad infos are not
        // released and the hot grid is left as is.
        List<AdItemBean<HomeDataResponse.ListBean>> mTempDeleteHomeDataLists = new ArrayList<>();
        for (AdItemBean<HomeDataResponse.ListBean> homeDataListBean : mHomeDataLists) {
            if (homeDataListBean.getNativeAdInfo() != null) {
                mTempDeleteHomeDataLists.add(homeDataListBean);
            }
        }
        mHomeDataLists.removeAll(mTempDeleteHomeDataLists);
        mAlbumAdapter.notifyDataSetChanged();
    }

    /**
     * Called from initData; it makes the container visible and creates a new SuspendAd placed into
     * flSuspensionAd, replacing any earlier reference.
     */
    public void loadSuspensionAd() {
        flSuspensionAd.setVisibility(View.VISIBLE);
        mSuspensionAd = new SuspendAd(getActivity(), flSuspensionAd);
        mSuspensionAd.setListener(new SuspendAdListener() {
            @Override
            public void onAdReceive(SuspendAdInfo adInfo) {

            }

            @Override
            public void onAdFailed(CalrizoError error) {

            }

            @Override
            public void onAdExpose(SuspendAdInfo adInfo) {

            }

            @Override
            public void onAdClick(SuspendAdInfo adInfo) {

            }

            @Override
            public void onAdClose(SuspendAdInfo adInfo) {
                ADSuyiLogUtil.d("悬浮广告被关闭");
                // On close the container is emptied and the ad released and nulled, so onResume,
                // onPause and onDestroy then skip it.
                if (flSuspensionAd != null) {
                    flSuspensionAd.removeAllViews();
                }
                if (mSuspensionAd != null) {
                    mSuspensionAd.release();
                    mSuspensionAd = null;
                }
            }
        });
        mSuspensionAd.loadAd("YOUR_SUSPEND_AD_POSITION_ID");
    }

    /**
     * 设置按钮右边距
     *
     * @param rightMargin 右边距
     */
    public void setRlSuspensionAdRightMargin(int rightMargin) {
        if (flSuspensionAd != null) {
            // The cast requires flSuspensionAd's parent to be a RelativeLayout; setLayoutParams is
            // what makes the new margin take effect.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flSuspensionAd.getLayoutParams();
            layoutParams.rightMargin = rightMargin;
            // 应用更新后的布局参数
            flSuspensionAd.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置按钮透明度
     *
     * @param alpha 透明度
     */
    public void setRlSuspensionAdAlpha(final float alpha) {
        if (flSuspensionAd != null) {
            flSuspensionAd.setAlpha(alpha);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSuspensionAd != null) {
            // Resumes the floating ad with the fragment; onPause pauses it again.
            mSuspensionAd.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSuspensionAd != null) {
            mSuspensionAd.pause();
        }
    }

    @Override
    public boolean isAddStatusBarHeightPaddingToRootView() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The floating ad is released here, after the view teardown, unless it was already
        // released on close.
        if (mSuspensionAd != null) {
            mSuspensionAd.release();
            mSuspensionAd = null;
        }
    }

    /**
     * Starts as idle so the very first drag counts as a scroll start and hides the floating ad.
     */
    private int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;
}
