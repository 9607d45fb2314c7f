/*
 * Runs the download manager and the install manager against a local HTTP server and Robolectric's
 * package manager. A download first shows a confirmation dialog. After confirming, the file is
 * fetched off the main thread and the install intent is started. The install manager then checks
 * for the package every CHECK_DELAY_MS until it appears or the retries run out. Every state change
 * is recorded as step/state/ok, with the message added on failure.
 */
package com.pelmelio.legacy.download;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.mg.ad.LocalServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadFlowTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write because state callbacks can come from the download thread while the test reads
     * the list.
     */
    final List<String> states = new CopyOnWriteArrayList<>();
    final ManagerCallback callback = new ManagerCallback() {
        @Override
        public void onDownloadProcess(DownloadTask task, long done, long total) {
        }

        @Override
        public void onTaskStateChanged(int step, int state, boolean ok, String msg, DownloadTask task) {
            // Messages are kept only for failed states, so successes compare as bare triples.
            states.add(step + "/" + state + "/" + ok + (ok ? "" : " " + msg));
        }
    };

    /**
     * Runs posted UI work, then judges the dialog shown by whether its confirm button is attached
     * to a window.
     */
    static boolean shown(DefaultDownloadDialog dialog) {
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.btnConfirm.isAttachedToWindow();
    }

    @Test
    public void aConfirmedDownloadIsFetchedThenInstalled() throws Exception {
        HttpServer server = LocalServer.start(ex -> LocalServer.reply(ex, 200, "PK apk".getBytes()));
        try {
            DownloadManagerImpl manager = new DownloadManagerImpl(app, callback);
            // The package name is what the install check later looks for.
            DownloadTask task = new DownloadTask(LocalServer.url(server, "/a.apk"), new File(app.getCacheDir(), "a.apk"), "com.example.soup");
            // On mobile data the dialog asks; cancel only closes it.
            manager.download(task);
            DefaultDownloadDialog dialog = (DefaultDownloadDialog) task.downloadDialog;
            assertTrue(shown(dialog));
            dialog.btnCancel.performClick();
            assertFalse(shown(dialog));
            // Cancelling reports no state at all.
            assertTrue(states.isEmpty());

            // Asking again builds a new dialog on the task.
            manager.download(task);
            dialog = (DefaultDownloadDialog) task.downloadDialog;
            dialog.btnConfirm.performClick();
            assertFalse(shown(dialog));
            // Waits up to 500 rounds of 10 ms, 5 s in all, for installState 3, idling the main
            // looper each round so that work posted from the download thread runs.
            for (int i = 0; i < 500 && task.installState != 3; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("PK apk", new String(Files.readAllBytes(task.file.toPath())));
            // The install starts as an ACTION_VIEW intent on the downloaded file's URI.
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals(Uri.fromFile(task.file), install.getData());

            PackageInfo installed = new PackageInfo();
            installed.packageName = "com.example.soup";
            shadowOf(app.getPackageManager()).installPackage(installed);
            // Once the package is installed, one check delay lets the install check see it and
            // report success.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(InstallManager.CHECK_DELAY_MS));
            assertEquals("[2/30/true, 2/34/true, 3/40/true, 3/2/true]", states.toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anInstallThatNeverCompletesIsRetriedThenReported() {
        // Port 1 is never contacted, since the task goes straight to the install manager.
        DownloadTask task = new DownloadTask("http://127.0.0.1:1/b.apk", new File(app.getCacheDir(), "b.apk"), "com.example.none");
        task.installMaxRepeatCnt = 2;
        new InstallManager(app, callback).install(task);
        // Three check delays cover two retries and the final failure. Each failed check below the
        // limit reports 3/40/true, and the one reaching the limit reports false with the retry
        // count and package.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * InstallManager.CHECK_DELAY_MS));
        assertEquals(2, task.installRepeatCnt);
        assertEquals("[3/40/true, 3/40/true, 3/41/false task install retry>=2,package=com.example.none]", states.toString());
    }
}
