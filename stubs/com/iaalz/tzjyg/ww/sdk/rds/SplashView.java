package com.iaalz.tzjyg.ww.sdk.rds;

/**
 * Stand-in for the Quying ad SDK's splash: loads like the banner stand-in, and once shown closes
 * 5 s later.
 */
public class SplashView extends BannerView {

    @Override
    public void show() {
        super.show();
        handler.postDelayed(listener::onClose, 5000);
    }
}
