/*
 * Shows the user's saved recipes in a paged, pull-to-refresh list, under a header that switches
 * between logged-in and logged-out views and hosts several ad entry points. A refresh or load-more
 * gesture sets mLoadType and mPage and calls getRecipeCollectionList. Its success passes the page
 * to showRecipeCollectionList, which replaces or appends to mRecipeCollectionLists, the list the
 * adapter draws from, and finishes the refresh layout with the same mLoadType. Login, logout and
 * collection-change events arrive on EventBus, registered in initView and unregistered in
 * onDestroyView, where every ad object is also released. Each ad type loads only while
 * ADSuyiADManager.isShowAd() is true.
 */
package cn.briroren.collection.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalretro.adsuyi.ad.ADSuyiContentAllianceAd;
import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd;
import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiContentAllianceAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiContentAllianceAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.ellarex.ui.NewSearchActivityV2;
import cn.briroren.ADSuyiADManager;
import cn.briroren.R;
import cn.briroren.ad.AdMultiItem;
import cn.briroren.ad.CstInformationLastLoadStrategy;
import cn.briroren.classify.activity.RecipeDetailActivity;
import cn.briroren.collection.activity.AboutActivity;
import cn.briroren.collection.model.IRecipeCollectionDao;
import cn.briroren.collection.model.RecipeCollectionModel;
import cn.briroren.collection.model.bean.MineRecipeCollectionBean;
import cn.briroren.event.CollectionChangedEvent;
import cn.briroren.support.api.CollectionApi;
import cn.briroren.support.event.LoginEvent;
import cn.briroren.support.event.LogoutEvent;
import cn.briroren.support.track.TrackHelper;
import cn.briroren.support.utils.AppMarketUtils;
import cn.briroren.utils.LoginManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xiaochushuo.base.base.BaseFragment;
import com.xiaochushuo.base.entity.BaseResponse;
import com.xiaochushuo.base.entity.RecipeCollectBean;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.manager.AvoidResultManager;
import com.xiaochushuo.base.manager.UserManager;
import com.xiaochushuo.base.util.GlideUtil;
import com.xiaochushuo.base.util.ImageUtil;
import com.xiaochushuo.base.util.ToastUtil;
import com.xiaochushuo.base.widget.MySmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏页
 */
public class TabCollectionFragment extends BaseFragment {
    private static final String TAG = "TabCollectionFragment";
    @BindView(R.id.mSmartRefreshLayout)
    MySmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRv;
    /**
     * Zero-based page index sent to the server: reset to 0 on refresh, raised by one on load-more,
     * and lowered again when that load-more fails.
     */
    private int mPage;
    /**
     * Also passed straight to mSmartRefreshLayout.finish so the matching animation ends, and read
     * by showRecipeCollectionList to decide whether to clear the list first.
     */
    private int mLoadType = 0;// 0 默认或者下拉刷新，1上拉加载更多
    /**
     * The two header views are always set to opposite visibility by showOrHideLoginView.
     */
    private View mNotLoginView, mLoginView;
    private TextView mTvLoginPhone;
    private AvoidResultManager mAvoidResultManager;

    /**
     * The adapter is built on this list, so the code changes it in place and then notifies the
     * adapter; it is never reassigned after initRecyclerView.
     */
    private List<MineRecipeCollectionBean.DataBean.ListBean> mRecipeCollectionLists;
    private BaseQuickAdapter<MineRecipeCollectionBean.DataBean.ListBean, BaseViewHolder> mAdapter;
    /**
     * Serves both the server requests (list, cancel) and the local collection store (read, local
     * cancel).
     */
    private IRecipeCollectionDao mRecipeCollectionModel = new RecipeCollectionModel();

    /**
     * Header containers for the reward-video and content entries; hidden when ads are off or the
     * reward ad fails.
     */
    private RelativeLayout fullScreenVodContainer;
    private RelativeLayout rewardAdContainer;

    // 激励视频播放
    private void playFullScreenVod() {
        // A tap before the ad has arrived, or after it has been shown or has expired, does
        // nothing; onAdClose loads a new ad so later taps can play again.
        if (fullScreenVodAdInfo != null){
            //展示时需要先判断广告是否过期或者已经展示过
            if (!fullScreenVodAdInfo.hasExpired() && !fullScreenVodAdInfo.hasShown() && fullScreenVodAdInfo.isReady()) {
                ADSuyiAdUtil.showRewardVodAdConvenient(getActivity(), fullScreenVodAdInfo);
            }
        }
    }

    /**
     * 销毁全屏视频
     */
    private void releaseFullScreenVodAd() {
        // The ad info is cleared together with the ad, so playFullScreenVod cannot show info from
        // a released instance; with no ad loaded this is a no-op.
        if (adSuyiFullScreenVodAd != null) {
            adSuyiFullScreenVodAd.release();
            adSuyiFullScreenVodAd = null;
            fullScreenVodAdInfo = null;
        }
    }

    /**
     * 广告实例
     */
    private ADSuyiRewardVodAd adSuyiFullScreenVodAd;
    /**
     * 全屏激励视频广告信息
     */
    private ADSuyiRewardVodAdInfo fullScreenVodAdInfo;

    /**
     * Instance and last received info for the content page; both are replaced on each tap of
     * tv_fullScreenVod.
     */
    private ADSuyiContentAllianceAd adSuyiContentAllianceAd;
    private ADSuyiContentAllianceAdInfo contentAllianceAdInfo;

    private void loadContentAlliance() {
        // The loading dialog shown here is dismissed by onAdReceive or onAdFailed; the previous
        // instance is released first so every tap starts from a fresh ad object.
        showLoadingDialog();
        releaseContentAlliance();

        adSuyiContentAllianceAd = new ADSuyiContentAllianceAd(this);
        adSuyiContentAllianceAd.setListener(new ADSuyiContentAllianceAdListener() {

            @Override
            public void onAdReceive(ADSuyiContentAllianceAdInfo adInfo) {
                Log.d("ADSuyi_Content_Alliance", "onAdReceive----->" + adInfo.hashCode());
                if (adInfo != null) {
                    // The received info is stored and opened at once, so the content page appears
                    // without a second tap.
                    contentAllianceAdInfo = adInfo;
                    playContentAlliance();
                }
                dismissLoadingDialog();
            }

            @Override
            public void onAdExpose(ADSuyiContentAllianceAdInfo adInfo) {
                Log.d("ADSuyi_Content_Alliance", "onAdExpose----->" + adInfo.hashCode());
            }

            @Override
            public void onAdClick(ADSuyiContentAllianceAdInfo adInfo) {
                Log.d("ADSuyi_Content_Alliance", "onAdClick----->" + adInfo.hashCode());
            }

            @Override
            public void onAdClose(ADSuyiContentAllianceAdInfo adInfo) {
                Log.d("ADSuyi_Content_Alliance", "onAdClose----->" + adInfo.hashCode());
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                if (error != null) {
                    Log.i("JCC", "onAdFailed----->" + error.toString());
                }
                dismissLoadingDialog();
                ToastUtil.toast("内容获取失败");
            }
        });

        if (ADSuyiADManager.isShowAd()) {
            adSuyiContentAllianceAd.loadAd("YOUR_CONTENT_ALLIANCE_AD_ID");
        }
    }

    private void playContentAlliance() {
        // Opens the content page only when the platform string equals "ksad"; info from any other
        // platform is kept but nothing is opened.
        if (contentAllianceAdInfo != null && "ksad".equals(contentAllianceAdInfo.getPlatform())) {
            contentAllianceAdInfo.openKSContentPage(getActivity());
        }
    }

    private void releaseContentAlliance() {
        if (adSuyiContentAllianceAd != null) {
            adSuyiContentAllianceAd.release();
            adSuyiContentAllianceAd = null;
            contentAllianceAdInfo = null;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered first thing in onDestroyView, so the @Subscribe methods
        // only run while the views they touch exist.
        EventBus.getDefault().register(this);

        // Created only on a fresh start, not when restoring from saved state, and only once.
        if (mAvoidResultManager == null && savedInstanceState == null) {
            mAvoidResultManager = new AvoidResultManager(this);
        }

        // The refresh layout gets its listener before the list is built; initRecyclerView also
        // builds the header, which starts the reward-ad load.
        initSmartRefreshLayout();
        initRecyclerView();
    }

    @Override
    public boolean isAddStatusBarHeightPaddingToRootView() {
        return true;
    }

    @Override
    protected int contentView() {
        return R.layout.frg_tab_collection;
    }

    private void initSmartRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page; if it fails, onFailed puts mPage back.
                mLoadType = 1;
                mPage++;
                getRecipeCollectionList(mPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 0;
                // Clearing the no-more-data flag lets load-more run again after an earlier empty
                // page ended it; paging restarts from 0.
                mSmartRefreshLayout.setNoMoreData(false);
                mPage = 0;
                getRecipeCollectionList(mPage);
            }
        });
    }


    private void initRecyclerView() {
        mRecipeCollectionLists = new ArrayList<>();
        mRv.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new BaseQuickAdapter<MineRecipeCollectionBean.DataBean.ListBean, BaseViewHolder>(R.layout.adapter_recipe_collection_item, mRecipeCollectionLists) {
            @Override
            protected void convert(BaseViewHolder helper, MineRecipeCollectionBean.DataBean.ListBean item) {
                // Every bound row resets to the delete button shown and the confirm button hidden,
                // so a recycled view never keeps another item's confirm state; iv_play is shown
                // only for items with video.
                helper.setText(R.id.tv_title, item.getName())
                        .setText(R.id.tv_author, item.getAuthor())
                        .setGone(R.id.iv_play, item.isHasVideo())
                        .setGone(R.id.tv_delete, true)
                        .setGone(R.id.tv_sure_to_delete, false)
                        .addOnClickListener(R.id.tv_delete)
                        .addOnClickListener(R.id.tv_sure_to_delete);
                ImageView imageView = helper.getView(R.id.iv_img);
                GlideUtil.display(mContext, ImageUtil.getBelriVelImageUrl(item.getImageid(), "!m4"), imageView);
            }
        };
        mRv.setAdapter(mAdapter);
        // Binding lets getViewByPosition in the child-click listener find row views through this
        // RecyclerView.
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_default_empty_wrap_content);
        // Keeps the header (login box and ad entries) on screen even when the empty view is shown.
        mAdapter.setHeaderAndEmpty(true);
        View headView = View.inflate(activity, R.layout.header_tab_collect, null);
        // The header takes adapter position 0, so every data row sits at its list index plus
        // getHeaderLayoutCount().
        mAdapter.addHeaderView(headView);
        initHeaderView(headView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's position is an index into mRecipeCollectionLists, so it is used
                // here without a header offset.
                MineRecipeCollectionBean.DataBean.ListBean item = mRecipeCollectionLists.get(position);
                RecipeDetailActivity.start(activity, item.getId(), "收藏");
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MineRecipeCollectionBean.DataBean.ListBean item = mRecipeCollectionLists.get(position);
                if (view.getId() == R.id.tv_delete) {
                    // First tap swaps delete for confirm on that row only; with one header, list
                    // item 0 is found at adapter position 1.
                    mAdapter.getViewByPosition(position + mAdapter.getHeaderLayoutCount(), R.id.tv_delete).setVisibility(View.GONE);
                    mAdapter.getViewByPosition(position + mAdapter.getHeaderLayoutCount(), R.id.tv_sure_to_delete).setVisibility(View.VISIBLE);
                } else if (view.getId() == R.id.tv_sure_to_delete) {
                    // Second tap, on the confirm button, sends the cancel request for this list
                    // index and recipe id.
                    requestCancelRecipeCollection(position, item.getId());
                }
            }
        });
    }

    private void initHeaderView(View headView) {
        // All header views are looked up here; the ad code and showOrHideLoginView rely on these
        // fields being bound.
        mNotLoginView = headView.findViewById(R.id.ll_not_login_view);
        mLoginView = headView.findViewById(R.id.rl_login_view);
        mTvLoginPhone = headView.findViewById(R.id.tv_login_phone);
        fullScreenVodContainer = headView.findViewById(R.id.rl_fullscr_container);
        rewardAdContainer = headView.findViewById(R.id.rl_reward_ad_container);
        flContainer = headView.findViewById(R.id.flContainer);

        headView.findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.startLogin(getActivity());
            }
        });
        headView.findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        headView.findViewById(R.id.bt_look_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app market for a fixed package name.
                AppMarketUtils.goToAppMarket(activity, "cn.belrivel");
            }
        });

        // 打开内容联盟页面
        headView.findViewById(R.id.tv_fullScreenVod).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadContentAlliance();
            }
        });
        headView.findViewById(R.id.ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only hides the container; the loaded ad is left as it is.
                fullScreenVodContainer.setVisibility(View.GONE);
            }
        });

        // 激励视频
        headView.findViewById(R.id.tv_reward_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               playFullScreenVod();
            }
        });
        headView.findViewById(R.id.ad_reward_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rewardAdContainer.setVisibility(View.GONE);
            }
        });

        // The header reflects login state at once, and the reward ad is loaded ahead so it can be
        // ready when tv_reward_ad is tapped.
        showOrHideLoginView();
        loadFullScreenVodAd();
    }

    private void showOrHideLoginView() {
        mLoginView.setVisibility(UserManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        mNotLoginView.setVisibility(UserManager.getInstance().isLogin() ? View.GONE : View.VISIBLE);
        // Shows the user's mobile number, or empty text when there is no user object.
        mTvLoginPhone.setText(UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getMobile() : "");
    }

    @OnClick(R.id.tv_about)
    void onAbout() {
        AboutActivity.start(activity);
        // Opens the about screen and records a tracking event for the tap.
        TrackHelper.track("me_aboutme_click");
    }

    @OnClick(R.id.tv_search)
    void onSearch() {
        NewSearchActivityV2.start(activity);
    }

    @Override
    protected void initData() {
        // autoRefresh fires onRefresh, which loads page 0; the interstitial and feed ads then
        // start loading.
        mSmartRefreshLayout.autoRefresh();

        // 插屏广告
        initAdSuyInterstitalAd();

        // 信息流广告
        initInformationAdLoad();
    }

    /**
     * 获取用户的菜谱收藏列表
     */
    private void getRecipeCollectionList(int page) {
        if (mRecipeCollectionModel == null) {
            return;
        }
        mRecipeCollectionModel.getRecipeCollectionList(page, new BaseSubscriber<MineRecipeCollectionBean>(this) {
            @Override
            public void onSuccess(MineRecipeCollectionBean data) {
                // The response can arrive after the view is torn down; returning early avoids
                // touching released views.
                if (isDestroyView()) {
                    return;
                }
                // A null body, a state other than "200", or null data all go through onFailed, so
                // the toast, the page rollback and the finish call run for them too.
                if (data == null || !"200".equals(data.getState()) || data.getData() == null) {
                    onFailed(-1, "");
                    return;
                }
                showRecipeCollectionList(data.getData());
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isDestroyView()) {
                    return;
                }
                ToastUtil.toast("网络异常");
                // A failed load-more gives its page back, so the next one asks for it again.
                if (mLoadType == 1) {
                    mPage--;
                }
                // Ends the refresh or load-more animation that matches mLoadType, marking it
                // unsuccessful.
                mSmartRefreshLayout.finish(mLoadType, false, false);
            }
        });
    }

    /**
     * 显示收藏的菜谱列表
     */
    private void showRecipeCollectionList(MineRecipeCollectionBean.DataBean pageData) {
        // Refresh replaces the list and load-more appends: page 0 with 10 items and then page 1
        // with 10 items gives 20 rows.
        if (mLoadType == 0) {
            mRecipeCollectionLists.clear();
        }
        mRecipeCollectionLists.addAll(pageData.getList());
        mAdapter.notifyDataSetChanged();
        // The third argument is true only when the page came back empty, which tells the layout
        // there is nothing more to load.
        mSmartRefreshLayout.finish(mLoadType, true, pageData.getList().size() == 0);
    }

    /**
     * 取消收藏菜谱
     */
    private void requestCancelRecipeCollection(int position, String recipeId) {
        // Removes a recipe from the server collection; the row is removed only after a "200"
        // reply.
        mRecipeCollectionModel.cancelCollection(recipeId, new BaseSubscriber<BaseResponse>(this) {

            @Override
            public void onStart(Disposable d) {
                // Ties the request to the fragment's disposables; the dialog shown here is
                // dismissed on both success and failure.
                getDisposable().add(d);
                showLoadingDialog();
            }

            @Override
            public void onSuccess(BaseResponse result) {
                // A reply that is not "200" is handled as a failure, leaving the row in place.
                if (!"200".equals(result.getState())) {
                    onFailed(-1, "");
                    return;
                }
                // The list is indexed by data position, but the adapter is notified at the adapter
                // position, which is offset by the header.
                mRecipeCollectionLists.remove(position);
                mAdapter.notifyItemRemoved(position + mAdapter.getHeaderLayoutCount());

                // The local copy is removed only for a logged-in user; if that emptied the list, a
                // refresh reloads page 0 so the empty view and paging state are rebuilt.
                if (UserManager.getInstance().isLogin()) {
                    //已登录
                    mRecipeCollectionModel.cancelLocalCollection(recipeId, null);
                    if (mRecipeCollectionLists.size() == 0) {
                        mSmartRefreshLayout.autoRefresh();
                    }
                }
                dismissLoadingDialog();
                ToastUtil.toast("取消收藏成功");
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();
                ToastUtil.toast("取消收藏失败");
            }
        });
    }

    /**
     * 上传本地菜谱收藏
     */
    public void requestSyncRecipeCollection() {
        // Uploads locally stored collections as comma-joined recipe ids, so ids a, b and c are
        // sent as "a,b,c"; it returns early when there is nothing stored.
        List<RecipeCollectBean> localRecipeCollectionList = mRecipeCollectionModel.getLocalRecipeCollectionList(0, null);
        if (localRecipeCollectionList == null || localRecipeCollectionList.size() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < localRecipeCollectionList.size(); i++) {
            sb.append(localRecipeCollectionList.get(i).getRecipeId());
            sb.append(",");
        }
        if (sb.length() <= 0) {
            return;
        }

        // Drops the trailing comma left by the loop.
        sb.replace(sb.length() - 1, sb.length(), "");
        CollectionApi.batchUploadRecipeCollectionList(sb.toString(), new BaseSubscriber<BaseResponse>(this) {
            @Override
            public void onSuccess(BaseResponse data) {
                // A state other than "200" shows the server's own message; only a "200" reply
                // refreshes the list.
                if (!"200".equals(data.getState())) {
                    ToastUtil.toast(data.getMessage());
                    return;
                }
                ToastUtil.toast("菜谱收藏同步成功");
                mSmartRefreshLayout.autoRefresh();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.toast("菜谱收藏同步失败");
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregisters first so no event reaches views being torn down, then releases every ad
        // before the base class destroys the view.
        EventBus.getDefault().unregister(this);
        releaseFullScreenVodAd();
        releaseInterstitialAd();
        releaseContentAlliance();

        // The feed loader stays null when the fragment had no activity at initInformationAdLoad.
        if(informationAdLoader != null){
            informationAdLoader.destroy();
        }
        super.onDestroyView();
    }

    @Override
    protected void initListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // The header is updated first; stored local collections are uploaded, and a successful
        // upload refreshes the list, otherwise the list is refreshed directly.
        showOrHideLoginView();
        List<RecipeCollectBean> localRecipeCollectionList = mRecipeCollectionModel.getLocalRecipeCollectionList(0, null);
        if (localRecipeCollectionList != null && localRecipeCollectionList.size() != 0) {
            //收藏菜谱不为空
            requestSyncRecipeCollection();
        } else {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.autoRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Uses the same logout path as the header's logout button.
        logout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionChangedEvent(CollectionChangedEvent event) {
        // Skips the refresh while dataLoaded is false or the refresh layout is not bound.
        if (dataLoaded && mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    private void loadFullScreenVodAd() {
        // Any previous instance is released before a new one is made; onAdClose calls back into
        // this method, so each close replaces the ad.
        releaseFullScreenVodAd();
        adSuyiFullScreenVodAd = new ADSuyiRewardVodAd(this);
        //设置接入仅对某个渠道进行接入，为空时不对平台渠道筛选
        adSuyiFullScreenVodAd.setOnlySupportPlatform(null);
        adSuyiFullScreenVodAd.setOnlySupportPlatform("");

        adSuyiFullScreenVodAd.setListener(new ADSuyiRewardVodAdListener() {
            @Override
            public void onAdReceive(ADSuyiRewardVodAdInfo adInfo) {
                // Both receive and cache callbacks store the info, so the info from the later of
                // the two is kept for playFullScreenVod.
                dismissLoadingDialog();
                fullScreenVodAdInfo = adInfo;
            }

            @Override
            public void onVideoCache(ADSuyiRewardVodAdInfo adInfo) {
                dismissLoadingDialog();
                fullScreenVodAdInfo = adInfo;
            }

            @Override
            public void onVideoComplete(ADSuyiRewardVodAdInfo adInfo) {
                Log.d("ADSuyi_RewardVod_Ad", "onVideoComplete----->" + adInfo.hashCode());
            }

            @Override
            public void onVideoError(ADSuyiRewardVodAdInfo adInfo, ADSuyiError error) {
                Log.d("ADSuyi_RewardVod_Ad", "onVideoError----->" + error.toString());
            }

            @Override
            public void onReward(ADSuyiRewardVodAdInfo adInfo) {
                Log.d("ADSuyi_RewardVod_Ad", "onReward----->" + adInfo.hashCode());
            }

            @Override
            public void onAdExpose(ADSuyiRewardVodAdInfo adInfo) {
                Log.d("ADSuyi_RewardVod_Ad", "onAdExpose----->" + adInfo.hashCode());
            }

            @Override
            public void onAdClick(ADSuyiRewardVodAdInfo adInfo) {
                Log.d("ADSuyi_RewardVod_Ad", "onAdClick----->" + adInfo.hashCode());
            }

            @Override
            public void onAdClose(ADSuyiRewardVodAdInfo adInfo) {
                // Releases the shown info and nulls the field before reloading, so
                // playFullScreenVod never reuses a closed ad.
                adInfo.release();
                fullScreenVodAdInfo.release();
                fullScreenVodAdInfo = null;
                //关闭广告后，重新加载广告
                loadFullScreenVodAd();
                Log.d("ADSuyi_RewardVod_Ad", "onAdClose----->" + adInfo.hashCode());
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                if (error != null) {
                    Log.i("JCC", "onAdFailed----->" + error.toString());
                }
                // When the reward ad fails, its entry point is hidden.
                rewardAdContainer.setVisibility(View.GONE);
                dismissLoadingDialog();
            }
        });

        // The dialog is shown only when a load actually starts; with ads off, both header ad
        // containers are hidden.
        if (ADSuyiADManager.isShowAd()) {
            showLoadingDialog();
            adSuyiFullScreenVodAd.loadAd("YOUR_REWARD_VOD_AD_ID");
        } else {
            if (rewardAdContainer != null){
                rewardAdContainer.setVisibility(View.GONE);
            }
            if (fullScreenVodContainer != null){
                fullScreenVodContainer.setVisibility(View.GONE);
            }
        }
    }

    /** 广告实例*/
    private ADSuyiInterstitialAd adSuyiInterstitialAd;

    /** 插屏广告信息 */
    private ADSuyiInterstitialAdInfo interstitialAdInfo;

    private void initAdSuyInterstitalAd() {
        // Releases any earlier interstitial so repeated calls never keep two instances.
        releaseInterstitialAd();
        // 创建插屏广告
        adSuyiInterstitialAd = new ADSuyiInterstitialAd(this);
        adSuyiInterstitialAd.setOnlySupportPlatform("");
        // 设置回调监听
        adSuyiInterstitialAd.setListener(new ADSuyiInterstitialAdListener() {
            /**
             * 插屏广告预加载回调
             *
             * @param adInfo
             *            预加载广告对象信息
             */
            @Override
            public void onAdReceive(ADSuyiInterstitialAdInfo adInfo) {
                // Keeps the received info; onAdReady uses it, or its own argument when no info was
                // received before.
                if (adInfo != null){
                    Log.d("ADSuyi_Interstital_AD", "onAdReceive----->" + adInfo.hashCode());
                    interstitialAdInfo = adInfo;
                }
            }

            /**
             * 插屏广告资源准备回调方法
             * @param adInfo 就绪广告对象信息
             */
            @Override
            public void onAdReady(ADSuyiInterstitialAdInfo adInfo){
                if (interstitialAdInfo == null && adInfo != null) {
                    Log.d("ADSuyi_Interstital_AD", "onAdReady----->" + adInfo.hashCode());
                    interstitialAdInfo = adInfo;
                }
                if (interstitialAdInfo != null){
                    // The interstitial is shown as soon as it is ready, with no user action.
                    ADSuyiAdUtil.showInterstitialAdConvenient(activity, interstitialAdInfo);
                }
            }

            /**
             * 插屏广告展示回调方法
             *
             * @param adInfo 展示广告对象信息
             */
            @Override
            public void onAdExpose(ADSuyiInterstitialAdInfo adInfo) {
                Log.d("ADSuyi_Interstital_AD", "onAdExpose----->" + adInfo.hashCode());
            }

            /**
             * 插屏广告点击回调方法
             *
             * @param adInfo 点击广告对象信息
             */
            @Override
            public void onAdClick(ADSuyiInterstitialAdInfo adInfo) {
                Log.d("ADSuyi_Interstital_AD", "onAdClick----->" + adInfo.hashCode());
            }

            /**
             * 插屏广告关闭回调
             *
             * @param adInfo 关闭广告对象信息
             */
            @Override
            public void onAdClose(ADSuyiInterstitialAdInfo adInfo) {
                Log.d("ADSuyi_Interstital_AD", "onAdClose----->" + adInfo.hashCode());
            }

            /**
             * 插屏广告请求失败回调
             *
             * @param error 失败信息
             */
            @Override
            public void onAdFailed(ADSuyiError error) {
                if (error != null) {
                    Log.i("JCC", "onAdFailed----->" + error.toString());
                }
            }
        });
        // Nothing is requested while ads are turned off, so the callbacks never fire.
        if (ADSuyiADManager.isShowAd()){
            adSuyiInterstitialAd.loadAd("YOUR_INTERSTITIAL_AD_ID");
        }
    }

    private void releaseInterstitialAd() {
        // The ad and its info are released and nulled independently, so either one may already be
        // null.
        if (adSuyiInterstitialAd != null){
            adSuyiInterstitialAd.release();
            adSuyiInterstitialAd = null;
        }
        if (interstitialAdInfo != null){
            interstitialAdInfo.release();
            interstitialAdInfo = null;
        }
    }

    /**
     * Loads feed ads and hands the rendered item to the header frame instead of inserting it into
     * the recipe list.
     */
    private CstInformationLastLoadStrategy<AdMultiItem<Object>> informationAdLoader;

    private void initInformationAdLoad() {
        // The builder needs an activity; without one the loader stays null, which onDestroyView
        // checks.
        if(getActivity() != null){
            // Passes the class of an empty anonymous AdMultiItem subclass as the item type, with
            // the ad at index 1.
            informationAdLoader = new CstInformationLastLoadStrategy.Builder<AdMultiItem<Object>>(getActivity(), new AdMultiItem<Object>() {}.getClass())
                    .setAdIndex(1)
                    .setOnInformationAdLoadCallback(new CstInformationLastLoadStrategy.OnCstInformationCallback<AdMultiItem<Object>>() {
                        @Override
                        public void onRenderUI() {
                        }

                        @Override
                        public void onAdManualInsert(AdMultiItem<Object> adContainer) {
                            // The feed ad renders into the header's flContainer.
                            adContainer.renderAdView(flContainer);
                        }

                        @Override
                        @SuppressLint("NotifyDataSetChanged")
                        public void onAdClose(int position) {
                            // Closing the feed ad hides its frame; the position argument is not
                            // used.
                            flContainer.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdClick(int position) {

                        }
                    }).build();
            if (informationAdLoader != null) {
                // Feed ads load only while ads are enabled and the user is not logged in; the
                // config is reset before each load.
                if (ADSuyiADManager.isShowAd() && !UserManager.getInstance().isLogin()) {
                    informationAdLoader.resetConfig();
                    informationAdLoader.loadAd(adMultiItemList);
                }
            }
        }
    }

    /**
     * List handed to the feed loader on each loadAd call.
     */
    private final List<AdMultiItem<Object>> adMultiItemList = new ArrayList<>();
    /**
     * Header frame that hosts the feed ad; bound in initHeaderView.
     */
    private FrameLayout flContainer;

    private void logout() {
        // Clears the stored user and switches the header to the logged-out view; the list itself
        // is not reloaded here.
        ToastUtil.toast(R.string.logut_success);
        UserManager.getInstance().resetUser();
        showOrHideLoginView();
    }
}
