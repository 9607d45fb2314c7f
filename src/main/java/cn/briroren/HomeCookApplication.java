/*
 * Keeps a static handle to itself and sets up, once per process, the data cache, the sharing
 * manager, the ad adapter and the restart-ad manager. The ad adapter's debug mode follows
 * BuildConfig.DEBUG.
 */
package cn.briroren;

import com.xiaochushuo.base.base.BaseApplication;
import com.xiaochushuo.base.manager.DataCacheManager;

import cn.brisafen.adadapter_controller.support.AdManger;
import cn.briroren.ad.AppRestartAdManager;
import cn.briroren.support.manager.WXManager;

/**
 * The app: sets up the local database and WeChat sharing before any screen.
 */
public class HomeCookApplication extends BaseApplication {
    /**
     * Recipe pages swiped in the detail pager during this run.
     */
    public static int detailScrollPage;
    private static HomeCookApplication instance;

    public static HomeCookApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set right after super, so getInstance is already non-null for the init
        // calls below and for all later code. Before onCreate runs, getInstance returns null.
        instance = this;
        DataCacheManager.getInstance().init(this);
        WXManager.getInstance().init(this);
        AdManger.init(this, BuildConfig.DEBUG);
        AppRestartAdManager.getInstance().init(this);
    }
}
