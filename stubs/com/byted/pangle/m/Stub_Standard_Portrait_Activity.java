package com.byted.pangle.m;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Stand-in for Pangle's ad player activity. It plays the ad being shown: a tap is a click, and the
 * ad ends with the activity.
 */
public class Stub_Standard_Portrait_Activity extends Activity {
    public static TTFullScreenVideoAd showing;
    private TTFullScreenVideoAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = showing;
        View player = new View(this);
        player.setOnClickListener(v -> ad.onPlayerClick());
        setContentView(player);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ad.onPlayerEnd();
    }
}
