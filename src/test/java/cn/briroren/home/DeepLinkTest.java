/*
 * Checks that links handed over by the system open the screens they name: every link must be
 * received by the splash screen, which then starts the named screen with its id extra, or the main
 * screen for any link it does not know.
 */
package cn.briroren.home;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import cn.briroren.AppTest;
import cn.briroren.MainActivity;
import cn.briroren.SplashActivity;
import cn.briroren.classify.activity.RecipeClassifyListActivity;
import cn.briroren.classify.activity.RecipeDetailActivity;
import cn.briroren.home.activity.RecipeAlbumDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DeepLinkTest extends AppTest {

    /** Opens the link as the system hands it to the app, and answers the screen it started. */
    private static Intent open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks the manifest's filter, not only how the
        // splash screen handles the link.
        String receiver = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), receiver);
        start(SplashActivity.class, view);
        return nextStarted();
    }

    @Test
    public void linksOpenTheScreensTheyNameAndAnyOtherTheMainScreen() {
        assertEquals("1003", open("cn.briroren://recipe?id=1003").getStringExtra(RecipeDetailActivity.EXTRA_RECIPE_ID));
        assertEquals("2001", open("cn.briroren://album/detail?albumId=2001").getStringExtra(RecipeAlbumDetailActivity.EXTRA_ALBUM_ID));
        assertEquals("7136465", open("cn.briroren://classify/list?classifyId=7136465").getStringExtra(RecipeClassifyListActivity.EXTRA_TYPE_ID));
        String page = "https://m.recipes.example/story?id=77&from=push";
        // The page is encoded so its own ? and & stay inside the url parameter instead of
        // splitting into the link's parameters; the screen gets the decoded page back.
        assertEquals(page, open("cn.briroren://web?url=" + Uri.encode(page)).getStringExtra("extra_url"));
        // An unknown host, and a known host with an unknown path, both fall back to the main
        // screen.
        for (String other : new String[]{"cn.briroren://story?id=1", "cn.briroren://album/list?albumId=2001"}) {
            assertEquals(MainActivity.class.getName(), open(other).getComponent().getClassName());
        }
    }
}
