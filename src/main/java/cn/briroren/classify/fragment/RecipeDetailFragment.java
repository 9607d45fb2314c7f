/*
 * Shows one recipe's detail page: a top image or 16:9 video, a header with title, author,
 * description, collection count and ingredients, a step list, and a footer of tips, with ads
 * placed around them. The header and footer views are inflated and found inside
 * initStepRecyclerView, so their fields stay null until it has run. initData reads the recipe id
 * and starts two requests, the recipe body and its attached info. Both success handlers go through
 * checkLoading and saveScanHistory, and a browse-history record is written only once both beans
 * are present. The collect toggle calls the collection model, adjusts the shown count and posts
 * EventBus events. Ads load in stages: the top banner from initData, the in-feed ad on the first
 * scroll past the header, and the native ad the first time the fragment is shown.
 */
package cn.briroren.classify.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;
import cn.carbs.android.expandabletextview.library.ExpandableTextView;
import cn.jzvd.JZVideoPlayer;
import cn.briroren.ADSuyiADManager;
import cn.briroren.R;
import cn.briroren.ad.AdMultiItem;
import cn.briroren.ad.BaseMultiAdItemQuickAdapter;
import cn.briroren.ad.CstInformationLastLoadStrategy;
import cn.briroren.classify.activity.CookingModeActivity;
import cn.briroren.classify.bean.RecipeDetailAttachBean;
import cn.briroren.classify.bean.RecipeDetailBean;
import cn.briroren.collection.model.IRecipeCollectionDao;
import cn.briroren.collection.model.RecipeCollectionModel;
import cn.briroren.event.CollectionChangedEvent;
import cn.briroren.home.model.IRecipeBrowseHistoryDao;
import cn.briroren.home.model.RecipeBrowseHistoryModel;
import cn.briroren.support.Config;
import cn.briroren.support.api.RecipeTypeApi;
import cn.briroren.support.entity.ShareContent;
import cn.briroren.support.event.HideAdEvent;
import cn.briroren.support.manager.WXManager;
import cn.briroren.support.track.TrackHelper;
import cn.briroren.support.utils.ShareUtil;
import cn.briroren.support.widget.AlphaNormalStatusTitleBar;
import cn.briroren.utils.RecipeDetailBannerAdGuideAbTestUtil;
import cn.briroren.utils.UIUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xiaochushuo.base.base.BaseStatusFragment;
import com.xiaochushuo.base.entity.BaseResponse;
import com.xiaochushuo.base.entity.RecipeBrowserHistoryBean;
import com.xiaochushuo.base.entity.RecipeCollectBean;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.manager.GsonManager;
import com.xiaochushuo.base.manager.UserManager;
import com.xiaochushuo.base.util.DisplayUtil;
import com.xiaochushuo.base.util.GlideUtil;
import com.xiaochushuo.base.util.ImageUtil;
import com.xiaochushuo.base.util.StringUtil;
import com.xiaochushuo.base.util.ToastUtil;
import com.xiaochushuo.base.widget.CustomVideoView;
import com.xiaochushuo.base.widget.ImageTextView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the title bar's share listener; setEnableShareMore(false) in initListener leaves only
 * the two direct share buttons in use, and each routes into share().
 */
public class RecipeDetailFragment extends BaseStatusFragment implements AlphaNormalStatusTitleBar.ShareClickListener {
    public static final String EXTRA_RECIPE_ID = "extra_recipe_id";
    /**
     * Argument key for whether this recipe is the last page; when true, or when there are no
     * arguments, the header's next-page tip is hidden.
     */
    private static final String EXTRA_IS_LAST_PAGE = "extra_is_last_pace";
    /**
     * Number of requests that must report back, the recipe body and its attached info, before the
     * loading view is dismissed and history can be saved.
     */
    private static final int TOTAL_LOADED_NUM = 2;


    @BindView(R.id.titleBar)
    AlphaNormalStatusTitleBar titleBar;

    @BindView(R.id.ivPlay)
    ImageView mIvPlayVideo;
    @BindView(R.id.mVideoView)
    CustomVideoView mCustomVideoView;

    @BindView(R.id.recyclerView)
    RecyclerView mRvStep;
    @BindView(R.id.itv_collected)
    ImageTextView mItvCollected;
    @BindView(R.id.ivImage)
    ImageView mIvRecipeImage;

    @BindView(R.id.flImageTop)
    View mFlImageTop;
    View transparentPlaceholderView;
    View rlHeaderContent;

    RecyclerView mRvMaterials;
    RecyclerView mRvTip;

    private TextView mTvAuthor;
    private TextView mTvRecipeName;
    private TextView mTvCollectNum;
    private TextView mTvNextPageTip;
    private ExpandableTextView mETvRecipeDec;
    TextView mTvNeedMaterialsTag;
    TextView mTvStepTag;
    TextView mTvTipTag;
    private String mRecipeId;

    /**
     * Counts responses that have passed through checkLoading; it is compared against
     * TOTAL_LOADED_NUM and never reset.
     */
    private int loadedNum = 0;


    private IRecipeBrowseHistoryDao mRecipeBrowseHistoryModel = new RecipeBrowseHistoryModel();

    private BaseMultiAdItemQuickAdapter<RecipeDetailBean.ListBean.StepListBean> mStepAdapter;
    private BaseQuickAdapter<RecipeDetailBean.ListBean.MaterialListBean, BaseViewHolder> mMaterialsAdapter;
    private List<RecipeDetailBean.ListBean.MaterialListBean> mMaterialsLists;
    private BaseQuickAdapter<RecipeDetailBean.ListBean.TipListBean, BaseViewHolder> mTipAdapter;
    private List<RecipeDetailBean.ListBean.TipListBean> mTipLists;

    private RecipeDetailBean.ListBean mRecipeDetailBean;
    private RecipeDetailAttachBean.InfoBean mRecipeDetailInfoBean;
    private IRecipeCollectionDao mRecipeCollectionModel = new RecipeCollectionModel();
    /**
     * Set after the first initNativeAd call, so the native ad is set up at most once per fragment
     * instance.
     */
    private boolean isLoadNativeAd;
    private FrameLayout flContainer;
    private FrameLayout nativeAdContainer;
    /**
     * Latches true the first time the footer's on-screen y is positive during a scroll, so the
     * read event is tracked once; isReportRead() exposes it.
     */
    private boolean isReportRead = false;
    private FrameLayout flTopBannerContainer;
    private FrameLayout bannerAdContainer;
    /**
     * Posted on EventBus as a plain String after a collect succeeds without finishing the page;
     * subscribers match on this exact value.
     */
    public static final String CHECK_LOAD_COLLECT_INTERSTITIAL_AD = "CHECK_LOAD_COLLECT_INTERSTITIAL_AD";
    private ADSuyiBannerAd adSuyiBannerAd;
    /**
     * Last value passed to setUserVisibleHint; checkVisibility needs it true before the native ad
     * loads.
     */
    private boolean isVisibleToUser;
    private ADSuyiNativeAd adSuyiNativeAd;
    // 信息流广告加载器
    private CstInformationLastLoadStrategy<AdMultiItem<RecipeDetailBean.ListBean.StepListBean>> informationAdLoader;
    private ImageView ivBannerGuide;

    /**
     * Packs the id and last-page flag into arguments; initData reads them back, falling back to an
     * empty id when there are no arguments.
     */
    public static RecipeDetailFragment newInstance(String recipeId,boolean isLastPage) {
        RecipeDetailFragment fragment = new RecipeDetailFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_RECIPE_ID, recipeId);
        args.putBoolean(EXTRA_IS_LAST_PAGE, isLastPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_recipe_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Builds the step list first, because that also inflates the header and footer whose views
        // initData and the ad setup dereference.
        initStepRecyclerView();
        initVideoView();
        showLoading();
    }

    @Override
    protected void initListener() {
        // Registration is undone in onDestroyView, and it receives HideAdEvent through onHideAd.
        EventBus.getDefault().register(this);
        titleBar.setShareClickListener(this);
        titleBar.setEnableShareMore(false);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        mRecipeId = bundle == null ? "" : bundle.getString(EXTRA_RECIPE_ID);
        // The next-page tip shows only when arguments exist and the last-page flag is false; for
        // example, a missing flag defaults to false and the tip is visible.
        mTvNextPageTip.setVisibility(bundle == null || bundle.getBoolean(EXTRA_IS_LAST_PAGE,false) ? View.GONE : View.VISIBLE);
        getRecipeDetailData();
        getRecipeDetailAttachInfo();
        // Visibility comes from a static A/B flag; the image is loaded only when visible, and an
        // empty URL falls back to the bundled guide drawable.
        ivBannerGuide.setVisibility(RecipeDetailBannerAdGuideAbTestUtil.isRecipeDetailBannerShowGuide ? View.VISIBLE : View.GONE);
        if (ivBannerGuide.getVisibility()==View.VISIBLE){
            String url = RecipeDetailBannerAdGuideAbTestUtil.recipeDetailBannerShowGuideUrl;
            int placeholder=R.mipmap.icon_ad_click_guide;
            Glide.with(activity).load(TextUtils.isEmpty(url)? placeholder:url).into(ivBannerGuide);
        }
        // The top banner is requested right away, independent of the recipe requests.
        initBannerAd();
        // Builds the feed ad loader that the step list's first scroll past the header starts.
        initInformationAdLoad();
    }

    /**
     * Sizes the player to the full screen width at 16:9; with a 1080 px width the height is 1080 *
     * 9 / 16 = 607, as integer division drops the .5.
     */
    private void initVideoView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCustomVideoView.getLayoutParams();
        layoutParams.width = DisplayUtil.getScreenWidth(activity);
        layoutParams.height = DisplayUtil.getScreenWidth(activity) * 9 / 16;
        mCustomVideoView.setLayoutParams(layoutParams);
        // Keeps the title bar's other controls in step with the player's controls, while the back
        // button stays as it is.
        mCustomVideoView.setOnControlChangedListener(new CustomVideoView.OnControlChangedListener() {
            @Override
            public void onControlChanged(boolean isControlVisible) {
                titleBar.showHideOtherWithoutBack(isControlVisible);
            }
        });
    }

    @OnClick(R.id.ivPlay)
    void onStartPlayVideo() {
        // A tap before the recipe body has arrived only shows a toast, since the video URL comes
        // from that body.
        if (mRecipeDetailBean == null) {
            ToastUtil.toast("菜谱数据还没获取~");
            return;
        }
        if (mRecipeDetailBean.isHasVideo()) {
            // The play count is saved as soon as the recipe says it has a video, before the URL is
            // checked, so a missing URL still counts.
            Config.saveRecipePlayVideoCount();
            if (mRecipeDetailBean.getVideo() == null || TextUtils.isEmpty(mRecipeDetailBean.getVideo().getUrl())) {
                ToastUtil.toast("视频出错，暂时无法播放");
                return;
            }
            startVideo(mRecipeDetailBean.getVideo().getUrl());
        }
    }

    /**
     * Turns the title bar to its status-only look, shows the player, sets the URL and then clicks
     * the player's own start button, so playback starts without a second tap.
     */
    private void startVideo(String videoUrl) {
        titleBar.setOnlyAlphaStatus();
        titleBar.showHideOtherWithoutBack(false);
        mCustomVideoView.setVisibility(View.VISIBLE);
        mCustomVideoView.setUp(videoUrl, 0);
        mCustomVideoView.onClick(mCustomVideoView.startButton);
        TrackHelper.track("any_menu_detail_video_play_btn_click_count");
        TrackHelper.track("any_menu_detail_video_play_count");
    }

    @OnClick(R.id.itv_collected)
    void onCancelOrAddCollection() {
        cancelOrAddCollection(false);
    }

    // 切换收藏状态，isFinish 为 true 时操作成功后关闭页面
    public void cancelOrAddCollection(boolean isFinish) {
        // The toggle needs mRecipeDetailBean because addCollection copies author, image, title and
        // video flag from it.
        if (mRecipeDetailBean == null) {
            ToastUtil.toast("菜谱数据还没获取~");
            return;
        }
        // The checked state of mItvCollected decides the direction; it is set from the attach info
        // on load and flipped only after a successful add or cancel.
        if (mItvCollected.isChecked()) {
            cancelCollection(mRecipeId, isFinish);
        } else {
            addCollection(mRecipeId, isFinish);
            // The video-collection event is tracked only when the recipe carries a non-empty video
            // URL, in addition to the general collection event.
            if (mRecipeDetailBean.getVideo() != null && !TextUtils.isEmpty(mRecipeDetailBean.getVideo().getUrl())) {
                TrackHelper.track("any_menu_detail_video_collection_count");
            }
            TrackHelper.track("any_menu_detail_collection_count");
        }
    }

    /**
     * Builds the record from the loaded recipe body, stamps it with the current time, and sends it
     * to the collection model; the toggle, count, toast and events change only in the success
     * handler.
     */
    private void addCollection(String recipeId, final boolean isFinish) {
        final RecipeCollectBean bean = new RecipeCollectBean();
        bean.setRecipeId(recipeId);
        bean.setAuthor(mRecipeDetailBean.getAuthorname());
        bean.setImageId(mRecipeDetailBean.getImageid());
        bean.setRecipeTitle(mRecipeDetailBean.getName());
        bean.setIsHasVideo(mRecipeDetailBean.isHasVideo());
        bean.setUpdateTime(System.currentTimeMillis());

        mRecipeCollectionModel.addCollection(bean, new BaseSubscriber<BaseResponse>(this) {
            @Override
            public void onStart(Disposable d) {
                // Adding the disposable ties the request to the fragment's disposable set and
                // shows a blocking dialog until a success or failure handler dismisses it.
                getDisposable().add(d);
                showLoadingDialog();
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // Any state other than "200" is routed into onFailed, so a rejected response gives
                // the same toast and dialog dismissal as a transport error.
                if (!"200".equals(baseResponse.getState())) {
                    onFailed(-1, "");
                    return;
                }
                // A logged-in user also gets a local copy of the collected recipe, kept beside the
                // remote call.
                if (UserManager.getInstance().isLogin()) {
                    mRecipeCollectionModel.addLocalCollection(bean, null);
                }
                mItvCollected.setCheck(true);

                if (mRecipeDetailInfoBean != null) {
                    // The count lives as a string in the attach bean; an empty one starts from 0,
                    // and for example "12" becomes 13 and is written back so a later cancel starts
                    // from the new value.
                    int collectNum = TextUtils.isEmpty(mRecipeDetailInfoBean.getCollectionCount()) ? 0 : StringUtil.getInteger(mRecipeDetailInfoBean.getCollectionCount());
                    collectNum++;
                    mRecipeDetailInfoBean.setCollectionCount(String.valueOf(collectNum));
                    mTvCollectNum.setText(String.format(getString(R.string.format_collect_person_num), collectNum));
                }
                dismissLoadingDialog();
                ToastUtil.toast("收藏成功");

                // With isFinish the page closes; otherwise the interstitial check string is
                // posted, so a finishing collect never triggers that check.
                if (isFinish && activity != null) {
                    activity.finish();
                } else {
                    EventBus.getDefault().post(CHECK_LOAD_COLLECT_INTERSTITIAL_AD);
                }
                // Posted in both branches so other screens showing collection state can refresh.
                EventBus.getDefault().post(new CollectionChangedEvent());
            }

            @Override
            public void onFailed(int status, String errMsg) {
                ToastUtil.toast("收藏失败");
                dismissLoadingDialog();
            }
        });
    }


    /**
     * Mirrors addCollection: local removal only for logged-in users, toggle unchecked and the
     * count decremented, for example "13" to 12; unlike adding, it posts no interstitial check.
     */
    private void cancelCollection(final String recipeId, boolean finish) {
        mRecipeCollectionModel.cancelCollection(recipeId, new BaseSubscriber<BaseResponse>(this) {
            @Override
            public void onStart(Disposable d) {
                getDisposable().add(d);
                showLoadingDialog();
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (!"200".equals(baseResponse.getState())) {
                    onFailed(-1, "");
                    return;
                }
                if (UserManager.getInstance().isLogin()) {
                    mRecipeCollectionModel.cancelLocalCollection(recipeId, null);
                }
                mItvCollected.setCheck(false);

                if (mRecipeDetailInfoBean != null) {
                    int collectNum = TextUtils.isEmpty(mRecipeDetailInfoBean.getCollectionCount()) ? 0 : StringUtil.getInteger(mRecipeDetailInfoBean.getCollectionCount());
                    collectNum--;
                    mRecipeDetailInfoBean.setCollectionCount(String.valueOf(collectNum));
                    mTvCollectNum.setText(String.format(getString(R.string.format_collect_person_num), collectNum));
                }
                dismissLoadingDialog();
                ToastUtil.toast("取消收藏成功");
                if (finish && activity != null) {
                    activity.finish();
                }
                EventBus.getDefault().post(new CollectionChangedEvent());
            }

            @Override
            public void onFailed(int status, String errMsg) {
                dismissLoadingDialog();
                ToastUtil.toast("取消收藏失败");
            }
        });
    }


    /**
     * Steps use an adapter whose data is wrapped in AdMultiItem, so ad entries can be mixed
     * between steps; the header and footer are added to this same adapter.
     */
    private void initStepRecyclerView() {
        mRvStep.setLayoutManager(new LinearLayoutManager(activity));
        mStepAdapter = new BaseMultiAdItemQuickAdapter<RecipeDetailBean.ListBean.StepListBean>() {
            @Override
            protected int getItemLayoutRes() {
                return R.layout.adapter_recipe_detail_step_item;
            }

            @Override
            protected void bindItemData(BaseViewHolder helper, RecipeDetailBean.ListBean.StepListBean item) {
                // The step number is found by scanning the whole data list on every bind and
                // matching the step object by identity.
                int adCount = 0;
                List<AdMultiItem<RecipeDetailBean.ListBean.StepListBean>> data = mStepAdapter.getData();

                int currRealPosition = 0;
                for (int i = 0; i < data.size(); i++) {
                    AdMultiItem<RecipeDetailBean.ListBean.StepListBean> adMultiItem = data.get(i);
                    // 1074 为插入的广告条目类型，不计入步骤序号
                    if (AdMultiItem.TYPE_AD == adMultiItem.getItemType()) {
                        adCount++;
                    }
                    if (item == adMultiItem.getItem()) {
                        // Only ads before the match are counted when the position is set; for
                        // [step A, step B, ad, step C], binding C at index 3 gives 3 + 1 - 1 = 3.
                        currRealPosition = i + 1 - adCount;
                    }
                }

                // The total leaves out every ad entry, so the example above shows step 3 of 4 - 1
                // = 3.
                helper.setText(R.id.tvCurrStep, "步骤" + (currRealPosition))
                        .setText(R.id.tvTotalStepNum, "/" + (mStepAdapter.getData().size() - adCount))
                        .setText(R.id.tvStep, item.getDetails() == null ? "" : item.getDetails().trim());
                ImageView iv = helper.getView(R.id.ivImage);
                // The image is requested even for an empty imageid, and the view is hidden in that
                // case on the next line.
                GlideUtil.display(RecipeDetailFragment.this, ImageUtil.getBelriVelImageUrl(item.getImageid(), "!m480"), iv);
                iv.setVisibility(TextUtils.isEmpty(item.getImageid()) ? View.GONE : View.VISIBLE);
            }
        };
        mRvStep.setAdapter(mStepAdapter);

        // The header becomes the adapter's first row, so on scroll a first visible position above
        // 0 means it has left the top.
        View headerView = View.inflate(activity, R.layout.header_recipe_detail, null);
        mStepAdapter.addHeaderView(headerView);
        initHeaderView(headerView);

        // The footer carries the tips list and the bottom ad container, so the tips adapter is
        // created from here.
        View footerView = View.inflate(activity, R.layout.footer_recipe_detail, null);
        mStepAdapter.addFooterView(footerView);
        mRvTip = footerView.findViewById(R.id.rvTips);
        mTvTipTag = footerView.findViewById(R.id.tvTips);
        nativeAdContainer = footerView.findViewById(R.id.flBottomAdContainer);
        initTipRecyclerView();

        mStepAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cooking-mode screen needs the whole recipe, so taps before the recipe body
                // arrives just show a toast.
                if (mRecipeDetailBean == null) {
                    ToastUtil.toast("菜谱数据还没获取~");
                    return;
                }
                Intent cookingModeIntent = new Intent(activity, CookingModeActivity.class);
                cookingModeIntent.putExtra("_id", mRecipeId);
                cookingModeIntent.putExtra("title", mRecipeDetailBean.getName());
                // The recipe is handed over as Gson JSON together with its id and title.
                cookingModeIntent.putExtra("recpice", GsonManager.instance().toJson(mRecipeDetailBean));
                // numid is the adapter-reported position plus one, sent as a string.
                cookingModeIntent.putExtra("numid", String.valueOf(position + 1));
                startActivity(cookingModeIntent);
            }
        });

        mRvStep.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The flag belongs to this listener instance, so the in-feed ad is requested at most
            // once per list.
            boolean informationLoaded = false;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!informationLoaded && layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // The request starts the first time the header has scrolled away, and only
                    // when ads are enabled and the loader was built; the loader receives the
                    // adapter's live data list.
                    if (firstVisibleItemPosition > 0) {
                        informationLoaded = true;
                        if (ADSuyiADManager.isShowAd() && informationAdLoader != null) {
                            informationAdLoader.resetConfig();
                            informationAdLoader.loadAd(mStepAdapter.getData());
                        }
                    }
                }

                // getLocationOnScreen writes into the shared rect array; the event fires once when
                // the footer's top is at a positive screen y.
                if (!isReportRead && footerView.getVisibility() == View.VISIBLE) {
                    footerView.getLocationOnScreen(rect);
                    if (rect[1] > 0) {
                        isReportRead = true;
                        TrackHelper.track("recipedetails_read_most_of");
                    }
                }
            }
        });
    }

    /**
     * The adapter keeps a reference to mMaterialsLists, so showRecipeDetails refills that list and
     * then calls notifyDataSetChanged instead of replacing the adapter.
     */
    private void initMaterialsRecyclerView() {
        mMaterialsLists = new ArrayList<>();
        mRvMaterials.setLayoutManager(new LinearLayoutManager(activity));
        mMaterialsAdapter = new BaseQuickAdapter<RecipeDetailBean.ListBean.MaterialListBean, BaseViewHolder>(
                R.layout.adapter_recipe_detail_materials, mMaterialsLists) {
            @Override
            protected void convert(BaseViewHolder helper, RecipeDetailBean.ListBean.MaterialListBean item) {
                helper.setText(R.id.tvMaterial, item.getName())
                        .setText(R.id.tvAmount, item.getDosage());
                ImageView ivDotted = helper.getView(R.id.ivDottedLine);
                ivDotted.setImageResource(R.mipmap.recipe_detail_dot_line);
                // The dotted line is hidden on the last row; this adapter has no header, so with
                // four items the row at position 3 = 4 - 0 - 1 loses it.
                ivDotted.setVisibility(helper.getAdapterPosition() == getItemCount() - getHeaderLayoutCount() - 1
                        ? View.GONE : View.VISIBLE);
            }
        };
        mRvMaterials.setAdapter(mMaterialsAdapter);
    }

    /**
     * Like the materials adapter, this one shares mTipLists, which showRecipeDetails clears and
     * refills.
     */
    private void initTipRecyclerView() {
        mTipLists = new ArrayList<>();
        mRvTip.setLayoutManager(new LinearLayoutManager(activity));
        mTipAdapter = new BaseQuickAdapter<RecipeDetailBean.ListBean.TipListBean, BaseViewHolder>(
                R.layout.adapter_recipe_detail_tip, mTipLists) {
            @Override
            protected void convert(BaseViewHolder helper, RecipeDetailBean.ListBean.TipListBean item) {
                // Line breaks are removed so each tip shows as one run of text; null and empty
                // tips were removed earlier in showRecipeDetails.
                helper.setText(R.id.tvTip, item.getDetails().replace("\n", ""));
                System.out.println(item.getDetails());
            }
        };
        mRvTip.setAdapter(mTipAdapter);
    }

    /**
     * Collects the header's views into fields that showRecipeDetails and the ad code write into
     * later.
     */
    private void initHeaderView(View headerView) {
        mRvMaterials = headerView.findViewById(R.id.rvNeedFoods);
        flContainer = headerView.findViewById(R.id.flContainer);
        mTvNextPageTip = headerView.findViewById(R.id.mTvNextPageTip);
        mTvNeedMaterialsTag = headerView.findViewById(R.id.tvNeedFood);
        mTvStepTag = headerView.findViewById(R.id.tvCookingStep);
        mTvRecipeName = headerView.findViewById(R.id.tvTitle);
        mETvRecipeDec = headerView.findViewById(R.id.mExTvDesc);
        mTvCollectNum = headerView.findViewById(R.id.mTvCollectNum);
        mTvAuthor = headerView.findViewById(R.id.tvUserName);
        transparentPlaceholderView = headerView.findViewById(R.id.transparentPlaceholderView);
        rlHeaderContent = headerView.findViewById(R.id.rlHeaderContent);
        bannerAdContainer = headerView.findViewById(R.id.ad_layout);
        flTopBannerContainer = headerView.findViewById(R.id.flTopBannerContainer);
        ivBannerGuide = headerView.findViewById(R.id.ivBannerGuide);
        // The transparent placeholder is sized to the top image area in changedTopViewHeight, and
        // a tap on it acts like the play button.
        transparentPlaceholderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartPlayVideo();
            }
        });
        // Runs last because it needs mRvMaterials, which is found above.
        initMaterialsRecyclerView();
    }

    /**
     * Reused buffer for the footer's screen position in the scroll listener, so no array is
     * created on each scroll event.
     */
    private int[] rect = new int[2];


    /**
     * Loads the recipe body; the subscription is added to the fragment's disposable set in
     * onStart.
     */
    private void getRecipeDetailData() {
        RecipeTypeApi.getRecipeDetails(mRecipeId, new BaseSubscriber<RecipeDetailBean>(this) {
            @Override
            public void onStart(Disposable d) {
                getDisposable().add(d);
            }

            @Override
            public void onSuccess(RecipeDetailBean recipeDetailBean) {
                // The response is counted before it is validated, so a body with a bad state or
                // empty list still counts toward TOTAL_LOADED_NUM.
                checkLoading();
                // Only the first entry of the list is used, and it must be present and the state
                // "200"; otherwise the server message or a default text is shown.
                if (recipeDetailBean.getList() == null || recipeDetailBean.getList().isEmpty() || recipeDetailBean.getList().get(0) == null
                        || !"200".equals(recipeDetailBean.getState())) {
                    ToastUtil.toast(TextUtils.isEmpty(recipeDetailBean.getMessage()) ? "获取菜谱详情失败" : recipeDetailBean.getMessage());
                    return;
                }
                // showRecipeDetails sets mRecipeDetailBean, which saveScanHistory checks right
                // after.
                showRecipeDetails(recipeDetailBean.getList().get(0));
                saveScanHistory();
            }

            @Override
            public void onFailed(int status, String errMsg) {
                ToastUtil.toast("获取菜谱详情失败");
                // A transport failure hides the loading view directly instead of going through
                // checkLoading.
                dismissLoading();
            }
        });
    }


    /**
     * Loads the attached info, which holds the collection count, like count and collected flag.
     */
    private void getRecipeDetailAttachInfo() {
        RecipeTypeApi.getRecipeDetailAttachInfo(mRecipeId, new BaseSubscriber<RecipeDetailAttachBean>(this) {
            @Override
            public void onStart(Disposable d) {
                getDisposable().add(d);
            }

            @Override
            public void onSuccess(RecipeDetailAttachBean response) {
                // Also counted before validation, so if the body succeeded first, loading ends
                // here even when this response is rejected.
                checkLoading();
                if (!"200".equals(response.getState()) || response.getInfo() == null) {
                    ToastUtil.toast(TextUtils.isEmpty(response.getMessage()) ? "获取菜谱详情失败" : response.getMessage());
                    return;
                }
                showRecipeDetailsAttachInfo(response.getInfo());
                saveScanHistory();
            }

            @Override
            public void onFailed(int status, String errMsg) {
                ToastUtil.toast("获取菜谱详情失败");
                // Unlike the body request, a failure here still goes through checkLoading, so it
                // counts as one of the two responses.
                checkLoading();
            }
        });
    }

    /**
     * For example, the first response raises the count to 1 and leaves loading shown, and the
     * second raises it to 2 and dismisses it.
     */
    private void checkLoading() {
        loadedNum++;
        if (loadedNum >= TOTAL_LOADED_NUM) {
            dismissLoading();
        }
    }

    private void showRecipeDetailsAttachInfo(RecipeDetailAttachBean.InfoBean bean) {
        mRecipeDetailInfoBean = bean;
        // An empty or unreadable collection count is shown as 0.
        int collectNum = TextUtils.isEmpty(bean.getCollectionCount()) ? 0 : StringUtil.getInteger(bean.getCollectionCount());
        // The number is formatted with a string resource, and the same format is reused when
        // collect or cancel changes the count.
        mTvCollectNum.setText(String.format(getString(R.string.format_collect_person_num), collectNum));

        mItvCollected.setCheck(bean.isCollected());
        // For a logged-out user the locally stored collected state replaces the server's flag.
        if (!UserManager.getInstance().isLogin()) {
            mItvCollected.setCheck(mRecipeCollectionModel.getLocalRecipeCollectedState(mRecipeId));
        }


    }


    /**
     * Called from both success handlers; only the call after both beans are set passes the guard.
     * If the attach info arrives first, loadedNum is 1 and it returns; the body then makes it 2
     * and the record is saved.
     */
    private void saveScanHistory() {
        if (loadedNum < TOTAL_LOADED_NUM || mRecipeDetailBean == null || mRecipeDetailInfoBean == null) {
            return;
        }
        RecipeBrowserHistoryBean mBean = new RecipeBrowserHistoryBean();
        mBean.setAuthor(mRecipeDetailBean.getAuthorname());
        mBean.setRecipeId(mRecipeDetailBean.getId());
        mBean.setIsHasVideo(mRecipeDetailBean.isHasVideo());
        mBean.setTitle(mRecipeDetailBean.getName());
        mBean.setUpdateTime(System.currentTimeMillis());
        mBean.setRecipeImgId(mRecipeDetailBean.getImageid());
        // Counts are parsed from the attach bean's strings when the record is built, so they
        // reflect any collect or cancel made before this point.
        mBean.setCollectedNum(StringUtil.getInteger(mRecipeDetailInfoBean.getCollectionCount()));
        mBean.setPraiseNum(StringUtil.getInteger(mRecipeDetailInfoBean.getLikeCount()));
        mRecipeBrowseHistoryModel.saveRecipeBrowseHistory(mBean);
    }

    /**
     * Fills the header, steps, materials and tips from one recipe entry and stores it for play,
     * collect, share and cooking mode.
     */
    private void showRecipeDetails(RecipeDetailBean.ListBean bean) {
        mRecipeDetailBean = bean;
        changedTopViewHeight(bean.isHasVideo());
        mIvPlayVideo.setVisibility(bean.isHasVideo() ? View.VISIBLE : View.GONE);

        if (bean.isHasVideo()) {
            mIvPlayVideo.setImageResource(R.mipmap.list_bf);
            // With a video the header has a plain white background; otherwise it uses a drawable
            // with rounded top corners.
            rlHeaderContent.setBackgroundColor(0xFFFFFFFF);
        } else {
            rlHeaderContent.setBackgroundResource(R.drawable.shape_white_top_radius8);
        }

        mETvRecipeDec.setText(bean.getDescription());

        mTvRecipeName.setText(bean.getName());
        mTvAuthor.setText(String.format(getString(R.string.format_author_is), bean.getAuthorname()));
        GlideUtil.display(this, ImageUtil.getBelriVelImageUrl(bean.getImageid(), "!m720"), mIvRecipeImage);

        boolean hasSteps = bean.getStepList() != null && !bean.getStepList().isEmpty();
        mTvStepTag.setVisibility(hasSteps ? View.VISIBLE : View.GONE);
        mRvStep.setVisibility(hasSteps ? View.VISIBLE : View.GONE);
        // Replaces all step data, including any ad entries inserted earlier, with fresh wrappers
        // around the recipe's steps.
        mStepAdapter.setNewData(AdMultiItem.createAdMultiItemList(bean.getStepList()));

        boolean hasMaterial = bean.getMaterialList() != null && !bean.getMaterialList().isEmpty();
        mTvNeedMaterialsTag.setVisibility(hasMaterial ? View.VISIBLE : View.GONE);
        mRvMaterials.setVisibility(hasMaterial ? View.VISIBLE : View.GONE);
        // The list is cleared even when there are no materials, so a reload never leaves old rows
        // behind.
        mMaterialsLists.clear();
        if (hasMaterial) {
            mMaterialsLists.addAll(bean.getMaterialList());
        }
        mMaterialsAdapter.notifyDataSetChanged();

        List<RecipeDetailBean.ListBean.TipListBean> tipList = bean.getTipList();
        if (tipList != null && tipList.size() > 0) {
            // Removes null and empty tips from the recipe's own list in place; i-- re-checks the
            // index that just shifted, so [a, null, "", b] becomes [a, b].
            for (int i = 0; i < tipList.size(); i++) {
                RecipeDetailBean.ListBean.TipListBean tipListBean = tipList.get(i);
                if (tipListBean == null || TextUtils.isEmpty(tipListBean.getDetails())) {
                    tipList.remove(i);
                    i--;
                }
            }
        }
        // Checked after filtering, so a list made only of empty tips hides the tips section.
        boolean hasTips = bean.getTipList() != null && !bean.getTipList().isEmpty();
        mTvTipTag.setVisibility(hasTips ? View.VISIBLE : View.GONE);
        mRvTip.setVisibility(hasTips ? View.VISIBLE : View.GONE);
        mTipLists.clear();
        if (hasTips) {
            mTipLists.addAll(bean.getTipList());
        }
        mTipAdapter.notifyDataSetChanged();
    }

    /**
     * The top area is 16:9 with a video and 287:375 without; with a 1080 px screen that is 607 or
     * 1080 * 287 / 375 = 826, each product taken before the integer division.
     */
    private void changedTopViewHeight(boolean hasVideo) {
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int screenWidth = metric.widthPixels;
        int topHeight =hasVideo ? screenWidth * 9 / 16 : screenWidth * 287 / 375;
        ViewGroup.LayoutParams params = mFlImageTop.getLayoutParams();
        params.width = screenWidth;
        params.height = topHeight;
        mFlImageTop.setLayoutParams(params);

        ViewGroup.LayoutParams placeholderParams = transparentPlaceholderView.getLayoutParams();
        placeholderParams.width = screenWidth;
        placeholderParams.height = topHeight;
        // The placeholder gets the same size so taps on the top area reach it.
        transparentPlaceholderView.setLayoutParams(placeholderParams);

        // The title bar receives the step list and the top height, so it can react to scrolling
        // measured against that height.
        titleBar.setStatusChanged(mRvStep, topHeight);
    }

    /**
     * Left empty; initListener disables the share-more entry.
     */
    @Override
    public void onMoreShareClick() {

    }

    @Override
    public void onWxFriendShareClick() {
        // true selects the friend target in ShareContent; the moment button passes false.
        share(true);
        TrackHelper.typeTrack("recipedetails_top_right_icon_click", "微信");
    }

    @Override
    public void onWxMomentShareClick() {
        share(false);
        TrackHelper.typeTrack("recipedetails_top_right_icon_click", "朋友圈");
    }


    @Override
    public void onDestroyView() {
        // The player's listener is cleared first, so a late control change does not reach the
        // title bar of a destroyed view.
        if (mCustomVideoView != null) {
            mCustomVideoView.setOnControlChangedListener(null);
        }
        super.onDestroy();
        if (null != informationAdLoader) {
            informationAdLoader.destroy();
        }
        // Each ad object is released and nulled, so onHideAd or an ad close callback will not
        // release it again.
        if (adSuyiBannerAd != null) {
            adSuyiBannerAd.release();
            adSuyiBannerAd = null;
        }
        if (null != adSuyiNativeAd) {
            adSuyiNativeAd.release();
            adSuyiNativeAd = null;
        }
        // Matches the register call in initListener.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected boolean ignoreUserVisible() {
        return true;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            JZVideoPlayer.releaseAllVideos();
        }
        this.isVisibleToUser = isVisibleToUser;
        checkVisibility();
    }

    /**
     * Builds the share text from the loaded recipe and hands it, with the recipe's share URL and
     * image id, to the share manager.
     */
    private void share(boolean isShareWxFriend) {
        if (null == mRecipeDetailBean) {
            ToastUtil.toast("菜谱数据还没获取~");
            return;
        }
        String url = ShareUtil.getShareUrl(Config.ShareContentTypeRecipe, mRecipeId);
        String desc = mRecipeDetailBean.getDescription();
        if (desc == null) {
            desc = "";
        } else {
            // Descriptions longer than 99 characters are cut to their first 99; a null one becomes
            // empty, and the message is the bracketed name, the description and a fixed closing
            // phrase.
            if (desc.length() > 99) {
                desc = desc.substring(0, 99);
            }
        }
        String message = "【" + mRecipeDetailBean.getName() + "】" + desc + "真的挺棒的。";
        ShareContent shareContent = new ShareContent(isShareWxFriend, mRecipeDetailBean.getName(),
                message, mRecipeDetailBean.getImageid(), url);
        WXManager.getInstance().share(activity, shareContent);
    }

    /**
     * Creates the native ad at the screen's width, with video and playback muted, and loads it
     * only when ads are enabled; checkVisibility calls this at most once.
     */
    private void initNativeAd() {
        adSuyiNativeAd = new ADSuyiNativeAd(this);
        adSuyiNativeAd.setCloseAdFreeDuration(1800);
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int screenWidth = metric.widthPixels;
        ADSuyiExtraParams params = new ADSuyiExtraParams.Builder().adSize(new ADSuyiAdSize(screenWidth, 0))
                .nativeAdMediaViewSize(new ADSuyiAdSize(screenWidth)).setVideoWithMute(true)
                .nativeAdPlayWithMute(true).build();
        adSuyiNativeAd.setLocalExtraParams(params);
        adSuyiNativeAd.setOnlySupportPlatform("");
        adSuyiNativeAd.setListener(new ADSuyiNativeAdListener() {
            @Override
            public void onRenderFailed(ADSuyiNativeAdInfo adSuyiNativeAdInfo, ADSuyiError adSuyiError) {
                Log.d("ADSuyi_#_Ad", "onRenderFailed: " + adSuyiError.toString());
            }

            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> list) {
                Log.d("ADSuyi_#_Ad", "onAdReceive: " + list.size());
                if (list.isEmpty()) {
                    return;
                }
                ADSuyiNativeAdInfo nativeAdInfo = list.get(0);
                if (null == nativeAdInfo) {
                    return;
                }
                showNativeAdInfo(nativeAdInfo);
            }

            @Override
            public void onRenderSuccess(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {

            }

            @Override
            public void onAdExpose(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                Log.d("ADSuyi_#_Ad", "onAdExpose: " + adSuyiNativeAdInfo.hashCode());
            }

            @Override
            public void onAdClick(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                Log.d("ADSuyi_#_Ad", "onAdClick: " + adSuyiNativeAdInfo.hashCode());
            }

            // Closing the native ad releases that ad info, empties the header's banner container
            // and hides it.
            @Override
            public void onAdClose(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                adSuyiNativeAdInfo.release();
                bannerAdContainer.removeAllViews();
                bannerAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                // Failures are only logged; the container is left as it is.
                if (error != null) {
                    Log.i("JCC", "onAdFailed----->" + error.toString());
                }
            }
        });
        if (ADSuyiADManager.isShowAd()) {
            adSuyiNativeAd.loadAd("YOUR_NATIVE_AD_POS_ID");

        }



    }

    /**
     * Renders the native ad into bannerAdContainer in the header, either as a template view or as
     * the self-rendered layout filled in here.
     */
    private void showNativeAdInfo(ADSuyiNativeAdInfo nativeAdInfo) {
        //1.广告已释放则不再展示
        if(ADSuyiAdUtil.adInfoIsRelease(nativeAdInfo)){
            return;
        }
        //2.如果当前广告为视频广告，可以设置视频生命周期监听回调
        setVideoListener(nativeAdInfo);
        //3.开始渲染广告内容
        //判断当前广告是否是模板广告
        if (nativeAdInfo.isNativeExpress()) {
            //模板广告
            //1.先获取到模板容器View
            ViewGroup nativeExpressContainer = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.adapter_ad_item_express_normal, null);
            //2.再获取到广告的AdView，并且添加到模板容器中
            ADSuyiNativeExpressAdInfo nativeExpressAdInfo = (ADSuyiNativeExpressAdInfo) nativeAdInfo;
            ADSuyiViewUtil.addAdViewToAdContainer(nativeExpressContainer, nativeExpressAdInfo.getNativeExpressAdView(nativeExpressContainer));
            //3.调用render函数
            nativeExpressAdInfo.render(nativeExpressContainer);
            //4.最终将模板容器添加到appview容器中
            bannerAdContainer.removeAllViews();
            bannerAdContainer.addView(nativeExpressContainer);
        } else {
            //自渲染广告 --- 需要开发者制作内容UI进行展示
            //1.获取自渲染布局View
            ViewGroup modeViews = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.adapter_ad_item_native_bottom_pic, null);
            //2.获取布局中各个组件
            ViewGroup rlAdContainer = modeViews.findViewById(R.id.rlAdContainer);//广告总容器
            ViewGroup mediaContainer = modeViews.findViewById(R.id.flMediaContainer);//视频容器
            ImageView ivImage = modeViews.findViewById(R.id.ivImage);//广告配图
            ImageView ivAdTarget = modeViews.findViewById(R.id.ivAdTarget);//平台logo
            TextView tvTitle = modeViews.findViewById(R.id.tvTitle);//标题
            View ivClose = modeViews.findViewById(R.id.ivClose);//关闭按钮
            //将广告对象强转为ADSuyiNativeFeedAdInfo
            ADSuyiNativeFeedAdInfo nativeFeedAdInfo = (ADSuyiNativeFeedAdInfo) nativeAdInfo;
            //3.对组件内容进行填充
            //3.1.设置标题
            String title = nativeFeedAdInfo.getTitle();
            if (null != title && !title.isEmpty()) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            //3.2.设置广告媒体View，有媒体View时隐藏配图
            View adView = nativeFeedAdInfo.getMediaView(mediaContainer);
            if (null != adView) {
                ivImage.setVisibility(View.GONE);
                ADSuyiViewUtil.addAdViewToAdContainer(mediaContainer, adView);
            } else {
                ivImage.setVisibility(View.VISIBLE);
            }
            //3.3.设置广告配图
            String imgUrl = nativeFeedAdInfo.getImageUrl();
            if (null != imgUrl) {
                // A null image URL leaves the picture empty, although it stays visible when there
                // is no media view.
                Glide.with(this).load(imgUrl).into(ivImage);
            }
            //3.4.设置广告logo
            ivAdTarget.setImageResource(nativeFeedAdInfo.getPlatformIcon());
            //4.注册关闭按钮和可交互View
            nativeFeedAdInfo.registerCloseView(ivClose);
            nativeFeedAdInfo.registerViewForInteraction(rlAdContainer, modeViews.findViewById(R.id.rlAdContainer));
            //5.最终将布局添加到广告容器中
            bannerAdContainer.removeAllViews();
            // The self-rendered layout gets a fixed height of 250 dp at full width.
            bannerAdContainer.addView(modeViews, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dp2px(getContext(), 250)));
        }
    }

    /**
     * Attaches a listener only for video ads; each callback only writes a log line.
     */
    private void setVideoListener(ADSuyiNativeAdInfo nativeAdInfo) {
        if (nativeAdInfo.isVideo()) {
            nativeAdInfo.setVideoListener(new ADSuyiNativeVideoListener() {
                @Override
                public void onVideoLoad(ADSuyiNativeAdInfo nativeAdInfo) {
                    Log.d("ADSuyi_Naitve_Video", "onVideoLoad.... ");
                }

                @Override
                public void onVideoStart(ADSuyiNativeAdInfo nativeAdInfo) {
                    Log.d("ADSuyi_Naitve_Video", "onVideoStart.... ");
                }

                @Override
                public void onVideoPause(ADSuyiNativeAdInfo nativeAdInfo) {
                    Log.d("ADSuyi_Naitve_Video", "onVideoPause.... ");
                }

                @Override
                public void onVideoComplete(ADSuyiNativeAdInfo nativeAdInfo) {
                    Log.d("ADSuyi_Naitve_Video", "onVideoComplete.... ");
                }

                @Override
                public void onVideoError(ADSuyiNativeAdInfo nativeAdInfo, ADSuyiError adSuyiError) {
                    Log.d("ADSuyi_Naitve_Video", "onVideoError.... " + adSuyiError.toString());
                }
            });
        }
    }

    /**
     * Runs on the main thread; it releases whichever ad objects still exist, and either one being
     * present empties and hides the header's banner container.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideAd(HideAdEvent event) {
        if (adSuyiBannerAd != null) {
            adSuyiBannerAd.release();
            adSuyiBannerAd = null;
            bannerAdContainer.removeAllViews();
            bannerAdContainer.setVisibility(View.GONE);
        }

        if (adSuyiNativeAd != null) {
            adSuyiNativeAd.release();
            adSuyiNativeAd = null;
            bannerAdContainer.removeAllViews();
            bannerAdContainer.setVisibility(View.GONE);
        }
    }


    public boolean isReportRead() {
        return isReportRead;
    }

    /**
     * Read straight from the toggle, so it follows the load state and the last successful collect
     * or cancel.
     */
    public boolean isCollected() {
        return mItvCollected.isChecked();
    }

    /**
     * Posts through runOnUiThread so the header's banner views change on the UI thread; nothing
     * happens once the fragment has no activity.
     */
    private void hideBannerContainer() {
        if (activity != null) {
            activity.runOnUiThread(() -> {
                bannerAdContainer.setVisibility(View.GONE);
                ivBannerGuide.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Without an activity or with ads turned off, the top banner area is hidden and no banner is
     * created.
     */
    private void initBannerAd() {
        if (activity == null || !ADSuyiADManager.isShowAd()) {
            flContainer.setVisibility(View.GONE);
            return;
        }
        // The banner is 20 dp narrower than the screen; at 1080 px and density 3 that gives 1080 -
        // 60 = 1020 px, with height 0 passed to the ad SDK.
        int bannerWidth = activity.getResources().getDisplayMetrics().widthPixels - ADSuyiDisplayUtil.dp2px(20);
        adSuyiBannerAd = new ADSuyiBannerAd(activity, flContainer);
        ADSuyiExtraParams extraParams = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(bannerWidth, 0)).build();
        adSuyiBannerAd.setLocalExtraParams(extraParams);
        adSuyiBannerAd.setCloseAdFreeDuration(1800);
        adSuyiBannerAd.setListener(new ADSuyiBannerAdListener() {
            @Override
            public void onAdReceive(ADSuyiAdInfo adInfo) {

            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adInfo) {
            }

            @Override
            public void onAdClick(ADSuyiAdInfo adInfo) {
            }

            // Closing hides the top area and drops the banner, so onHideAd and onDestroyView skip
            // it later.
            @Override
            public void onAdClose(ADSuyiAdInfo adInfo) {
                flContainer.setVisibility(View.GONE);
                if (adSuyiBannerAd != null) {
                    adSuyiBannerAd.release();
                    adSuyiBannerAd = null;
                }
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                if (error != null)
                    Log.i("JCC", "onAdFailed----->" + error.toString());
                // A failed load hides the top banner area, so no empty space stays behind.
                flContainer.setVisibility(View.GONE);
            }

        });
        // 详情页顶部banner
        adSuyiBannerAd.loadAd("YOUR_BANNER_AD_POS_ID");

    }

    /**
     * Builds the in-feed loader without loading; the scroll listener in initStepRecyclerView calls
     * resetConfig and loadAd on the step data later.
     */
    private void initInformationAdLoad() {
        CstInformationLastLoadStrategy.Builder<AdMultiItem<RecipeDetailBean.ListBean.StepListBean>>
                infoAdBuilder = new CstInformationLastLoadStrategy.Builder<AdMultiItem<RecipeDetailBean.ListBean.StepListBean>>(activity, new AdMultiItem<RecipeDetailBean.ListBean.StepListBean>() {
        }.getClass());
        infoAdBuilder.setAdIndex(3)
                .setOnInformationAdLoadCallback(new CstInformationLastLoadStrategy.OnCstInformationCallback<AdMultiItem<RecipeDetailBean.ListBean.StepListBean>>() {
                    @Override
                    public void onAdManualInsert(AdMultiItem<RecipeDetailBean.ListBean.StepListBean> adInfo) {
                        // The ad goes in at data index 5 when there are more than five entries,
                        // for example between the fifth and sixth of eight steps; with five or
                        // fewer it is appended.
                        if (mStepAdapter.getData().size() > 5) {
                            mStepAdapter.addData(5, adInfo);
                        } else {
                            mStepAdapter.addData(adInfo);
                        }
                    }

                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onAdClose(int position) {
                        // A full refresh makes every step rebind, so the numbers computed in
                        // bindItemData are updated too.
                        mStepAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAdClick(int position) {

                    }

                    @Override
                    public void onRenderUI() {

                    }
                });
        // Stored in a field that onDestroyView destroys and the scroll listener null-checks.
        informationAdLoader = infoAdBuilder.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume is one of three triggers, with setUserVisibleHint and onHiddenChanged, that may
        // start the native ad.
        checkVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisibility();
    }

    /**
     * Loads the native ad the first time the fragment is added, not hidden and marked visible; the
     * flag is set even when ads are off and nothing loads, so it is never tried again.
     */
    private void checkVisibility() {
        if (isAdded() && !isHidden() && isVisibleToUser) {
            Log.d("RecipeDetailFragment", "checkVisibility");
            if (!isLoadNativeAd) {
                Log.d("RecipeDetailFragment", "load # ad");
                initNativeAd();
                isLoadNativeAd = true;
            }
        }
    }
}
