/*
 * Shows a tabbed list screen whose tabs come from a channel list fetched from the server, and
 * loads an interstitial ad when the fragment starts. initData starts the ad load and then the
 * channel request. A channel response with state "0" is stored in beansList and turned into one
 * NewListFragment page per channel, with the SlidingTabLayout bound to the pager. The ad listener
 * keeps the first ad info it receives and shows it once ready, and releaseInterstitialAd frees
 * both the loader and the info before each reload and in onDestroy.
 */
package cn.briroren.story.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.briroren.ADSuyiADManager;
import cn.briroren.R;
import cn.briroren.story.bean.NewsChannelBean;
import cn.briroren.story.bean.UCTokenBean;
import cn.briroren.support.Config;
import cn.briroren.support.api.KitchenStoryApi;
import cn.briroren.support.track.TrackHelper;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xiaochushuo.base.base.BaseFragment;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabKitchenStoryFragment extends BaseFragment {

    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Pages and their channels are rebuilt together in initViewPager, so index i of each list
     * refers to the same channel.
     */
    private List<BaseFragment> mFragments;
    private List<NewsChannelBean.DataBean.ChannelBean> mTabTitles;

    /**
     * Read by the tab-select listener by tab position; replaced by the server's channel list on a
     * successful load.
     */
    List<NewsChannelBean.DataBean.ChannelBean> beansList = new ArrayList<>();

    /**
     * Builds one page per channel, keyed by the channel id as a string, and points the adapter at
     * the fresh lists.
     */
    private void initViewPager(List<NewsChannelBean.DataBean.ChannelBean> dataBeans) {
        mViewPager.removeAllViews();
        mFragments = new ArrayList<>();
        mTabTitles = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            mFragments.add(NewListFragment.newInstance(String.valueOf(dataBeans.get(i).getId())));
        }
        mTabTitles.addAll(dataBeans);
        // The limit equals the channel count, so every page stays created once visited; with 5
        // channels, none of the 5 pages is torn down on swipe.
        mViewPager.setOffscreenPageLimit(dataBeans.size());
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Returns null for a title when there are no channels.
                return mTabTitles.size() > 0 ? mTabTitles.get(position).getName() : null;
            }
        });
        // Bound after setAdapter so the tab layout reads its titles from getPageTitle.
        mSlidingTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected int contentView() {
        return R.layout.frg_tab_kitchen_story;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                if (beansList.size() < 0){
                    return;
                }
                Map<String, Object> data = new HashMap<>();
                // Tracks the tapped channel's name with a "_uc" suffix, taking it from beansList
                // at the tab's position.
                data.put("title",beansList.get(position).getName()+"_uc");
                TrackHelper.track(getContext(), "dev_usr_click_top_tab", data);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }


    @Override
    protected void initData() {
        // The ad load and the channel request both run once data initialisation starts.
        initAdSuyInterstitalAd();
        getNewsChannelList();
    }


    /**
     * Loader and the ad info it delivers; both must be released, and both are set back to null by
     * releaseInterstitialAd.
     */
    private ADSuyiInterstitialAd adSuyiInterstitialAd;
    private ADSuyiInterstitialAdInfo interstitialAdInfo;

    private void initAdSuyInterstitalAd() {
        // Frees any earlier loader and ad first, so repeated calls never leave an older ad alive.
        releaseInterstitialAd();
        adSuyiInterstitialAd = new ADSuyiInterstitialAd(this);
        //设置仅支持的广告平台，不设置的话默认优先级加载
        adSuyiInterstitialAd.setOnlySupportPlatform("");
        adSuyiInterstitialAd.setListener(new ADSuyiInterstitialAdListener() {
            @Override
            public void onAdReceive(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {
                if (adSuyiInterstitialAdInfo != null) {
                    Log.d("ADSuyi_Interstital_AD", "onAdReceive----->" + adSuyiInterstitialAdInfo.hashCode());
                    interstitialAdInfo = adSuyiInterstitialAdInfo;
                }
            }

            @Override
            public void onAdReady(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {

                // Prefers the info already kept from onAdReceive and falls back to the one passed
                // here.
                if (interstitialAdInfo == null && adSuyiInterstitialAdInfo != null) {
                    Log.d("ADSuyi_Interstital_AD", "onAdReady----->" + adSuyiInterstitialAdInfo.hashCode());
                    interstitialAdInfo = adSuyiInterstitialAdInfo;
                }
                if (interstitialAdInfo != null) {
                    // Shown through the host activity as soon as the ad is ready.
                    ADSuyiAdUtil.showInterstitialAdConvenient(activity, interstitialAdInfo);
                }
            }

            @Override
            public void onAdExpose(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {
                Log.d("ADSuyi_Interstital_AD", "onAdExpose----->" + adSuyiInterstitialAdInfo.hashCode());
            }

            @Override
            public void onAdClick(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {
                Log.d("ADSuyi_Interstital_AD", "onAdClick----->" + adSuyiInterstitialAdInfo.hashCode());
            }

            @Override
            public void onAdClose(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {
                Log.d("ADSuyi_Interstital_AD", "onAdClose----->" + adSuyiInterstitialAdInfo.hashCode());
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                if (adSuyiError != null) {
                    Log.i("JCC", "onAdFailed----->" + adSuyiError.toString());
                }
            }
        });

        // The listener is always attached, but an ad is only requested when
        // ADSuyiADManager.isShowAd() returns true.
        if (ADSuyiADManager.isShowAd()) {
            adSuyiInterstitialAd.loadAd("YOUR_INTERSTITIAL_PLACEMENT_ID");
        }
    }

    /**
     * Each field is set to null after release, so a second call does nothing.
     */
    private void releaseInterstitialAd() {
        if (adSuyiInterstitialAd != null) {
            adSuyiInterstitialAd.release();
            adSuyiInterstitialAd = null;
        }

        if (interstitialAdInfo != null) {
            interstitialAdInfo.release();
            interstitialAdInfo = null;
        }

    }

    @Override
    public boolean isAddStatusBarHeightPaddingToRootView() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Ad resources are freed before the base class finishes destruction.
        releaseInterstitialAd();
        super.onDestroy();
    }

    private void getNewsChannelList() {
        KitchenStoryApi.getNewsChannel(new BaseSubscriber<NewsChannelBean>(this, 0) {
            @Override
            public void onStart(Disposable d) {
                // Registers the subscription with the fragment's disposable container, which shows
                // the loading dialog for the request's duration.
                getDisposable().add(d);
                showLoadingDialog();
            }

            @Override
            public void onSuccess(NewsChannelBean result) {
                // Accepts only state "0" with non-null data and channel list; anything else goes
                // through onFailed(-1, ""), which closes the dialog and shows a toast.
                if ("0".equals(result.getState()) && result.getData() != null && result.getData().getChannel() != null) {
                    dismissLoadingDialog();
                    beansList = result.getData().getChannel();
                    initViewPager(result.getData().getChannel());
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();
                ToastUtil.toast("网络异常");
            }
        });
    }

    /**
     * Fetches a UC token, saves it on state "200", and loads the channel list whether or not the
     * token request succeeds.
     */
    private void getUcToken() {
        KitchenStoryApi.getUcToken(new BaseSubscriber<UCTokenBean>(this) {
            @Override
            public void onStart(Disposable d) {
                getDisposable().add(d);
                showLoadingDialog();
            }

            @Override
            public void onSuccess(UCTokenBean result) {
                if ("200".equals(result.getState()) && result.getData() != null) {
                    Config.saveUcToken(result.getData());
                    getNewsChannelList();
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();
                // A failed token request still falls back to loading the channels.
                getNewsChannelList();
            }
        });
    }
}
