/*
 * Declares the calls between ad views and a controller. It has factories for downloaders, players
 * and click-report objects, and notifications for UI creation, clicks, errors, events, reward
 * videos and APK downloads. Only signatures are fixed here, so what each call does and when it
 * must be made depend on the implementing class.
 */
package com.pelmelio.base.dev;

import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.pelmelio.base.dev.data.AdClickInfo;
import com.pelmelio.base.dev.download.IDownloader;
import com.pelmelio.base.dev.rtlog.IAdClickRtInfo;
import com.pelmelio.base.dev.rtlog.IAdClickRtInfoSender;
import com.pelmelio.base.dev.videoplayer.IPlayer;
import com.pelmelio.base.dev.view.ViewAreaType;

import org.json.JSONObject;

public interface IAdCtrl {
    public void activateContainer(final ViewGroup container, final int width, final int height);

    public void aliveContainerAdShowStateChange(final boolean showing);

    public void checkTaskStatus(final String taskId, final String url);

    public IAdClickRtInfo createAdClickRtInfo(final JSONObject json);

    public IDownloader createDownloader();

    public IPlayer createPlayer(final TextureView textureView);

    public void downloadApk(final String url, final long id);

    public void downloadApk(final String url, final long id, final int mode);

    public IAdClickRtInfoSender getAdClickRtInfoSender();

    public void notifyBannerClose();

    public void notifyClicked(final AdClickInfo clickInfo, final long time);

    public void notifyError(final int code, final String message);

    /**
     * The interface does not fix how many arguments, or which ones, go with each event code.
     */
    public void notifyEvent(final int event, final Object... args);

    public void notifyNavigateViewCreated(final View view);

    public void notifyTrackEvent(final int event, final Object... args);

    public void notifyUICreated(final View view);

    /**
     * This overload also passes a width and height with the created view.
     */
    public void notifyUICreated(final View view, final int width, final int height);

    /**
     * areaType gives the kind of region, as a ViewAreaType, that the trigger came from.
     */
    public void onInterTriggered(final int type, final boolean clicked, final ViewAreaType areaType);

    void onRewardVerify(final boolean verified, final int amount, final String name);

    public void onRewardVideoPageClosed(final ViewAreaType areaType);

    public void onRewardVideoPageShow(final String id);

    public void onStartApk(final String packageName);

    public void onThirdAdSkip();

    public void onThirdAdTimeOver();

    public void sendRtLog(final String tag, final String key, final String value, final long time, final int type);

    /**
     * The boolean result lets the caller know whether the landing page was started.
     */
    public boolean startLandingPage(final Bundle extras, final int requestCode, final Class activityClass);
}
