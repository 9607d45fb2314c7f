/*
 * Tests the category grid and the paged recipe lists, and holds helpers that the detail and
 * cooking-mode tests share. rows reads a BaseQuickAdapter's data, touch plays a timed gesture and
 * then idles the looper, and pullUp scrolls to the end and drags upward to ask for the next page.
 * next and open take the intent the app last fired, check its target and start that activity. The
 * tests also swap server routes to make a page fail or come back empty, and check which page
 * numbers were asked for.
 */
package cn.briroren.classify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.briroren.AppTest;
import cn.briroren.MainActivity;
import cn.briroren.R;
import cn.briroren.classify.activity.RecipeClassifyListActivity;
import cn.briroren.classify.activity.RecipeDetailActivity;
import cn.briroren.classify.activity.RecipeRecommendListActivity;
import cn.briroren.classify.bean.RecipeTagAdapterBean;
import cn.briroren.classify.fragment.TabRecipeClassifyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class RecipeListsTest extends AppTest {

    static List<?> rows(RecyclerView list) {
        // getData holds the items only, without header rows, so its size can differ from the
        // adapter's item count.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Touches the view with the steps {action, milliseconds from the first, y}. */
    static void touch(View view, int[]... steps) {
        // Every event shares the same down time, now; each event's time is now plus step[1], and x
        // is always 50.
        long now = SystemClock.uptimeMillis();
        for (int[] step : steps) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step[1], step[0], 50, step[2], 0));
        }
        // Idling after the last event lets the handlers the gesture posted run before the caller
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its end and drags it up, as a user asking for more does. */
    private static void pullUp(RecyclerView list) {
        scrollToEnd(list);
        // The events go to the list's parent so the layout around the list sees the drag; y runs
        // 400, 300, 0, a 400-pixel upward drag with every event at the same time.
        touch((View) list.getParent(), new int[]{MotionEvent.ACTION_DOWN, 0, 400}, new int[]{MotionEvent.ACTION_MOVE, 0, 300},
                new int[]{MotionEvent.ACTION_MOVE, 0, 0}, new int[]{MotionEvent.ACTION_UP, 0, 0});
    }

    /** The screen the app started next, checked to be of the type. */
    static Intent next(Class<?> type) {
        Intent intent = nextStarted();
        // Fails the test if the next started intent targets a different activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Class<T> type) {
        return start(type, next(type));
    }

    @Test
    public void theCategoriesTabShowsItsGroupsAsAGridAndATagOpensItsRecipes() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tap(main.findViewById(R.id.tvTabClassify));
        // The fragment is found by its type among those the manager holds.
        Fragment tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TabRecipeClassifyFragment).findFirst().get();
        RecyclerView grid = tab.getView().findViewById(R.id.mRv);
        waitUntil(() -> !rows(grid).isEmpty());
        // The group without tags is left out; a title takes a whole row of 4, a tag one cell.
        List<String> shown = rows(grid).stream().map(row -> ((RecipeTagAdapterBean) row).getItemType() == 0
                ? "#" + ((RecipeTagAdapterBean) row).getTitle() : ((RecipeTagAdapterBean) row).getBean().getName()).collect(Collectors.toList());
        assertEquals(List.of("#一日三餐", "早餐", "午餐", "晚餐", "#烘焙甜点", "蛋糕", "#汤羹", "老火汤"), shown);
        // The banner sits under the third title only.
        assertEquals(0, ((ViewGroup) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.flContainer)).getChildCount());
        // Position 6 is the third title; it has to be scrolled into view before it has a view
        // holder.
        grid.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) grid.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.flContainer)).getChildCount());

        // Row 3 is the first group's third tag, the title the opened list is checked for.
        tapRow(grid, 3);
        RecipeClassifyListActivity list = open(RecipeClassifyListActivity.class);
        assertEquals("晚餐", ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView recipes = list.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(recipes).size() == 3);
        assertTrue(texts(recipes).startsWith("红烧排骨\n老饭骨\n"));
        tapRow(recipes, 0);
        assertEquals("1003", nextStarted().getStringExtra(RecipeDetailActivity.EXTRA_RECIPE_ID));

        // Made again, as on a rotation, the restored tab fills its grid too.
        controller.recreate();
        Fragment restored = controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TabRecipeClassifyFragment).findFirst().get();
        RecyclerView again = restored.getView().findViewById(R.id.mRv);
        // The adapter is checked first because the restored fragment may not have set it yet.
        waitUntil(() -> again.getAdapter() != null && rows(again).size() == shown.size());
    }

    @Test
    public void aFailedNextPageIsAskedForAgainAndAnEmptyOneEndsTheList() {
        RecipeClassifyListActivity.start(RuntimeEnvironment.getApplication(), "7136466", "午餐", "首页");
        RecipeClassifyListActivity list = open(RecipeClassifyListActivity.class);
        RecyclerView recipes = list.findViewById(R.id.mRecyclerView);
        SmartRefreshLayout layout = list.findViewById(R.id.mSmartRefreshLayout);
        waitUntil(() -> rows(recipes).size() == 3);

        List<String> pages = new ArrayList<>();
        // Logs each requested page; the first answer is null, which ends in the error toast waited
        // for below, and every later answer is an empty list.
        server.route("/public/getContentsBySubClassid.shtml", request -> {
            pages.add(request.param("page"));
            return pages.size() == 1 ? null : Map.of("state", "200", "list", List.of());
        });
        pullUp(recipes);
        waitUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // The failed page leaves the three rows as they were.
        assertEquals(3, rows(recipes).size());
        pullUp(recipes);
        waitUntil(() -> pages.size() == 2);
        // The failed page 1 is asked for again; the empty answer ends the load and the list.
        assertEquals(List.of("1", "1"), pages);
        // autoRefresh returns whether it could start a refresh, so the wait retries it until the
        // previous load is over.
        waitUntil(() -> layout.autoRefresh());
        assertEquals(3, rows(recipes).size());
        // A refresh answered with an empty page empties the list.
        waitUntil(() -> rows(recipes).isEmpty());
        // The refresh asks for page 0, the first page.
        assertEquals(List.of("1", "1", "0"), pages);
    }

    @Test
    public void theNewestListFollowsItsLastRecipeUntilNoneAreLeft() {
        // As the home tab opens it (its buttons pass through FastClickUtil, whose last click would
        // outlive this test).
        RecipeRecommendListActivity.start(start(MainActivity.class, null), "latest");
        RecipeRecommendListActivity newest = open(RecipeRecommendListActivity.class);
        assertEquals("最新菜谱", ((TextView) newest.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView recipes = newest.findViewById(R.id.mRecyclerView);
        SmartRefreshLayout layout = newest.findViewById(R.id.mSmartRefreshLayout);
        // The first page holds 5 recipes and the next adds 3, so the list reaches 8.
        waitUntil(() -> rows(recipes).size() == 5);
        pullUp(recipes);
        waitUntil(() -> rows(recipes).size() == 8);
        pullUp(recipes);
        // A refresh can only start once the second load has ended, and it added nothing.
        waitUntil(() -> layout.autoRefresh());
        assertEquals(8, rows(recipes).size());
        tapRow(recipes, 7);
        // Row 7, the last of 8, is recipe 1008.
        assertEquals("1008", nextStarted().getStringExtra(RecipeDetailActivity.EXTRA_RECIPE_ID));
    }
}
