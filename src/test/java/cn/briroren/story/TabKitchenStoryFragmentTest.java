/*
 * Tests the kitchen story tab: three channels shown as tabs, each a child list fragment, articles
 * paged in, each article's showing reported once, a click reported before the article opens in a
 * web view, and a channel with no articles. openStories must run first; list and rows find a
 * channel's fragment by the id in its arguments.
 */
package cn.briroren.story;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.briroren.AppTest;
import cn.briroren.MainActivity;
import cn.briroren.R;
import cn.briroren.server.AccountNewsRoutes;
import cn.briroren.story.activity.NewsDetailActivity;
import cn.briroren.story.fragment.NewListFragment;
import cn.briroren.story.fragment.TabKitchenStoryFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class TabKitchenStoryFragmentTest extends AppTest {
    private TabKitchenStoryFragment story;

    private RecyclerView list(String channel) {
        Fragment fragment = story.getChildFragmentManager().getFragments().stream()
                .filter(f -> channel.equals(f.getArguments().getString(NewListFragment.EXTRA_ID))).findFirst().get();
        return fragment.getView().findViewById(R.id.mRecyclerView);
    }

    private int rows(String channel) {
        // Counts data rows only; an empty view, as in channel 300, is an adapter item but not
        // data.
        return ((BaseQuickAdapter<?, ?>) list(channel).getAdapter()).getData().size();
    }

    /** Tells the list's scroll listeners, as the next frame after a scroll does on a device. */
    private static void frame(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // The method is reached by reflection because Robolectric draws no frames that would call
        // it.
        ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openStories() {
        MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.tvTabStory));
        // Waits until the tab is visible, not only added, before reading its child fragments.
        waitUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TabKitchenStoryFragment && f.isVisible()));
        story = (TabKitchenStoryFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TabKitchenStoryFragment).findFirst().get();
        waitUntil(() -> story.getChildFragmentManager().getFragments().size() == 3);
    }

    @Test
    public void channelsAreTabsWhoseArticlesPageReportOnceAndOpenInTheWebView() {
        openStories();
        assertEquals("推荐\n本地\n视频\n", texts(story.getView().findViewById(R.id.mSlidingTabLayout)));
        // The first page of channel 100 has four articles.
        waitUntil(() -> rows("100") == 4);
        // Rows more than half on screen are reported; each article once, however often it is bound
        // or scrolled past.
        frame(list("100"));
        waitUntil(() -> AccountNewsRoutes.IMPRESSIONS.contains("n102:show"));
        scrollToEnd(list("100"));
        // Scrolling to the end loads the second page, six articles in all.
        waitUntil(() -> rows("100") == 6);
        scrollToEnd(list("100"));
        frame(list("100"));
        list("100").scrollToPosition(0);
        frame(list("100"));
        waitUntil(() -> AccountNewsRoutes.IMPRESSIONS.contains("n106:show"));
        // Six distinct entries and six entries in total: every article was reported once and none
        // twice.
        assertEquals(6, new HashSet<>(AccountNewsRoutes.IMPRESSIONS).size());
        assertEquals(6, AccountNewsRoutes.IMPRESSIONS.size());

        // The ad's click is reported before its page opens.
        tapRow(list("100"), 3);
        Intent detail = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        waitUntil(() -> AccountNewsRoutes.IMPRESSIONS.contains("n104:click"));
        NewsDetailActivity page = start(NewsDetailActivity.class, detail);
        WebView web = page.findViewById(R.id.mWebView);
        assertEquals(server.url() + "/uc/article/n104", shadowOf(web).getLastLoadedUrl());
        // A second page loaded in the view gives it history, so the back key is used by the web
        // view and the screen stays open.
        web.loadUrl(server.url() + "/uc/article/n105");
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(page.isFinishing());
    }

    @Test
    public void aThreePictureArticleWithOnePictureShowsAndAnEmptyChannelShowsTheEmptyView() {
        openStories();
        // The strip's first child holds the tab views; child 1 is the second channel, 200.
        tap(((ViewGroup) ((ViewGroup) story.getView().findViewById(R.id.mSlidingTabLayout)).getChildAt(0)).getChildAt(1));
        waitUntil(() -> rows("200") == 3);
        list("200").scrollToPosition(2);
        // The three-picture article with only one picture still shows its title.
        waitUntil(() -> texts(list("200")).contains("片儿川的三样浇头"));
        tap(((ViewGroup) ((ViewGroup) story.getView().findViewById(R.id.mSlidingTabLayout)).getChildAt(0)).getChildAt(2));
        // Channel 300 has no articles, so the only adapter item is the empty view.
        waitUntil(() -> list("300").getAdapter().getItemCount() == 1);
        assertEquals(0, rows("300"));
        // An empty channel is not an error, so no toast appears.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
