package cn.briroren;

import com.xiaochushuo.base.base.BaseActivity;

/**
 * Base of the screens over which the hot-restart ad may show (see AppRestartAdManager).
 */
public abstract class BaseHotStartAdActivity extends BaseActivity {
}
