/*
 * Tests the home tab: hot recipes and albums loaded from the server with ad rows mixed in, paging
 * of albums, a refresh that tells the list twice, a feed entry that depends on the app's version,
 * and how a server error and an empty page end the spinner. Each test starts the main screen and
 * takes its first fragment as the home tab, kept in home for the rows helper.
 */
package cn.briroren.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.briroren.AppTest;
import cn.briroren.MainActivity;
import cn.briroren.R;
import cn.briroren.classify.activity.RecipeDetailActivity;
import cn.briroren.classify.fragment.TabRecipeClassifyFragment;
import cn.briroren.home.activity.RecipeAlbumDetailActivity;
import cn.briroren.home.fragment.TabHomeFragment;
import cn.briroren.support.entity.AdItemBean;

import com.xiaochushuo.base.http.HttpManager;
import com.xiaochushuo.base.widget.MySmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TabHomeFragmentTest extends AppTest {

    /**
     * Set by each test before rows is called.
     */
    private TabHomeFragment home;

    private List<AdItemBean<?>> rows(int listId) {
        RecyclerView list = home.getView().findViewById(listId);
        // The raw cast covers album, recipe and ad rows alike, all AdItemBean.
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    private static long ads(List<AdItemBean<?>> rows) {
        // Item type 0 is a content row; any other type is counted as an ad.
        return rows.stream().filter(row -> row.getItemType() != 0).count();
    }

    @Test
    public void hotRecipesAndAlbumsLoadWithTheirAdsAndMoreAlbumsFollowTheLastOne() {
        MainActivity main = start(MainActivity.class, null);
        home = (TabHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Twelve rows are 10 albums and 2 ads; the hot grid sits inside the home list, so its view
        // can appear later than the rows.
        waitUntil(() -> rows(R.id.mRvHome).size() == 12 && home.getView().findViewById(R.id.mRvHotRecipe) != null);
        // A full page of 10 albums gets two ad rows; the hot grid holds 4 recipes and one ad.
        assertEquals(2, ads(rows(R.id.mRvHome)));
        waitUntil(() -> rows(R.id.mRvHotRecipe).size() == 5);
        RecyclerView hot = home.getView().findViewById(R.id.mRvHotRecipe);
        List<AdItemBean<?>> hotRows = ((BaseQuickAdapter) hot.getAdapter()).getData();
        assertEquals(5, hotRows.size());
        assertEquals(1, ads(hotRows));

        scrollToEnd(home.getView().findViewById(R.id.mRvHome));
        // The second page adds two albums and no ad: 12 + 2 = 14, with 2012 last at index 13.
        waitUntil(() -> rows(R.id.mRvHome).size() == 14);
        assertEquals("2012", ((AdItemBean<cn.briroren.home.model.bean.HomeDataResponse.ListBean>) (Object) rows(R.id.mRvHome).get(13)).getItem().getId());

        // A refresh tells the list of its ten albums before their two ads arrive.
        List<Integer> told = new ArrayList<>();
        ((RecyclerView) home.getView().findViewById(R.id.mRvHome)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told.add(rows(R.id.mRvHome).size());
            }
        });
        ((MySmartRefreshLayout) home.getView().findViewById(R.id.mSmartRefreshLayout)).autoRefresh();
        waitUntil(() -> told.contains(12));
        // Exactly two notices: 10 rows once the albums arrive, then 12 once the ads join them.
        assertEquals(List.of(10, 12), told);

        tapRow(hot, 1);
        assertEquals(RecipeDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapRow(home.getView().findViewById(R.id.mRvHome), 1);
        assertEquals(RecipeAlbumDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        // "All recipes" switches the main screen to the categories tab.
        RecyclerView list = home.getView().findViewById(R.id.mRvHome);
        list.scrollToPosition(0);
        // The All button lives in the list's top row, which is laid out again only after scrolling
        // back up.
        waitUntil(() -> home.getView().findViewById(R.id.ivAll) != null);
        tap(home.getView().findViewById(R.id.ivAll));
        // The home tab is hidden, not removed, while the categories tab shows.
        waitUntil(home::isHidden);
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TabRecipeClassifyFragment && !f.isHidden()));
    }

    /** The home tab's feed entry once the answers to this install, of that version, have arrived. */
    private int feedEntry(String version) {
        // Changes the version name the package manager reports before the screen starts, so the
        // requests it makes carry that version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = version;
        MainActivity main = start(MainActivity.class, null);
        home = (TabHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        okhttp3.Dispatcher calls = HttpManager.getInstance().getClient().dispatcher();
        // Also waits for no running calls, so the experiment's answer has arrived and not only the
        // albums.
        waitUntil(() -> rows(R.id.mRvHome).size() == 12 && calls.runningCallsCount() == 0);
        // Runs the main-thread callbacks those answers posted before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getView().findViewById(R.id.iv_feed_entry).getVisibility();
    }

    @Test
    public void theFeedEntryShowsOnlyInTheOpenVariantOfTheVersionsExperiment() {
        assertEquals(View.VISIBLE, feedEntry("6.4.0"));
        assertEquals(View.GONE, feedEntry("6.4.1"));
    }

    @Test
    public void aServerErrorAndAnEmptyPageEndTheSpinner() {
        // A request without id is the first page and gets an error; later pages get an empty list.
        server.route("/pub/hot/collection/sort", request -> request.param("id") == null
                ? java.util.Map.of("state", "1", "message", "服务器繁忙")
                : java.util.Map.of("state", "0", "list", java.util.List.of()));
        MainActivity main = start(MainActivity.class, null);
        home = (TabHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        MySmartRefreshLayout layout = home.getView().findViewById(R.id.mSmartRefreshLayout);
        waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // The failed refresh has ended, so a new one can start.
        waitUntil(layout::autoRefresh);

        server.route("/pub/hot/collection/sort", new cn.briroren.server.StandInServer.Route() {
            // Counts calls to this route: only the first answer, the refresh, holds an album.
            int calls;

            @Override
            public Object answer(cn.briroren.server.StandInServer.Request request) {
                return java.util.Map.of("state", "0", "list", calls++ == 0
                        ? java.util.List.of(java.util.Map.of("id", "2001", "name", "下饭菜合集", "recipeCount", 3, "imageid", "a"))
                        : java.util.List.of());
            }
        });
        layout.autoRefresh();
        waitUntil(() -> rows(R.id.mRvHome).size() == 1);
        // The load-more after the single album gets the empty list.
        scrollToEnd(home.getView().findViewById(R.id.mRvHome));
        // The empty page ends the load-more: a refresh can start again.
        waitUntil(layout::autoRefresh);
    }
}
