/*
 * Drives the search screen end to end on top of AppTest, whose start, tap, tapRow, texts,
 * waitUntil and nextStarted helpers it uses. The first test reaches NewSearchActivityV2 from the
 * home tab's search box, then types a keyword, picks a suggestion, a hot tag and a hot category,
 * and checks what each shows or starts. The second test fills HistorySearchModel and
 * RecipeBrowseHistoryModel directly, then checks how the landing list orders, pages and clears
 * them. The field search holds the activity under test, and view() reads from it, so it must be
 * assigned before any view lookup.
 */
package cn.ellarex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.briroren.AppTest;
import cn.briroren.MainActivity;
import cn.briroren.R;
import cn.briroren.classify.activity.RecipeClassifyListActivity;
import cn.briroren.classify.activity.RecipeDetailActivity;
import cn.briroren.classify.fragment.TabRecipeClassifyFragment;
import cn.briroren.home.fragment.TabHomeFragment;
import cn.briroren.home.model.HistorySearchModel;
import cn.briroren.home.model.RecipeBrowseHistoryModel;
import cn.ellarex.ui.NewSearchActivityV2;

import com.xiaochushuo.base.entity.RecipeBrowserHistoryBean;

import org.junit.Test;

public class SearchTest extends AppTest {

    /**
     * Assigned by each test through start; view() dereferences it, so calling view() earlier
     * throws.
     */
    private NewSearchActivityV2 search;

    private View view(int id) {
        return search.findViewById(id);
    }

    /**
     * Counts adapter items, not attached children, so rows scrolled out of sight are included;
     * throws ClassCastException if the view is not a RecyclerView.
     */
    private static int rows(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /**
     * One child per tag in the tag flow layouts, so this is the tag count.
     */
    private static int tags(View flow) {
        return ((ViewGroup) flow).getChildCount();
    }

    @Test
    public void suggestionsTagsAndCategoriesSearchAndOpenTheirScreens() {
        // The home tab is taken as the first fragment; its search box exists only after its view
        // is inflated, hence the wait before tapping it.
        MainActivity main = start(MainActivity.class, null);
        TabHomeFragment home = (TabHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> home.getView().findViewById(R.id.mTvSearch) != null);
        tap(home.getView().findViewById(R.id.mTvSearch));
        // The intent the tap started is replayed, so the search screen gets exactly the extras
        // home sent.
        search = start(NewSearchActivityV2.class, nextStarted());
        View landing = view(R.id.frgSearchRecord);
        View suggestions = view(R.id.frgSearchKeywordList);
        // Landing data loads asynchronously: five hot tags and four hot categories must arrive
        // before the visibility checks mean anything.
        waitUntil(() -> tags(view(R.id.tflHotSearch)) == 5 && rows(view(R.id.rvHotClassify)) == 4);
        assertTrue(landing.isShown());
        assertFalse(suggestions.isShown());

        ((EditText) view(R.id.etSearchKeyword)).setText("鸡");
        // Any non-empty text hides the landing list at once, while suggestion rows arrive later,
        // hence the wait.
        assertFalse(landing.isShown());
        waitUntil(() -> rows(suggestions) == 2);
        assertEquals("宫保鸡丁\n可乐鸡翅\n", texts(suggestions));
        tapRow((RecyclerView) suggestions, 0);
        // The results list has no id and is taken as the fourth child of searchView, so reordering
        // that layout breaks this lookup.
        RecyclerView results = (RecyclerView) ((ViewGroup) view(R.id.searchView)).getChildAt(3);
        waitUntil(() -> results.isShown() && rows(results) == 1);
        assertFalse(suggestions.isShown());
        // Choosing a suggestion writes its text into the keyword box and hides the suggestion
        // list.
        assertEquals("宫保鸡丁", ((EditText) view(R.id.etSearchKeyword)).getText().toString());
        tapRow(results, 0);
        assertEquals("1005", nextStarted().getStringExtra(RecipeDetailActivity.EXTRA_RECIPE_ID));
        // The browse record is saved by hand so the landing list has exactly one browse entry when
        // it returns.
        RecipeBrowserHistoryBean browsed = new RecipeBrowserHistoryBean();
        browsed.setRecipeId("1005");
        new RecipeBrowseHistoryModel().saveRecipeBrowseHistory(browsed);

        // Back on the landing page the keyword stands in the history and the recipe seen in the
        // browse history; a hot tag searches too.
        ((EditText) view(R.id.etSearchKeyword)).setText("");
        assertTrue(landing.isShown());
        assertEquals("宫保鸡丁\n", texts(view(R.id.flowLayout)));
        // Four rows are the header, the section title, the one recipe saved above and the footer,
        // the same layout that gives 9 rows for six entries in the second test.
        assertEquals(4, rows(landing));
        // The second hot tag runs a search; only the first result title is checked.
        tap(((ViewGroup) view(R.id.tflHotSearch)).getChildAt(1));
        waitUntil(() -> results.isShown() && texts(results).startsWith("红烧排骨"));

        ((EditText) view(R.id.etSearchKeyword)).setText("");
        // The keyword box is emptied first so the landing list, with the hot categories, is
        // showing again.
        tapRow((RecyclerView) view(R.id.rvHotClassify), 0);
        Intent classify = nextStarted();
        assertEquals(RecipeClassifyListActivity.class.getName(), classify.getComponent().getClassName());
        assertEquals("7136465", classify.getStringExtra(RecipeClassifyListActivity.EXTRA_TYPE_ID));

        // The classify link finishes the search screen and makes MainActivity switch to the
        // classify tab, hiding home.
        tap(view(R.id.llClassifyLayout));
        assertTrue(search.isFinishing());
        waitUntil(home::isHidden);
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TabRecipeClassifyFragment && !f.isHidden()));
    }

    @Test
    public void historyKeepsTheTenNewestAndBrowseHistoryPagesBySix() throws InterruptedException {
        // The 2 ms sleeps keep consecutive saves from sharing a clock value, so the newest-first
        // order is decided.
        HistorySearchModel keywords = new HistorySearchModel();
        for (int i = 0; i < 12; i++) {
            keywords.saveKeyword("k" + i);
            Thread.sleep(2);
        }
        // Searching a keyword again moves it to the front.
        keywords.saveKeyword("k0");
        RecipeBrowseHistoryModel browsed = new RecipeBrowseHistoryModel();
        for (int i = 0; i < 14; i++) {
            RecipeBrowserHistoryBean recipe = new RecipeBrowserHistoryBean();
            recipe.setRecipeId(String.valueOf(1000 + i));
            recipe.setTitle("r" + i);
            recipe.setUpdateTime(i);
            browsed.saveRecipeBrowseHistory(recipe);
        }
        search = start(NewSearchActivityV2.class, new Intent());
        // Ten entries: k0 first because it was saved again, then k11 down to k3; k1 and k2 fall
        // off the end.
        assertEquals("k0\nk11\nk10\nk9\nk8\nk7\nk6\nk5\nk4\nk3\n", texts(view(R.id.flowLayout)));
        // The delete icon sits beside the flow layout in its parent, and one tap removes every
        // tag.
        tap(((ViewGroup) view(R.id.flowLayout).getParent()).findViewById(R.id.iv_delete));
        assertEquals(0, tags(view(R.id.flowLayout)));

        // The header, the section title, the six newest and the "more" footer.
        RecyclerView list = (RecyclerView) view(R.id.frgSearchRecord);
        // Fourteen records give 9 rows: header, title, the six newest, footer.
        assertEquals(9, rows(list));
        // Scrolling first binds the footer's view holder and idle lets the layout run; each tap on
        // its first child changes the count: 9 becomes 15 (twelve entries), then 17 (all
        // fourteen), then 16.
        for (int expected : new int[]{15, 17, 16}) {
            list.scrollToPosition(rows(list) - 1);
            shadowOf(Looper.getMainLooper()).idle();
            tap(((ViewGroup) list.findViewHolderForAdapterPosition(rows(list) - 1).itemView).getChildAt(0));
            assertEquals(expected, rows(list));
        }
        // Row 2 is the first entry after header and title; updateTime 13 is the newest, so it is
        // recipe 1000 + 13.
        tapRow(list, 2);
        Intent detail = nextStarted();
        assertEquals("1013", detail.getStringExtra(RecipeDetailActivity.EXTRA_RECIPE_ID));
        // Clearing the browse history leaves the header alone, without title or footer.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete));
        assertEquals(1, rows(list));
    }
}
