/*
 * Shows the search page before a query is run. A scrolling list's header holds search-history
 * tags, hot-search tags, a two-column hot-category grid and a banner ad, and the list rows are a
 * paged browse history. initView registers with EventBus and builds the list and header, then
 * initData fills them from two local DAOs and two network calls. Becoming visible again, or a
 * successful-search event, resets mPage to 0 and reloads both histories. Tag taps pass a keyword
 * to RecipeSearchSdk, while EventBus events hide the banner or trigger the interstitial and
 * rewarded mask ads.
 */
package cn.ellarex.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.ellarex.util.ApiCallBack;
import cn.ellarex.util.ApiUtil;
import cn.briroren.ADSuyiADManager;
import cn.briroren.R;
import cn.briroren.ad.InterstitialAdHelper;
import cn.briroren.ad.MaskRewordAdHelper;
import cn.briroren.api.SearchApi;
import cn.briroren.classify.activity.RecipeClassifyListActivity;
import cn.briroren.classify.activity.RecipeDetailActivity;
import cn.briroren.classify.adapter.HotKindAdapter;
import cn.briroren.classify.bean.HotClassify;
import cn.briroren.classify.bean.HotSearchBean;
import cn.briroren.home.model.HistorySearchModel;
import cn.briroren.home.model.IHistorySearchDao;
import cn.briroren.home.model.IRecipeBrowseHistoryDao;
import cn.briroren.home.model.RecipeBrowseHistoryModel;
import cn.briroren.support.event.ChangeTabEvent;
import cn.briroren.support.event.HideAdEvent;
import cn.briroren.support.event.SearchRecipeEvent;
import cn.briroren.support.track.TrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.belrivel.recipesearch.RecipeSearchSdk;
import com.loopj.android.http.RequestParams;
import com.xiaochushuo.base.entity.HistorySearchBean;
import com.xiaochushuo.base.entity.RecipeBrowserHistoryBean;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.util.GlideUtil;
import com.xiaochushuo.base.util.ImageUtil;
import com.xiaochushuo.base.util.StringUtil;
import com.xiaochushuo.base.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewSearchRecordFragment extends com.xiaochushuo.base.base.BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Search-history tag layout, looked up from the list header in initHeadView, so it is null
     * until initRecyclerView has run.
     */
    private TagFlowLayout mTagFlowLayout;
    private TagFlowLayout tflHotSearch;
    private RecyclerView rvHotClassify;
    private FrameLayout flContainer;
    private HotKindAdapter hotKindAdapter;

    private View mShowMoreFooter;
    /**
     * Zero-based browse-history page. It starts at the default 0, the footer click increments it,
     * and every full reload resets it to 0.
     */
    private int mPage;

    private BaseSectionQuickAdapter<BrowseSection, BaseViewHolder> mSearchRecordAdapter;
    /**
     * Backing list handed to mSearchRecordAdapter. It is only cleared and appended in place, so
     * the adapter keeps seeing the same instance.
     */
    private List<BrowseSection> mSearchSearchRecordData;
    private TagAdapter<HistorySearchBean> mHistoryTagAdapter;
    private TagAdapter<String> hotSearchAdapter;
    /**
     * This initial list is replaced in initTagFlowLayout, and the replacement is the one the
     * history tag adapter reads.
     */
    private List<HistorySearchBean> mHistorySearchData = new ArrayList<>();
    private IHistorySearchDao mHistorySearchDao = new HistorySearchModel();
    private IRecipeBrowseHistoryDao mRecipeBrowseHistoryDao = new RecipeBrowseHistoryModel();

    /**
     * 广告
     */
    private ADSuyiBannerAd adSuyiBannerAd;
    private InterstitialAdHelper interstitialAdHelper;
    private MaskRewordAdHelper maskRewordAdHelper;

    /**
     * Preference key handed to InterstitialAdHelper together with the 20000 ms interval.
     */
    private static final String SP_SEARCH_INTERSTITIAL="searchInterstitial";

    @Override
    protected int contentView() {
        return R.layout.frg_search_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, because the subscribers below touch views
        // and ad objects owned by this view.
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads both histories from the start each time the fragment is shown again, so records
        // added while it was hidden appear.
        if (!hidden) {
            mPage = 0;
            getHistorySearchList();
            getRecipeBrowseHistoryList(mPage);
        }
    }

    @Override
    protected void initData() {
        //加载搜索页插屏广告
        interstitialAdHelper=new InterstitialAdHelper.Builder().lifecycle(getLifecycle())
                .activity(activity)
                .adPosition("YOUR_SEARCH_INTERSTITIAL_AD_POSITION_ID")
                .intervalTime(20000L)
                .spKey(SP_SEARCH_INTERSTITIAL)
                .build();
        // The two history loads read the DAOs synchronously, while the hot tags and hot categories
        // arrive later through callbacks.
        getHistorySearchList();
        getRecipeBrowseHistoryList(mPage);
        getHotTagData();
        getHotKindData();
        //加载搜索页面遮罩蒙层广告
        maskRewordAdHelper=new MaskRewordAdHelper(this, new MaskRewordAdHelper.OnMaskFinishListener() {
            @Override
            public void onMaskFinish() {
                //关闭遮罩蒙层流程
                RecipeSearchSdk.getInstance().removeCurrMask();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * Builds a section adapter in which header sections use the browse-record header layout and
     * data sections use the recipe list item layout.
     */
    private void initRecyclerView() {
        mSearchSearchRecordData = new ArrayList<>();
        mSearchRecordAdapter = new BaseSectionQuickAdapter<BrowseSection, BaseViewHolder>(R.layout.adapter_recipe_classify_list, R.layout.adapter_rv_browser_record_header, mSearchSearchRecordData) {
            @Override
            protected void convert(BaseViewHolder helper, BrowseSection item) {
                // For data sections the bean lives in the entity's t field, and header is unused.
                RecipeBrowserHistoryBean recipeBrowserHistoryBean = item.t;
                // The collect and praise counts are shortened by StringUtil.getNum and inserted
                // into format strings. The play icon is set visible only when the recipe has a
                // video.
                helper.setText(R.id.tv_title,recipeBrowserHistoryBean.getTitle())
                        .setText(R.id.tv_author,recipeBrowserHistoryBean.getAuthor())
                        .setText(R.id.tv_collect_count,String.format(mContext.getString(R.string.format_collect_count_s), StringUtil.getNum(recipeBrowserHistoryBean.getCollectedNum())))
                        .setText(R.id.tv_praise_num,String.format(mContext.getString(R.string.format_praise_count_s), StringUtil.getNum(recipeBrowserHistoryBean.getPraiseNum())))
                        .setGone(R.id.iv_play,recipeBrowserHistoryBean.getIsHasVideo());
                ImageView imageView=helper.getView(R.id.iv_img);
                GlideUtil.display(mContext, ImageUtil.getBelriVelImageUrl(recipeBrowserHistoryBean.getRecipeImgId(), "!m4"),imageView);
            }

            @Override
            protected void convertHead(BaseViewHolder helper, BrowseSection item) {
                // Registers the header's delete icon as a child view, so its taps reach
                // onItemChildClick below.
                helper.setText(R.id.tv_title,item.header)
                 .addOnClickListener(R.id.iv_delete);
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        // The list header view holds every non-list section: history, hot search, categories and
        // the banner container.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_rv_search_record, null);
        initHeadView(headView);
        mSearchRecordAdapter.setHeaderView(headView);
        // The footer is not attached here, because getRecipeBrowseHistoryList adds or removes it
        // depending on whether a page returned rows.
        mShowMoreFooter = LayoutInflater.from(getActivity()).inflate(R.layout.footer_look_more, null);
        mShowMoreFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 加载下一页
                getRecipeBrowseHistoryList(++mPage);
            }
        });
        mSearchRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is checked against the data list before indexing. Header sections
                // open nothing but still record the tracking event.
                if (position < mSearchSearchRecordData.size()) {
                    BrowseSection browseSection=mSearchSearchRecordData.get(position);
                    if(!browseSection.isHeader){
                        RecipeBrowserHistoryBean recipeBrowserHistoryBean=browseSection.t;
                        RecipeDetailActivity.start(activity, recipeBrowserHistoryBean.getRecipeId(), "浏览记录",true);
                    }
                    TrackHelper.track("search_Browsinghistory_click");
                }
            }
        });
        mSearchRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears all stored browse history, then reloads page 0. That page is empty, so no
                // section header is added and the footer is removed.
                if(view.getId() == R.id.iv_delete){
                    mRecipeBrowseHistoryDao.clearRecipeBrowseHistory();
                    mPage = 0;
                    getRecipeBrowseHistoryList(mPage);
                    ToastUtil.toast(R.string.clear_success);
                }
            }
        });
        mRecyclerView.setAdapter(mSearchRecordAdapter);
    }

    /**
     * 初始化顶部控件
     * @param headView 头部画面
     */
    private void initHeadView(View headView) {
        TextView tv_title = headView.findViewById(R.id.tv_title);
        tv_title.setText(R.string.history_search);
        mTagFlowLayout = headView.findViewById(R.id.flowLayout);
        tflHotSearch=headView.findViewById(R.id.tflHotSearch);
        rvHotClassify=headView.findViewById(R.id.rvHotClassify);
        flContainer=headView.findViewById(R.id.ad_layout2);
        // Hot categories are laid out in two columns.
        rvHotClassify.setLayoutManager(new GridLayoutManager(activity,2));
        hotKindAdapter=new HotKindAdapter();
        //点击分类，打开该分类的菜谱列表
        hotKindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem is null-checked before the category is opened, so a missing item opens
                // nothing.
                HotClassify.DataBean dataBean=hotKindAdapter.getItem(position);
                if(dataBean!=null){
                    RecipeClassifyListActivity.start(activity,dataBean.getId(),dataBean.getName(),"推荐搜索");
                    TrackHelper.typeTrack("search_category_click",dataBean.getName());
                }
            }
        });
        rvHotClassify.setAdapter(hotKindAdapter);
        // The all-categories row posts a tab-change event and finishes the host activity, leaving
        // the tab switch to whichever subscriber handles ChangeTabEvent.
        headView.findViewById(R.id.llClassifyLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackHelper.typeTrack("search_category_click","全部分类");
                EventBus.getDefault().post(new ChangeTabEvent("菜谱分类"));
                activity.finish();
            }
        });
        // 加载Banner广告
        initBannerAd(flContainer);
        // 加载搜索历史
        initTagFlowLayout();
        // This listener and getHistorySearchList both use mHistoryTagAdapter, which
        // initTagFlowLayout has just created above.
        headView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored keywords first, then the in-memory list the tag adapter reads,
                // and redraws the tags.
                mHistorySearchDao.clearAllSearchHistory();
                if(mHistorySearchData!=null){
                    mHistorySearchData.clear();
                }
                mHistoryTagAdapter.notifyDataChanged();
                ToastUtil.toast(R.string.clear_success);
            }
        });
    }

    //热门搜索适配器
    private void initHotTagFlowLayout(List<String> hotSearchTags){

        // Positions 0, 1 and 2 each get their own background and text colour to mark the top three
        // terms. Later tags keep the layout's default style.
        hotSearchAdapter=new TagAdapter<String>(hotSearchTags) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                View tv = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_history_search_tag, tflHotSearch, false);
                TextView tv_Tagname = tv.findViewById(R.id.tv_tag_name);
                if(position==0){
                    tv_Tagname.setBackground(getResources().getDrawable(R.drawable.shape_search_hot_one));
                    tv_Tagname.setTextColor(Color.parseColor("#FC4A00"));
                }else if(position==1){
                    tv_Tagname.setBackground(getResources().getDrawable(R.drawable.shape_search_hot_two));
                    tv_Tagname.setTextColor(Color.parseColor("#FC7600"));
                }else if(position==2){
                    tv_Tagname.setBackground(getResources().getDrawable(R.drawable.shape_search_hot_three));
                    tv_Tagname.setTextColor(Color.parseColor("#F08E00"));
                }
                tv_Tagname.setText(bean);
                return tv;
            }
        };
        tflHotSearch.setAdapter(hotSearchAdapter);
        tflHotSearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a hot tag runs a search with that keyword, and the tap is consumed.
                searchListByKeyword(hotSearchAdapter.getItem(position));
                return true;
            }
        });
    }

    /**
     * 加载BannerAd
     * @param container 广告容器
     */
    private void initBannerAd(ViewGroup container){
        // The banner lives inside the list header container, which onHideAd empties and hides.
        adSuyiBannerAd = new ADSuyiBannerAd(this, container);
        //30分钟内关闭后的广告不再展示
        adSuyiBannerAd.setCloseAdFreeDuration(1800);
        adSuyiBannerAd.setOnlySupportPlatform("");
        adSuyiBannerAd.setAutoRefreshInterval(30L);
        // Every callback only logs, using the ad info's hash code as an identifier. A null error
        // is not logged.
        adSuyiBannerAd.setListener(new ADSuyiBannerAdListener() {
            @Override
            public void onAdReceive(ADSuyiAdInfo adInfo) {
                Log.d("ADSuyi_#_Ad", "onAdReceive size : " + adInfo.hashCode());
            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adInfo) {
                Log.d("ADSuyi_#_Ad", "onAdExpose----->" + adInfo.hashCode());
            }

            @Override
            public void onAdClick(ADSuyiAdInfo adInfo) {
                Log.d("ADSuyi_#_Ad", "onAdClick----->" + adInfo.hashCode());
            }

            @Override
            public void onAdClose(ADSuyiAdInfo adInfo) {
                Log.d("ADSuyi_#_Ad", "onAdClose----->" + adInfo.hashCode());
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                if (null != adSuyiError) {
                    Log.i("JCC", "onAdFailed----->" + adSuyiError.toString());
                }
            }
        });
        //允许显示广告时才加载
        if (ADSuyiADManager.isShowAd()) {
            adSuyiBannerAd.loadAd("YOUR_SEARCH_BANNER_AD_POSITION_ID");
        }
    }

    private void initTagFlowLayout() {
        // The new list replaces the field, so later refreshes must go through mHistorySearchData
        // rather than any earlier reference.
        mHistorySearchData = new ArrayList<>();
        mHistoryTagAdapter = new TagAdapter<HistorySearchBean>(mHistorySearchData) {
            @Override
            public View getView(FlowLayout parent, int position, HistorySearchBean bean) {
                View tv = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_history_search_tag, mTagFlowLayout, false);
                TextView tv_Tagname = tv.findViewById(R.id.tv_tag_name);
                tv_Tagname.setText(bean.getName());
                return tv;
            }
        };
        mTagFlowLayout.setAdapter(mHistoryTagAdapter);
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Searches by the tapped history keyword's name, then records the tap.
                HistorySearchBean bean = mHistoryTagAdapter.getItem(position);
                searchListByKeyword(bean.getName());
                TrackHelper.track("search_history_click");
                return true;
            }
        });
    }

    //获取热门分类
    private  void getHotKindData(){
        // The response data replaces the grid's contents. A null body or null data leaves the grid
        // unchanged, and failures are ignored.
        SearchApi.getHotClassify(new BaseSubscriber<HotClassify>() {
            @Override
            public void onSuccess(HotClassify hotClassify) {
                if(hotClassify!=null&& hotClassify.getData()!=null){
                    hotKindAdapter.setNewData(hotClassify.getData());
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    private void getHistorySearchList() {
        // Copies the stored keywords into the adapter's list in place, then redraws the tags.
        List<HistorySearchBean> historySearchList = mHistorySearchDao.querySearchHistoryKeyword();
        if(mHistorySearchData!=null){
            mHistorySearchData.clear();
            mHistorySearchData.addAll(historySearchList);
        }
         mHistoryTagAdapter.notifyDataChanged();
    }

    /**
     * 获取浏览历史记录
     * @param page 页码
     */
    private void getRecipeBrowseHistoryList(int page) {
        // Page 0 clears the list and adds the browse-history header section only if that page has
        // rows; later pages append. The footer is attached the first time a page has rows and
        // removed when a page comes back empty. For example, if the footer is tapped and page 1 is
        // empty, nothing is appended and the footer disappears.
        List<RecipeBrowserHistoryBean> recipeBrowserHistoryBeans = mRecipeBrowseHistoryDao.queryRecipeBrowseHistoryLists(page);
        if (page == 0) {
            mSearchSearchRecordData.clear();
            if(recipeBrowserHistoryBeans.size() > 0){
                mSearchSearchRecordData.add(new BrowseSection(true, getString(R.string.browse_history)));
            }
        }
        for (int i = 0; i < recipeBrowserHistoryBeans.size(); i++) {
            mSearchSearchRecordData.add(new BrowseSection(recipeBrowserHistoryBeans.get(i)));
        }
        mSearchRecordAdapter.notifyDataSetChanged();

        if(recipeBrowserHistoryBeans.size() > 0 && mSearchRecordAdapter.getFooterLayoutCount() == 0) {
            mSearchRecordAdapter.addFooterView(mShowMoreFooter);
        }else if(recipeBrowserHistoryBeans.size() == 0){
            mSearchRecordAdapter.removeFooterView(mShowMoreFooter);
        }
    }

    private void searchListByKeyword(String keyWord) {
        RecipeSearchSdk.getInstance().search(keyWord);
    }

    private void getHotTagData() {
        // Requests hot search keywords of type "recipe". The response's list builds the hot-tag
        // adapter.
        RequestParams params = new RequestParams();
        params.put("type", "recipe");
        ApiUtil.post(activity, "http://api.recipes.example/public/getHotSearchKeywords.shtml", params, new ApiCallBack<HotSearchBean>(HotSearchBean.class) {

            @Override
            public void onSuccess(HotSearchBean result) {
                // The response can arrive after the view is destroyed, so it is dropped rather
                // than touching released views.
                if (isDestroyView()){
                    return;
                }
                if(result.getList()!=null){
                    initHotTagFlowLayout(result.getList());
                }
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner is released with the fragment and the field set to null, so a later onHideAd
        // skips it.
        if(adSuyiBannerAd!=null){
            adSuyiBannerAd.release();
            adSuyiBannerAd=null;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, so main-thread events stop touching this
        // fragment's views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideAd(HideAdEvent event) {
        // The null check makes repeated hide events harmless. Once released, the banner stays null
        // and is not reloaded by this fragment.
        if(adSuyiBannerAd!=null){
            adSuyiBannerAd.release();
            adSuyiBannerAd = null;
            flContainer.removeAllViews();
            flContainer.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchRecipeEvent(SearchRecipeEvent event) {
        // Events are ignored until the base fragment's dataLoaded flag is set. The event is
        // matched by identity against the SearchRecipeEvent constants.
        if (dataLoaded) {
            if (SearchRecipeEvent.RECIPE_SUCCESS == event){
                //刷新历史搜索的数据
                mPage = 0;
                getHistorySearchList();
                getRecipeBrowseHistoryList(mPage);
                //搜索成功后，加载插屏广告
                if(interstitialAdHelper!=null){
                    interstitialAdHelper.loadInterstitialAd();
                }
            }else if(SearchRecipeEvent.MASK_CLICK ==event){
                //加载激励视频广告
                if(maskRewordAdHelper!=null){
                    maskRewordAdHelper.loadAd("YOUR_SEARCH_MASK_AD_POSITION_ID");
                }
            }
        }
    }

    /**
     * List row model: the String constructor makes a section header carrying a title, and the bean
     * constructor makes a data row holding the bean in t.
     */
    static class BrowseSection extends SectionEntity<RecipeBrowserHistoryBean> {
        public BrowseSection(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public BrowseSection(RecipeBrowserHistoryBean recipeBrowserHistoryBean) {
            super(recipeBrowserHistoryBean);
        }
    }
}
