/*
 * Checks that QVideoPlayer hands itself to its eventListener once async preparation finishes, and
 * that its prepare task and error listener cope with no listener.
 */
package com.pelmelio.base.dev.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class QVideoPlayerTest {

    @Test
    public void aPreparedVideoReachesTheListenerAndErrorsAreLeftToCompletion() throws Exception {
        // ShadowMediaPlayer prepares only sources registered with media info, here a 15 s clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://v/1.mp4"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        QVideoPlayer player = new QVideoPlayer();
        List<QVideoPlayer> prepared = new ArrayList<>();
        player.eventListener = prepared::add;
        player.mediaPlayer.setDataSource("http://v/1.mp4");
        player.mediaPlayer.prepareAsync();
        // Idling the main looper delivers the prepared callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prepared.size());
        assertSame(player, prepared.get(0));

        player.eventListener = null;
        new VideoPrepareTask(player).run();
        // Returning false from onError makes MediaPlayer go on to call its completion listener.
        assertFalse(new VideoErrorListener().onError(player.mediaPlayer, 1, 0));
    }
}
