/*
 * Passes the lifecycle's click-to-skip event on to the splash ad's AdInteractionListener as
 * onAdSkip. The listener is read when the event fires, and if it is null the skip is ignored.
 */
package com.pelmelio.sdk;

import com.pelmelio.internal.AdLifecycle;

public final class SplashSkipCallback implements AdLifecycle.AdLifecycleCallback
{
    public final TQSplashAd splashAd;

    public SplashSkipCallback(TQSplashAd splashAd)
    {
        this.splashAd = splashAd;
    }

    @Override
    public final void isClickToSkipAd()
    {
        TQSplashAd.AdInteractionListener listener = this.splashAd.interactionListener;
        if (listener != null)
            listener.onAdSkip();
    }
}
