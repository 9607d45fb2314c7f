/*
 * Shows a screen with a banner ad slot: initView finds the container, initData loads the banner
 * into it when the ad manager allows ads, and the listener hides the container once the ad is
 * closed or fails to load. The banner object is kept in a field so onDestroy can release it.
 */
package cn.ellarex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.briroren.ADSuyiADManager;
import cn.briroren.BaseHotStartAdActivity;
import cn.briroren.R;

public class NewSearchActivityV2 extends BaseHotStartAdActivity{

    private ADSuyiBannerAd adSuyiBannerAd;

    /**
     * Convenience launcher that puts no extras in the intent.
     */
    public static void start(Context mCon) {
        mCon.startActivity(new Intent(mCon, NewSearchActivityV2.class));
    }

    @Override
    protected int contentView() {
        return R.layout.new_act_search_v2;
    }

    @Override
    protected void initListener() {

    }

    private FrameLayout flContainer;


    @Override
    protected void initView(Bundle savedInstanceState) {
        flContainer = findViewById(R.id.flContainer);
    }

    @Override
    protected void initData() {
        initBannerAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner exists only when isShowAd returned true, so the null check covers screens
        // that never created one; clearing the field afterwards keeps any later check from seeing
        // a released ad.
        if(adSuyiBannerAd != null) {
            adSuyiBannerAd.release();
            adSuyiBannerAd = null;
        }
    }

    private void initBannerAd() {
        // flContainer must already be set by initView, because the banner is built around it; when
        // ads are off nothing is created and the container stays as laid out.
        if (ADSuyiADManager.isShowAd()) {
            adSuyiBannerAd = new ADSuyiBannerAd(this,flContainer);
            // 30*60 evaluates to 1800, the value handed to the SDK as the ad-free duration after a
            // user close.
            adSuyiBannerAd.setCloseAdFreeDuration(30*60);//默认关闭后无广告间
            adSuyiBannerAd.setListener(new ADSuyiBannerAdListener() {

                @Override
                public void onAdReceive(ADSuyiAdInfo adInfo) {
                }

                @Override
                public void onAdExpose(ADSuyiAdInfo adInfo) {
                }

                @Override
                public void onAdClose(ADSuyiAdInfo adInfo) {
                    flContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdClick(ADSuyiAdInfo adInfo) {
                }

                @Override
                public void onAdFailed(ADSuyiError error) {
                    if (error != null) {
                        Log.i("JCC", "onAdFailed----->" + error.toString());
                    }
                    flContainer.setVisibility(View.GONE);
                }
            });

            adSuyiBannerAd.loadAd("YOUR_BANNER_POS_ID");
        }
    }
}
