/*
 * Opens a swipeable recipe detail screen: start packs the recipe id, a source label and a search
 * flag into the intent, and initView and initData read them back, log an open event and request
 * the recipe's related list. The response fills a ViewPager with one RecipeDetailFragment for the
 * opened recipe, followed by one for each related recipe. After the pages are built, a
 * TranslationEvent goes out on EventBus, and this screen's subscriber plays a one-time sideways
 * nudge of the pager, remembered in shared preferences. A back press goes first to the video
 * player, then may be intercepted by a collection hint dialog for the current page. Page
 * selections feed a global counter that triggers an interstitial ad, and a collect message from a
 * fragment triggers a separate helper-managed interstitial.
 */
package cn.briroren.classify.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import com.xiaochushuo.base.util.SPUtil;
import cn.jzvd.JZVideoPlayer;
import cn.briroren.HomeCookApplication;
import cn.briroren.R;
import cn.briroren.ad.InterstitialAdHelper;
import cn.briroren.classify.bean.RelatedRecipe;
import cn.briroren.classify.bean.TranslationEvent;
import cn.briroren.classify.fragment.RecipeDetailFragment;
import cn.briroren.support.api.RecipeTypeApi;
import cn.briroren.support.track.TrackHelper;
import cn.briroren.support.widget.dialog.CollectionHintDialog;

import com.githang.statusbar.StatusBarCompat;
import com.xiaochushuo.base.base.BaseStatusActivity;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.manager.UserManager;
import com.xiaochushuo.base.util.ContextCompatUtil;
import com.xiaochushuo.base.util.ScreenUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecipeDetailActivity extends BaseStatusActivity {
    private static final String EXTRA_FROM = "extra_from";
    public static final String EXTRA_RECIPE_ID = "extra_recipe_id";
    private static final String EXTRA_FROM_SEARCH = "extra_from_search";
    /**
     * Shared-preferences key recording that the sideways hint animation has already played; once
     * it is true, onViewPagerTranslation does nothing.
     */
    private static final String HAS_SHOW_RECIPE_DETAIL_TRANSLATION = "HAS_#_RECIPE_DETAIL_TRANSLATION";
    /**
     * Preference key handed to the collect interstitial helper through spKey.
     */
    private static final String SP_DETAIL_COLLECT_INTERSTITIAL = "detailCollectInterstitial";

    public static void start(Context context, String recipeId, String from) {
        start(context, recipeId, from, false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-Activity context, such as the
     * application.
     */
    public static void start(Context context, String recipeId, String from, boolean isFromSearch) {
        Intent intent = new Intent(context, RecipeDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_RECIPE_ID, recipeId);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_FROM_SEARCH, isFromSearch);
        context.startActivity(intent);
    }

    /**
     * Id of the recipe named in the intent; it becomes page 0 and is compared with incoming
     * TranslationEvents.
     */
    private String mRecipeId;
    ViewPager viewPager;



    /**
     * Pages in pager order: index 0 is the opened recipe and the rest follow the related list;
     * read by the adapter and, through the current item, by checkShowCollectionHintDialog.
     */
    private List<RecipeDetailFragment> fragmentList = new ArrayList<>();
    private boolean isFromSearch;
    private CollectionHintDialog collectionHintDialog;

    /**
     * In-memory copy of the stored preference, loaded in initData and set before the animation
     * starts, so a repeated event does not replay it.
     */
    private boolean hasShowRecipeDetailTranslation;
    private ValueAnimator mTranslationAnimator;
    private InterstitialAdHelper collectInterstitialAdHelper;

    @Override
    protected int contentView() {
        return R.layout.activity_recipe_detail;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The source label is logged exactly as the caller passed it, null included.
        Map<String, String> params = new HashMap<>(1);
        params.put("from", getIntent().getStringExtra(EXTRA_FROM));
        TrackHelper.track("any_menu_detail_open_count", params);

        viewPager = findViewById(R.id.viewPager);

        mRecipeId = getIntent().getStringExtra(EXTRA_RECIPE_ID);
    }

    @Override
    protected void initListener() {
        // Registers both @Subscribe methods of this class; matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The helper is tied to this activity's lifecycle and the SP_DETAIL_COLLECT_INTERSTITIAL
        // key; it loads only when checkLoadCollectInterstitialAd gets the collect message.
        collectInterstitialAdHelper = new InterstitialAdHelper.Builder()
                .activity(this)
                .lifecycle(getLifecycle())
                .adPosition("YOUR_COLLECT_INTERSTITIAL_AD_POSITION_ID")
                .spKey(SP_DETAIL_COLLECT_INTERSTITIAL)
                .build();

        isFromSearch = getIntent().getBooleanExtra(EXTRA_FROM_SEARCH, false);

        // Read before the request is made, so the flag is in place by the time showRecipes posts
        // the TranslationEvent.
        hasShowRecipeDetailTranslation = SPUtil.getBoolean(HAS_SHOW_RECIPE_DETAIL_TRANSLATION);
        RecipeTypeApi.getRecipeRelatedList(mRecipeId, new BaseSubscriber<RelatedRecipe>(this) {
            @Override
            public void onStart(Disposable d) {
                showLoading();
            }

            @Override
            public void onSuccess(RelatedRecipe relatedRecipe) {
                // A null response, a null list and an empty list all lead to a single page for the
                // opened recipe, flagged as the last one.
                if (relatedRecipe == null || relatedRecipe.getList() == null || relatedRecipe.getList().isEmpty()) {
                    showRecipes(new ArrayList<>());
                } else {
                    showRecipes(relatedRecipe.getList());
                }

            }

            @Override
            public void onFailed(int code, String message) {
                showEmpty();
            }


        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, ContextCompatUtil.getColor(R.color.transparent));
    }

    @Override
    public void onBackPressed() {
        // When the video player handles back itself, nothing else runs; otherwise the collection
        // hint gets a chance before the activity closes.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        if (checkShowCollectionHintDialog()) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video as soon as the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the animator stops its listener from scrolling the pager after teardown.
        releaseTranslationAnimator();
        dismissCollectionHintDialog();
        if (interstitialAd != null) {
            interstitialAd.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewPagerTranslation(TranslationEvent translationEvent) {
        // Other instances of this activity also receive the event, so only the one whose recipe
        // matches reacts, and only while the stored flag says the hint has not been shown.
        if (TextUtils.equals(mRecipeId, translationEvent.getRecipeId()) && !hasShowRecipeDetailTranslation) {
            hasShowRecipeDetailTranslation = true;
            SPUtil.putBoolean(HAS_SHOW_RECIPE_DETAIL_TRANSLATION, true);
            releaseTranslationAnimator();

            int[] accurateScreenDpi = ScreenUtil.getAccurateScreenDpi(this);
            // Scrolls from 0 out to a fifth of the first value ScreenUtil returns and back to 0;
            // for example, 1080 gives a peak of 216 px.
            mTranslationAnimator = ValueAnimator.ofInt(0, accurateScreenDpi[0] / 5, 0);
            mTranslationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (viewPager != null) {
                        int value = (int) animation.getAnimatedValue();
                        viewPager.setScrollX(value);
                    }
                }
            });


            // The 1.5 seconds covers both the outward move and the return.
            mTranslationAnimator.setDuration(1500L);
            mTranslationAnimator.start();
        }
    }

    /**
     * Cancels and drops the animator; does nothing when none exists.
     */
    private void releaseTranslationAnimator() {
        if (mTranslationAnimator != null) {
            mTranslationAnimator.cancel();
            mTranslationAnimator = null;
        }
    }

    /**
     * Only the opened recipe's page is flagged as last when the list is empty; otherwise the final
     * related page is. For example, 3 related ids give 4 pages, with only index 3 flagged.
     */
    private void showRecipes(@NonNull List<RelatedRecipe.RecipeBean> relatedRecipes) {
        fragmentList.clear();
        fragmentList.add(RecipeDetailFragment.newInstance(mRecipeId, relatedRecipes.isEmpty()));
        for (int i = 0; i < relatedRecipes.size(); i++) {
            String recipeId = relatedRecipes.get(i).getId();
            RecipeDetailFragment fragment = RecipeDetailFragment.newInstance(recipeId, i == relatedRecipes.size() - 1);
            fragmentList.add(fragment);
        }

        // The adapter hands out the prebuilt fragments by index, so the pager shows fragmentList
        // in order.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is a static field on the application class, so selections in
                // different instances of this screen add to the same count. From the third
                // selection on, each one calls loadInterstitialAd.
                HomeCookApplication.detailScrollPage += 1;
                if (HomeCookApplication.detailScrollPage >= 3) {
                    loadInterstitialAd();
                }
            }
        });
        // Keeps up to three pages on each side of the current one alive, so nearby recipes keep
        // their state.
        viewPager.setOffscreenPageLimit(3);
        dismissLoading();

        if (fragmentList != null && fragmentList.size() > 0) {
            // Handled by onViewPagerTranslation on the main thread, which plays the nudge for this
            // recipe once.
            EventBus.getDefault().post(new TranslationEvent(mRecipeId));
        }
    }



    /**
     * Returns true when the back press was consumed by showing the dialog. The current page must
     * have reported a read and not be collected. A screen opened from search uses its own one-time
     * flag, and once that flag is set it falls through to the general one-time flag.
     */
    private boolean checkShowCollectionHintDialog() {
        if (viewPager == null) return false;
        int currentItem = viewPager.getCurrentItem();
        // Guards against an index outside the list, such as before the related list has loaded.
        if (fragmentList == null || currentItem < 0 || currentItem >= fragmentList.size()) return false;
        RecipeDetailFragment fragment = fragmentList.get(currentItem);
        boolean isShowCollectionHintDialog = fragment.isReportRead() && !fragment.isCollected();
        if (isShowCollectionHintDialog) {
            if (isFromSearch && !UserManager.getInstance().isFromSearchCollectionHinted()) {
                UserManager.getInstance().setFromSearchCollectionHinted(true);
                showCollectionHintDialog(fragment);
                return true;
            } else if (!UserManager.getInstance().isFromOtherCollectionHinted()) {
                UserManager.getInstance().setFromOtherCollectionHinted(true);
                showCollectionHintDialog(fragment);
                return true;
            } else {
                // 不拦截，无需显示
            }

        }
        return false;
    }

    private void showCollectionHintDialog(RecipeDetailFragment detailFragment) {
        dismissCollectionHintDialog();

        // Both negative choices log and then close the activity; the positive choice adds the
        // page's recipe to the collection and does not call finish.
        collectionHintDialog = new CollectionHintDialog(this) {
            @Override
            protected void onUsefulClick() {
                if (detailFragment != null) {
                    detailFragment.cancelOrAddCollection(true);
                }
                trackCollectionHint("加入收藏");
            }

            @Override
            protected void onUnusefulClick() {
                trackCollectionHint("一般");
                finish();
            }

            @Override
            protected void onClose() {
                trackCollectionHint("退出");
                finish();
            }
        };

        // Width is the screen width minus 80 dp; for example, 1080 px at density 3 gives 840 px.
        // Neither back nor an outside touch cancels the dialog.
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        collectionHintDialog.width((int) (metrics.widthPixels - 80 * metrics.density))
                .setCanceled(false)
                .setCanceledOnTouchOutside(false);
        collectionHintDialog.show();
    }

    /**
     * The event name depends on whether the screen was opened from search; the clicked choice goes
     * in parameter "t".
     */
    private void trackCollectionHint(String from) {
        Map<String, String> params = new HashMap<>();
        params.put("t", from);
        TrackHelper.track(isFromSearch ? "search_recipeal_detail_#_sc_alert_click" : "recipeal_detail_#_sc_alert_click", params);
    }

    /**
     * Clearing the reference makes a second call do nothing.
     */
    private void dismissCollectionHintDialog() {
        if (collectionHintDialog != null) {
            collectionHintDialog.dismiss();
            collectionHintDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkLoadCollectInterstitialAd(String message) {
        // A page of this screen was collected: the collect interstitial may show.
        if (RecipeDetailFragment.CHECK_LOAD_COLLECT_INTERSTITIAL_AD.equals(message)) {
            collectInterstitialAdHelper.loadInterstitialAd();
        }
    }

    private boolean isShow;
    private ADSuyiInterstitialAd interstitialAd;

    private void loadInterstitialAd() {
        // isShow is set only when an ad is exposed, so each selection before that starts a new
        // load in place of the last one, and none start after it.
        if (isShow) {
            return;
        }
        // The previous ad object is released before it is replaced.
        if (interstitialAd != null) {
            interstitialAd.release();
        }
        interstitialAd = new ADSuyiInterstitialAd(this);
        Map<String,Object>nativeExtras=new HashMap<>();
        nativeExtras.put("#CloseView",true);
        nativeExtras.put("closeTime",6);


        // Videos in the ad play muted, and the native extras map set above is passed along with
        // the local options.
        interstitialAd.setLocalExtraParams(new ADSuyiExtraParams.Builder().setVideoWithMute(true).nativeExtraMap(nativeExtras).build());
        interstitialAd.setListener(new ADSuyiInterstitialAdListener() {
            @Override
            public void onAdReceive(ADSuyiInterstitialAdInfo adInfo) {
                // The ad is shown as soon as it is received, without waiting for onAdReady; its
                // exposure then sets isShow.
                if (adInfo!=null)
                {
                    adInfo.showInterstitial(RecipeDetailActivity.this);
                }
            }

            @Override
            public void onAdReady(ADSuyiInterstitialAdInfo adInfo) {

            }

            @Override
            public void onAdExpose(ADSuyiInterstitialAdInfo adInfo) {
                isShow = true;
            }

            @Override
            public void onAdClick(ADSuyiInterstitialAdInfo adInfo) {

            }

            @Override
            public void onAdClose(ADSuyiInterstitialAdInfo adInfo) {

            }

            @Override
            public void onAdFailed(ADSuyiError adError) {

            }
        });
        interstitialAd.loadAd("YOUR_INTERSTITIAL_AD_POSITION_ID");
    }
}
