/*
 * Checks the ad manager when ads cannot load: both init forms must leave ads off, and every
 * strategy it hands out, interstitial, splash, banner and reward, must report a failed load to its
 * callback rather than stay silent. A second test checks that the feed-ad strategy still tells its
 * list to draw when no ad comes.
 */
package cn.brisafen.adadapter_controller.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import android.app.Activity;
import android.app.Application;

import cn.brisafen.adadapter_controller.banner.BaseBannerAdStrategy;
import cn.brisafen.adadapter_controller.information.position.OnInformationAdLoadCallback;
import cn.brisafen.adadapter_controller.interstitial.BaseInterstitialAdStrategy;
import cn.brisafen.adadapter_controller.reward.BaseRewardAdStrategy;
import cn.brisafen.adadapter_controller.splash.BaseSplashAdStrategy;
import cn.briroren.ad.AdMultiItem;
import cn.briroren.ad.CstInformationLastLoadStrategy;

import com.admobile.XCSUPrivacySDK;
import com.belrivel.adsdk.support.callback.OnBannerAdLoadCallback;
import com.belrivel.adsdk.support.callback.OnSplashAdLoadCallback;
import com.belrivel.adsdk.support.entity.AdConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdMangerTest {

    /** The SDK class name carries "#", so no init finds it: ads stay off, whatever init is used. */
    @Test
    public void everyInitLeavesAdsOffAndEveryStrategyReportsThatThereIsNoAd() {
        Application application = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The flag is static and is set before init runs.
        XCSUPrivacySDK.judgment = false;
        AdManger.init(application, false, AdPlatformType.PLAFORM_GDT);
        assertFalse(AdManger.isLoadAd());
        AdManger.init(application, new AdConfig.Builder().setDebug(true).build(), true);
        assertFalse(AdManger.isLoadAd());

        BaseInterstitialAdStrategy interstitial = AdManger.getInterstitialAd(activity, 4);
        BaseInterstitialAdStrategy.OnAdLoadResultCallback onInterstitial = mock(BaseInterstitialAdStrategy.OnAdLoadResultCallback.class);
        interstitial.setAdLoadResultCallback(onInterstitial);
        interstitial.loadAd();
        // verify right after loadAd needs the failure reported before loadAd returns; any message
        // is accepted.
        verify(onInterstitial).onAdLoadFailed(anyString());

        BaseSplashAdStrategy splash = AdManger.getSplashAd(activity, null);
        OnSplashAdLoadCallback onSplash = mock(OnSplashAdLoadCallback.class);
        splash.setOnSplashAdLoadCallback(onSplash);
        splash.loadAd();
        verify(onSplash).onAdLoadFailed(anyString(), anyString());

        BaseBannerAdStrategy banner = AdManger.getBannerAd(activity, null);
        OnBannerAdLoadCallback onBanner = mock(OnBannerAdLoadCallback.class);
        banner.setOnBannerAdLoadCallback(onBanner);
        banner.loadAd();
        verify(onBanner).onAdLoadFailed(anyString(), anyString());

        BaseRewardAdStrategy reward = AdManger.getRewardAd(activity);
        BaseRewardAdStrategy.OnRewardAdCallback onReward = mock(BaseRewardAdStrategy.OnRewardAdCallback.class);
        reward.setOnRewardAdCallback(onReward);
        reward.loadAd();
        verify(onReward).onAdLoadFailed(anyString());
    }

    /** A list waiting for its feed ad is still told to draw itself, with no ad (as CookingModeActivity waits). */
    @Test
    public void aFeedAdPositionStrategyFinishesWithoutAnAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OnInformationAdLoadCallback onRender = mock(OnInformationAdLoadCallback.class);
        List<AdMultiItem<Object>> rows = new ArrayList<>();
        // The item class comes from an anonymous subclass of AdMultiItem; setAdIndex(4) names the
        // row an ad would take.
        CstInformationLastLoadStrategy<AdMultiItem<Object>> strategy = new CstInformationLastLoadStrategy.Builder<AdMultiItem<Object>>(activity, new AdMultiItem<Object>() {
        }.getClass()).setAdIndex(4).setOnInformationAdLoadCallback(onRender).build();
        // resetConfig is called before loadAd.
        strategy.resetConfig();
        strategy.loadAd(rows);
        // The list stays empty: no placeholder row is added for the missing ad.
        assertEquals(Arrays.asList(), rows);
        // onRenderUI is still called, so a list that waits for it draws itself.
        verify(onRender).onRenderUI();
    }
}
