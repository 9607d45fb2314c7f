/*
 * Checks BannerController's failover over the platforms the server lists for "#-0": when gdt
 * fails, quying's banner fills the container; when quying also fails, the caller gets "failed -1"
 * once.
 */
package com.belrivel.adsdk.controller.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.briroren.server.AdRoutes;

import com.belrivel.adsdk.AdTestBase;
import com.belrivel.adsdk.support.entity.AdConfig;
import com.iaalz.tzjyg.ww.sdk.Interfaces.RDInterface;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.Arrays;

import org.junit.Test;

public class BannerControllerTest extends AdTestBase {
    /**
     * Each load uses a new controller, while calls keeps growing across loads.
     */
    private void load() {
        BannerController controller = new BannerController(activity);
        controller.setOnBannerAdLoadCallback(callback);
        controller.loadAd(container);
    }

    /** The main looper's clock stands still throughout: nothing waits. */
    @Test
    public void gdtFailingHandsOverToQuyingAndTheLastFailureComesAtOnce() {
        AdRoutes.POSITIONS.put("#-0", Arrays.asList("gdt", "quying"));
        initSdk(new AdConfig.Builder().build());
        AdError.standInFail = true;
        load();
        // Plain await never moves the looper clock, so reaching success shows the failover uses no
        // delayed task.
        await(() -> calls.contains("success"));
        assertEquals(1, container.getChildCount());
        // One child, and not gdt's UnifiedBannerView, so the banner came from the next platform.
        assertFalse(container.getChildAt(0) instanceof UnifiedBannerView);

        RDInterface.standInFail = true;
        load();
        await(() -> calls.size() == 2);
        assertEquals(Arrays.asList("success", "failed -1"), calls);
    }
}
