/*
 * Drives the app from a fresh install through the splash screen, the consent screen and each of
 * the main screen's four tabs, saving every screen as a PNG and printing its text. run starts each
 * activity from the intent the one before it fired, so the steps only work in this order. show
 * first lets the looper run, then lays the window out at a fixed size, draws it and writes the
 * file, numbering pictures with the shot counter.
 */
package cn.briroren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.xiaochushuo.base.util.SPUtil;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): opens the app from its launcher as a user does on a fresh
 * install, against the stand-in server, and for each screen it shows saves a picture under
 * target/screens/ and prints its text. Left out of the test run; run it with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {
    /**
     * Counts the pictures taken so file names sort in the order the screens were shown: the first
     * is 01-consent.png and the next is 02-home.png.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        // Clearing the agreement flag puts the app back in its first-launch state before the
        // splash screen starts.
        SPUtil.putBoolean(PrivacyDescActivity.AGREE_PRIVACY_DESC, false);
        start(SplashActivity.class, null);
        // The consent screen is built from the intent the splash screen fired, so it gets whatever
        // extras that intent carries.
        Intent next = nextStarted();
        PrivacyDescActivity consent = start(PrivacyDescActivity.class, next);
        show(consent, "consent");
        tap(consent.findViewById(R.id.tvAgree));
        MainActivity main = start(MainActivity.class, nextStarted());
        // Tabs and names are paired by index, so both arrays must keep the same length and order.
        int[] tabs = {R.id.tvTabHome, R.id.tvTabClassify, R.id.tvTabStory, R.id.tvTabCollection};
        String[] names = {"home", "categories", "kitchen-stories", "collections"};
        for (int i = 0; i < tabs.length; i++) {
            tap(main.findViewById(tabs[i]));
            show(main, names[i]);
        }
    }

    private void show(Activity activity, String name) throws Exception {
        // Gives the screen time to load its data and pictures from the stand-in server.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // 720 by 1280 pixels is the 360 by 640 dp of the Config qualifiers at xhdpi's factor of 2.
        int width = 720;
        int height = 1280;
        // The decor view is measured and laid out by hand at exactly that size before drawing, so
        // the bitmap holds the whole screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new java.io.File("target/screens").mkdirs();
        // The counter is incremented before use, so numbering starts at 01.
        String file = String.format("target/screens/%02d-%s.png", ++shot, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== " + file + "\n" + texts(root));
    }
}
