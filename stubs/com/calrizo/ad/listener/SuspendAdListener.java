/*
 * Stand-in for the Calrizo floating ad SDK, which loads a placeholder ad: its callbacks.
 */
package com.calrizo.ad.listener;

import com.calrizo.ad.bean.SuspendAdInfo;
import com.calrizo.ad.error.CalrizoError;

public interface SuspendAdListener {
    void onAdReceive(SuspendAdInfo adInfo);

    void onAdFailed(CalrizoError error);

    void onAdExpose(SuspendAdInfo adInfo);

    void onAdClick(SuspendAdInfo adInfo);

    void onAdClose(SuspendAdInfo adInfo);
}
