/*
 * Runs AdApi calls against the server: platform app ids, position reports, and position lookups
 * that answer from a cache. into() builds a callback that appends either the parsed bean or "code
 * msg" to a list, and asserts that success runs on the main looper. Each test inits
 * BelrivelAdManager with the activity first.
 */
package com.belrivel.adsdk.support.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import cn.briroren.server.AdRoutes;

import com.belrivel.adsdk.AdTestBase;
import com.belrivel.adsdk.BelrivelAdManager;
import com.belrivel.adsdk.support.entity.AdPlatformWrapperBean;
import com.belrivel.adsdk.support.entity.AdPositionWrapperBean;
import com.belrivel.adsdk.support.utils.SPUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AdApiTest extends AdTestBase {

    /**
     * The class argument tells BaseHttpCallback what type to parse the answer into.
     */
    static <T> BaseHttpCallback<T> into(Class<T> clz, List<Object> answers) {
        return new BaseHttpCallback<T>(clz) {
            @Override
            public void success(T bean) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                answers.add(bean);
            }

            @Override
            public void error(int code, String msg) {
                answers.add(code + " " + msg);
            }
        };
    }

    /** The "#" host of AdApi's base URL is replaced by the server setting like any other. */
    @Test
    public void platformsAndThePositionReportReachTheServer() {
        BelrivelAdManager.instance().init(activity);
        List<Object> answers = new ArrayList<>();
        AdApi.getPlatformAppIds(into(AdPlatformWrapperBean.class, answers));
        await(() -> answers.size() == 1);
        AdPlatformWrapperBean platforms = (AdPlatformWrapperBean) answers.get(0);
        // The server lists five platforms; the one at index 1 carries "app-gdt".
        assertEquals(5, platforms.getData().size());
        assertEquals("app-gdt", platforms.getData().get(1).getAppid());

        AdApi.upAdReqPosition("inflow", 3, "2");
        // The report reaches the server as "type-position-value".
        await(() -> AdRoutes.REPORTS.contains("inflow-3-2"));
    }

    /** A cached answer goes first (on the main thread) and the network only refreshes the cache. */
    @Test
    public void positionsComeFromTheCacheFirstAndTheNetworkRefreshesIt() {
        BelrivelAdManager.instance().init(activity);
        AdRoutes.POSITIONS.put("inflow-7", Arrays.asList("gdt"));
        List<Object> answers = new ArrayList<>();
        AdApi.getPlatformAdPosIds("inflow", 7, into(AdPositionWrapperBean.class, answers));
        await(() -> answers.size() == 1);
        // With no cache, the first answer comes from the network and is then stored under
        // "inflow-7".
        await(() -> SPUtil.getString("inflow-7") != null);

        AdRoutes.POSITIONS.put("inflow-7", Arrays.asList("tt"));
        // The server now answers tt, but this call is answered from the cache (gdt) while the
        // network refreshes the cache to tt.
        AdApi.getPlatformAdPosIds("inflow", 7, into(AdPositionWrapperBean.class, answers));
        await(() -> answers.size() == 2 && SPUtil.getString("inflow-7").contains("tt"));
        AdApi.getPlatformAdPosIds("inflow", 7, into(AdPositionWrapperBean.class, answers));
        // The third call reads the refreshed cache and gets tt.
        await(() -> answers.size() == 3);

        assertEquals("gdt", ((AdPositionWrapperBean) answers.get(0)).getData().get(0).getPlatform());
        assertEquals("gdt", ((AdPositionWrapperBean) answers.get(1)).getData().get(0).getPlatform());
        assertEquals("tt", ((AdPositionWrapperBean) answers.get(2)).getData().get(0).getPlatform());
    }
}
