/*
 * Lists the recipes of one category page by page, with native ads mixed in. The intent carries the
 * category id and title. initData starts an automatic refresh, and the refresh and load-more
 * listener sets mLoadType and mPage before getRecipeClassifyList calls the API. Results are
 * wrapped as RecipeListAdBean items in mLists, the list the adapter displays, so each change to
 * mLists is followed by a notify. A full page starts a native ad load whose callbacks add or
 * remove ad items, and a HideAdEvent strips all ad items. Tapping a mask view loads a reward ad,
 * and when it finishes the adapter's mask index is cleared.
 */
package cn.briroren.classify.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import cn.briroren.classify.bean.RecipeClassifyListBean;
import cn.briroren.classify.bean.RecipeListAdBean;
import cn.briroren.support.adapter.RecipeClassifyListAdapter;
import cn.briroren.support.api.RecipeTypeApi;
import cn.briroren.support.event.HideAdEvent;
import cn.briroren.support.track.TrackHelper;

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

public class RecipeClassifyListActivity extends BaseActivity
{

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    MySmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    /**
     * Key for where the page was opened from. It is read only for the page-view track in initData.
     */
    private static final String EXTRA_TYPE_FROM = "type_from";

    public static final String EXTRA_TYPE_ID = "type_id";
    public static final String EXTRA_TYPE_TITLE = "type_title";

    /**
     * Page-size threshold: a page with at least this many recipes starts one native ad load.
     */
    private static final int AD_INTERVAL = 10;//广告间隔

    /**
     * Zero-based page index sent to the API. Refresh resets it to 0, load more increments it, and
     * a failed load more decrements it again.
     */
    private int mPage;
    /**
     * 0 means refresh and 1 means load more. It selects clear versus append and is passed as the
     * first argument to each finish call.
     */
    private int mLoadType = 0;

    private RecipeClassifyListAdapter mAdapter;

    /**
     * The same list object given to the adapter in initRecyclerView, so adding or removing here
     * changes what is displayed once the adapter is notified.
     */
    private List<RecipeListAdBean> mLists;

    private String mTypeId;
    private MaskRewordAdHelper maskRewordAdHelper;

    @Override
    protected int contentView()
    {
        return R.layout.act_second_classfication;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        mTypeId = getIntent().getStringExtra(EXTRA_TYPE_ID);
        String typeTitle = getIntent().getStringExtra(EXTRA_TYPE_TITLE);
        mTvTitle.setText(typeTitle);
        initSmartRefreshLayout();
        initRecyclerView();
        // Registration lets onHideAd receive HideAdEvent on the main thread. onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        initNativeAd();
    }

    @Override
    protected void initData()
    {
        maskRewordAdHelper = new MaskRewordAdHelper(this, new MaskRewordAdHelper.OnMaskFinishListener() {
            @Override
            public void onMaskFinish() {
                // Resetting to NO_POSITION clears the mask position the adapter holds once the
                // reward ad flow ends.
                mAdapter.setMaskIndex(RecyclerView.NO_POSITION);
            }
        });
        // autoRefresh fires onRefresh, which loads page 0, so no separate first request is made.
        mSmartRefreshLayout.autoRefresh();
        TrackHelper.typeTrack("page_class_view",getIntent().getStringExtra(EXTRA_TYPE_FROM));
    }

    @Override
    protected void initListener() {

    }

    private void initSmartRefreshLayout()
    {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 1;
                // Incremented before the request. If it fails, onFailed steps back so the next
                // load more retries the same page. Example: pages 0 and 1 loaded, mPage 1, load
                // more asks for 2, failure returns mPage to 1.
                mPage++;
                getRecipeClassifyList(mPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mLoadType = 0;
                if(mSmartRefreshLayout!=null){
                    // Clears the no-more-data state that an empty page sets, so load more works
                    // again after a refresh.
                    mSmartRefreshLayout.setNoMoreData(false);
                }
                mPage = 0;
                getRecipeClassifyList(mPage);
            }
        });
    }

    private void initRecyclerView()
    {
        mLists = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecipeClassifyListAdapter(mLists);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_default_empty_match_parent);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                if (R.id.tvMaskView == view.getId())
                {
                    maskRewordAdHelper.loadAd("YOUR_REWARD_AD_POSITION_ID");
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Only entries inside mLists are read, and only TYPE_ITEM entries open the detail
                // page, so taps on ad entries do nothing.
                if (position < mLists.size())
                {
                    RecipeListAdBean data = mLists.get(position);
                    if (RecipeListAdBean.TYPE_ITEM == data.getItemType())
                    {
                        // The cast relies on item-type entries being built from ListBean values in
                        // showRecipeClassifyList.
                        RecipeClassifyListBean.ListBean dataBean = (RecipeClassifyListBean.ListBean) data.getBean();
                        RecipeDetailActivity.start(RecipeClassifyListActivity.this, dataBean.getId(), "分类");
                        TrackHelper.track("category_recipe_click");
                    }
                }
            }
        });
    }

    @OnClick(R.id.ivBack)
    void onFinish()
    {
        finish();
    }

    @OnClick(R.id.ivSearch)
    void onSearch()
    {
        NewSearchActivityV2.start(this);
    }

    private void getRecipeClassifyList(int page)
    {
        RecipeTypeApi.getRecipeClassifyList(mTypeId, page, new BaseSubscriber<RecipeClassifyListBean>(this)
        {
            @Override
            public void onStart(Disposable d)
            {
                getDisposable().add(d);
            }

            @Override
            public void onSuccess(RecipeClassifyListBean data)
            {
                // Success needs state "200" and a non-null list. Anything else goes through
                // onFailed with code -1 and the server message, so the refresh UI is finished
                // either way.
                if ("200".equals(data.getState()) && null != data.getList())
                {
                    showRecipeClassifyList(data.getList());
                }
                else
                {
                    onFailed(-1, data.getMessage());
                }
            }

            @Override
            public void onFailed(int code, String message)
            {
                // Ends the current refresh or load more as failed, without marking no more data.
                mSmartRefreshLayout.finish(mLoadType, false, false);
                ToastUtil.toast(message);
                if (1 == mLoadType)
                {
                    mPage--;
                }
            }
        });
    }

    private void showRecipeClassifyList(List<RecipeClassifyListBean.ListBean> data)
    {
        // An empty or null page empties the list on refresh, leaves it on load more, and ends the
        // refresh or load more with no more data.
        if (data == null || data.isEmpty())
        {
            if (0 == mLoadType)
            {
                mLists.clear();
                mAdapter.notifyDataSetChanged();
            }
            mSmartRefreshLayout.finish(mLoadType, true, true);
            return;
        }
        // Refresh replaces the list, while load more appends after existing entries, including
        // earlier ad items.
        if (0 == mLoadType)
        {
            mLists.clear();
        }

        if(data.size()>0) {
            for (int i = 0; i < data.size(); i++) {
                mLists.add(new RecipeListAdBean(data.get(i)));
            }
        }
        //满10条数据进行广告展示
        if(data.size()>=AD_INTERVAL && ADSuyiADManager.isShowAd() && ADSuyiADManager.isAdmobile()) {
            adSuyiNativeAd.loadAd("YOUR_NATIVE_AD_POSITION_ID");
        }
        mAdapter.notifyDataSetChanged();
        // Ends as success with more data possible. When an ad load started, its callback calls
        // finish again.
        mSmartRefreshLayout.finish(mLoadType, true, false);
    }

    public static void start(Context context, String typeId, String typeTitle,String typeFrom)
    {
        Intent intent = new Intent(context, RecipeClassifyListActivity.class);
        // The new-task flag lets callers start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TYPE_ID, typeId);
        intent.putExtra(EXTRA_TYPE_TITLE, typeTitle);
        intent.putExtra(EXTRA_TYPE_FROM,typeFrom);
        context.startActivity(intent);
    }

    /**
     * Created in initNativeAd. onDestroy releases it and sets it to null.
     */
    private ADSuyiNativeAd adSuyiNativeAd;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(adSuyiNativeAd!=null) {
            adSuyiNativeAd.release();
            adSuyiNativeAd = null;
        }
    }



    private void initNativeAd(){
        adSuyiNativeAd = new ADSuyiNativeAd(this);
        // The ad size uses the full screen width in pixels, and the media view is given the same
        // width.
        int recommendWidth = getResources().getDisplayMetrics().widthPixels;
        ADSuyiExtraParams params = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(recommendWidth,0))
                .nativeAdMediaViewSize(new ADSuyiAdSize(recommendWidth))//宽度设置为屏幕的宽度
                .nativeAdPlayWithMute(true) // 视频广告静音播放
                .build();
        adSuyiNativeAd.setLocalExtraParams(params);
        adSuyiNativeAd.setOnlySupportPlatform("");
        adSuyiNativeAd.setListener(new ADSuyiNativeAdListener() {
            @Override
            public void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError error) {
                Log.d("ADSuyi_#_Ad", "onRenderFailed: " + error.toString());
            }

            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> list) {
                Log.d("ADSuyi_#_Ad", "onAdReceive: " + list.size());
                // Only the first received ad is used, and both branches add the same wrapper, so
                // express and other ads are stored alike.
                if (!list.isEmpty() && list.get(0) != null) {
                    if (list.get(0).isNativeExpress())
                    {
                        mLists.add(new RecipeListAdBean(list.get(0)));
                    } else
                    {
                        mLists.add(new RecipeListAdBean(list.get(0)));
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Marks no more data only when the list is empty after the ad is added.
                mSmartRefreshLayout.finish(mLoadType, true,mLists.isEmpty());
            }

            @Override
            public void onAdExpose(ADSuyiNativeAdInfo adInfo) {
                Log.d("ADSuyi_#_Ad", "onAdExpose: " + adInfo.hashCode());
            }

            @Override
            public void onAdClick(ADSuyiNativeAdInfo adInfo) {
                Log.d("ADSuyi_#_Ad", "onAdClick: " + adInfo.hashCode());
            }

            @Override
            public void onAdClose(ADSuyiNativeAdInfo adInfo) {
                // Matches by reference and stops at the first hit. The break avoids continuing a
                // for-each loop over a list that was just modified.
                for(RecipeListAdBean bean:mLists){
                    if(bean.getNativeAdInfo()==adInfo){
                        adInfo.release();
                        mLists.remove(bean);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                if(error!=null){
                    Log.i("JCC", "onAdFailed----->" + error.toString());
                }
                mAdapter.notifyDataSetChanged();
                // Even when the ad fails, the refresh UI is finished, and no more data is set only
                // if the list is empty.
                mSmartRefreshLayout.finish(mLoadType, true, mLists.isEmpty());
            }

            @Override
            public void onRenderSuccess(ADSuyiNativeAdInfo adInfo) {

            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideAd(HideAdEvent hideAdEvent){
        // Uses the iterator's remove so that every entry holding ad info can be dropped during the
        // loop, while recipe entries stay.
        Iterator<RecipeListAdBean> iterator = mLists.iterator();
        while (iterator.hasNext()) {
            RecipeListAdBean listBean = iterator.next();
            if (listBean.getNativeAdInfo()!=null){
                iterator.remove();
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
