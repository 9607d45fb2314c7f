/*
 * Lists news articles for one type id in a RecyclerView with pull-to-refresh and load-more.
 * initData starts an automatic refresh, and both gestures call getNewsList; they differ only in
 * mLoadType, where 0 lets a non-empty result replace the list and 1 appends to it. Results land in
 * mLists, the list handed to the adapter, and the refresh layout is then finished with the load
 * type, a success flag and whether the batch was empty. Tapping an article reports ad click URLs
 * for ad items, logs a tracking event and opens NewsDetailActivity on the article's URL.
 */
package cn.briroren.story.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.briroren.R;
import cn.briroren.story.activity.NewsDetailActivity;
import cn.briroren.story.bean.NewsListBean;
import cn.briroren.story.bean.UCTokenBean;
import cn.briroren.support.Config;
import cn.briroren.support.adapter.NewsListAdapter;
import cn.briroren.support.api.KitchenStoryApi;
import cn.briroren.support.track.TrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xiaochushuo.base.base.BaseFragment;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.util.ToastUtil;
import com.xiaochushuo.base.widget.MySmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewListFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    MySmartRefreshLayout mSmartRefreshLayout;

    private String mTypeId;
    /**
     * 0 marks the current load as a refresh and 1 as a load-more; it is read when the response
     * arrives to choose between clearing and appending and to finish the right gesture.
     */
    private int mLoadType = 0;
    private NewsListAdapter mAdapter;
    private List<NewsListBean.DataBean.NewsArticleBean> mLists;

    @Override
    protected int contentView() {
        return R.layout.frg_news_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Needs the arguments set by newInstance; with none, getArguments returns null and this
        // line throws.
        mTypeId = getArguments().getString(EXTRA_ID);
        initSmartRefreshLayout();
        initRecyclerView();
    }

    private void initSmartRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 1;
                getNewsList(mTypeId);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 0;
                // A refresh clears any no-more-data state left by earlier loads, so load-more can
                // work again.
                mSmartRefreshLayout.setNoMoreData(false);
                getNewsList(mTypeId);
            }
        });
    }

    private void initRecyclerView() {
        mLists = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new NewsListAdapter(mLists);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_default_empty_match_parent);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsListBean.DataBean.NewsArticleBean newsArticleBean = mLists.get(position);

                // Items of type 8 carry ad content; each of their click URLs is reported through
                // requestUCDisplayStatistics before the article opens, and an empty or null list
                // reports nothing.
                if (newsArticleBean.getItem_type() == 8) {
                    List<String> click_ad_url_array_list = newsArticleBean.getAd_content().getClick_ad_url_array_list();
                    if (click_ad_url_array_list != null && click_ad_url_array_list.size() > 0) {
                        for (String url : click_ad_url_array_list) {
                            requestUCDisplayStatistics(url);
                        }
                    }
                }


                // Tracking and navigation happen for every item, ads included.
                TrackHelper.track(getActivity(), "dev_usr_uc_c_detail_#");
                NewsDetailActivity.start(activity, newsArticleBean.getUrl());
            }
        });
    }

    @Override
    protected void initData() {
        // The automatic refresh fires onRefresh, which does the first fetch with mLoadType 0.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {

    }


    private void requestUCDisplayStatistics(String url) {
        KitchenStoryApi.requestUCDisplayStatistics(url);
    }

    private void getNewsList(String typeId) {
        // Only the type id is sent, so refresh and load-more make the same request; mLoadType
        // alone decides how the result is used.
        KitchenStoryApi.getNewsList(typeId, new BaseSubscriber<NewsListBean>(this, 0) {
            @Override
            public void onStart(Disposable disposable) {
                getDisposable().add(disposable);
            }

            @Override
            public void onSuccess(NewsListBean newsListBean) {
                // State "0" with data counts as success; any other state or missing data goes
                // through onFailed with the response code, so the user sees the same toast as for
                // a network error.
                if ("0".equals(newsListBean.getState()) && newsListBean.getData() != null) {
                    showNewsList(newsListBean.getData().getArticles());
                } else {
                    onFailed(newsListBean.getCodeInt(), "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Passes the load type with success false and no-more-data false.
                mSmartRefreshLayout.finish(mLoadType, false, false);
                ToastUtil.toast("网络异常");
            }
        });
    }

    private void showNewsList(Map<String, NewsListBean.DataBean.NewsArticleBean> map) {
        //加载更多接口，不需要翻页参数，只需要判断返回数据是否为空
        if (mLoadType == 0 && !map.isEmpty()) {
            mLists.clear();
        }
        // Articles are appended in the map's iteration order, and the keys are dropped.
        mLists.addAll(map.values());
        mAdapter.notifyDataSetChanged();
        // An empty batch passes true as the no-more-data flag, for refresh and load-more alike.
        mSmartRefreshLayout.finish(mLoadType, true, map.isEmpty());
    }

    private void getUcToken() {
        KitchenStoryApi.getUcToken(new BaseSubscriber<UCTokenBean>(this) {
            @Override
            public void onStart(Disposable disposable) {
                getDisposable().add(disposable);
                showLoadingDialog();
            }

            @Override
            public void onSuccess(UCTokenBean ucTokenBean) {
                if ("200".equals(ucTokenBean.getState()) && ucTokenBean.getData() != null) {
                    Config.saveUcToken(ucTokenBean.getData());
                    getNewsList(mTypeId);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();
            }
        });
    }

    public static final String EXTRA_ID = "extra_id";

    public static NewListFragment newInstance(String id) {
        // The id travels in the arguments bundle so that initView can read it under EXTRA_ID.
        NewListFragment fragment = new NewListFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_ID, id);
        fragment.setArguments(args);
        return fragment;
    }
}
