/*
 * Drives the feed ad strategy the way a list uses it. start routes position "inflow-0" to the
 * given platforms, initialises the SDK and builds a strategy for position 0. It then records every
 * load, failure and close into the three lists and calls loadAd last, so the route and listener
 * are in place first. load waits for one ad, checks that it is an ad row and renders it into
 * container. The tests cover a dislike that reports a close but keeps the view, falling from "tt"
 * to "quying", and the failure that reaches the listener when both platforms fail.
 */
package com.belrivel.adsdk.toutiao.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import cn.brisafen.adadapter_controller.adfactory.SDKAdFactory;
import cn.brisafen.adadapter_controller.information.AdTypeBean;
import cn.brisafen.adadapter_controller.information.BaseInformationAdStrategy;
import cn.briroren.server.AdRoutes;

import com.belrivel.adsdk.AdTestBase;
import com.belrivel.adsdk.support.entity.AdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.iaalz.tzjyg.ww.sdk.Interfaces.RDInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Feed ads through the SDK's feed strategy, as the recipe lists take them: each ad arrives as an
 * ad row of the list's own class.
 */
public class ToutiaoInformationAdControllerTest extends AdTestBase {
    /**
     * Filled only by the listener callbacks; JUnit makes a new instance per test, so each test
     * starts with empty lists.
     */
    private final List<AdTypeBean> loaded = new ArrayList<>();
    private final List<AdTypeBean> closed = new ArrayList<>();
    private final List<String> failed = new ArrayList<>();

    private BaseInformationAdStrategy<AdTypeBean> start(String... platforms) {
        AdRoutes.POSITIONS.put("inflow-0", Arrays.asList(platforms));
        initSdk(new AdConfig.Builder().build());
        // The empty anonymous subclass gives the strategy a class of its own to create rows as;
        // each loaded bean is checked against TYPE_AD in load.
        BaseInformationAdStrategy<AdTypeBean> strategy = SDKAdFactory.getInstance()
                .<AdTypeBean>newInformationAdStrategy(activity, 0, new AdTypeBean<String>() {
                }.getClass(), null, null);
        strategy.setOnInformationAdListener(new BaseInformationAdStrategy.OnInformationAdListener<AdTypeBean>() {
            @Override
            public void onAdLoadSuccess(AdTypeBean bean) {
                loaded.add(bean);
            }

            @Override
            public void onAdLoadFailed(String message) {
                failed.add(message);
            }

            @Override
            public void onAdClick(AdTypeBean bean) {
            }

            @Override
            public void onAdClose(AdTypeBean bean) {
                closed.add(bean);
            }
        });
        // Called after the listener is set, so an ad that arrives quickly still reaches loaded or
        // failed.
        strategy.loadAd();
        return strategy;
    }

    private BaseInformationAdStrategy<AdTypeBean> load(String... platforms) {
        BaseInformationAdStrategy<AdTypeBean> strategy = start(platforms);
        // Blocks until exactly one ad has arrived; later checks index loaded.get(0) on that basis.
        await(() -> loaded.size() == 1);
        assertEquals(AdTypeBean.TYPE_AD, loaded.get(0).getType());
        // Puts the ad's view into container, so container.getChildAt(0) in the tests is that ad.
        loaded.get(0).renderAdView(container);
        return strategy;
    }

    @Test
    public void aPangleAdIsKeptUntilDestroyAndADislikeClosesIt() {
        BaseInformationAdStrategy<AdTypeBean> strategy = load("tt");
        View ad = container.getChildAt(0);
        // A long press on a Pangle ad is its dislike.
        ad.performLongClick();
        // The dislike reported the same bean once, so closed matches loaded element for element.
        assertEquals(loaded, closed);
        // Closing only notifies; the view stays attached until destroy removes it below.
        assertSame(ad, container.getChildAt(0));

        strategy.destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void quyingServesWhenPangleHasNoAd() {
        // Setting TTAdSdk.standInFail makes "tt" report no ad, so the second route entry,
        // "quying", must serve the row.
        TTAdSdk.standInFail = true;
        load("tt", "quying").destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void whenQuyingHasNoAdEitherTheListHearsTheFailure() {
        TTAdSdk.standInFail = true;
        RDInterface.standInFail = true;
        start("tt", "quying");
        await(() -> !failed.isEmpty());
        // Cleared before the assertion, so a failing assert cannot leave the static flag set for
        // later tests.
        RDInterface.standInFail = false;
        // Both platforms failed, yet the list hears one message, not one per platform.
        assertEquals(Arrays.asList("没有广告"), failed);
    }
}
