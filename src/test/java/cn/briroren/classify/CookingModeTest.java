/*
 * Covers cooking mode reached from a recipe's step list: paging between steps, the step strip, the
 * step photo, the materials and tips screens, and the countdown timer with its pause button and
 * its alert at zero. cook opens the recipe page through RecipeDetailTest.open, waits for the step
 * rows, taps one and starts the activity the tap fired. The tests then drive the pager and the
 * activity's three popup windows directly, with seconds moving the main looper clock on one second
 * at a time.
 */
package cn.briroren.classify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.briroren.AppTest;
import cn.briroren.R;
import cn.briroren.classify.activity.MaterialMode;
import cn.briroren.classify.activity.TipsMode;
import cn.briroren.classify.activity.ViewPhoto;
import cn.briroren.classify.activity.CookingModeActivity;
import cn.briroren.classify.fragment.RecipeDetailFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CookingModeTest extends AppTest {

    /** Opens cooking mode from the recipe page's step at the adapter position (the header is 0). */
    private static CookingModeActivity cook(String recipeId, int stepRow) {
        RecipeDetailFragment page = RecipeDetailTest.open(recipeId);
        RecyclerView steps = page.getView().findViewById(R.id.recyclerView);
        // The steps come in their own answer, which may follow the counts.
        waitUntil(() -> RecipeListsTest.rows(steps).size() >= stepRow);
        tapRow(steps, stepRow);
        CookingModeActivity cooking = RecipeListsTest.open(CookingModeActivity.class);
        // Runs the main looper's queued work before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return cooking;
    }

    /** Lets the clock run second by second, as the timer's ticks follow each other. */
    private static void seconds(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static String text(View root, int id) {
        // Fails with a ClassCastException if the id is not a TextView, and with a
        // NullPointerException if it is not under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void cookingModeStartsAtTheTappedStepAndShowsMaterialsTipsAndPhotos() {
        // Step row 3 opens pager index 2: the adapter counts the header as position 0, while the
        // pager counts its pages from 0.
        CookingModeActivity cooking = cook("1003", 3);
        ViewPager pager = cooking.findViewById(R.id.vPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // The strip shows every step, the current one in bold.
        ViewGroup strip = cooking.findViewById(R.id.textLayout);
        // Recipe 1003 has four steps, so there are four pages and four strip labels.
        assertEquals(4, strip.getChildCount());
        CharSequence current = ((TextView) strip.getChildAt(2)).getText();
        // The first character of the label at index 2 carries a bold StyleSpan.
        assertEquals(Typeface.BOLD, ((Spanned) current).getSpans(0, 1, StyleSpan.class)[0].getStyle());
        tap(cooking.findViewById(R.id.next_btn));
        assertEquals(3, pager.getCurrentItem());
        // On the last page, index 3 of 0 to 3, the next arrow is gone.
        assertEquals(View.GONE, cooking.findViewById(R.id.next_image).getVisibility());
        // Tapping the first strip label jumps straight to page 0, where the previous button is
        // hidden.
        tap(strip.getChildAt(0));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, cooking.findViewById(R.id.pre_btn).getVisibility());

        // A step's photo opens the current step's picture.
        tap(pager.getChildAt(0).findViewById(R.id.stepImage));
        // For page 0 of recipe 1003 the photo screen gets the id step1003_1.
        assertEquals("step1003_1", RecipeListsTest.next(ViewPhoto.class).getStringExtra("_id"));
        tap(cooking.findViewById(R.id.used_btn));
        MaterialMode materials = RecipeListsTest.open(MaterialMode.class);
        // Each material is a filled row and an empty one.
        ViewGroup used = materials.findViewById(R.id.use_detail);
        // Eight children are four materials at two rows each.
        assertEquals(8, used.getChildCount());
        assertEquals("排骨", text(used.getChildAt(0), R.id.name1));
        tap(cooking.findViewById(R.id.tips_btn));
        TipsMode tips = RecipeListsTest.open(TipsMode.class);
        // The recipe's tips are shown one per line, in the order they are given.
        assertTrue(texts(tips.findViewById(R.id.use_detail)).contains("焯水时冷水下锅。\n收汁时要不停翻动防止粘锅。"));
    }

    @Test
    public void theStepButtonsFollowThePageCookingModeOpensOn() {
        CookingModeActivity first = cook("1003", 1);
        assertEquals(View.GONE, first.findViewById(R.id.pre_btn).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.next_image).getVisibility());
        CookingModeActivity last = cook("1003", 4);
        assertEquals(View.VISIBLE, last.findViewById(R.id.pre_btn).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.next_image).getVisibility());
    }

    @Test
    public void theTimerCountsDownPausesAndAlertsAtZeroAndARecipeWithoutTipsSaysSo() {
        // Recipe 1002, opened on its second step; this recipe has no tips.
        CookingModeActivity cooking = cook("1002", 2);
        tap(cooking.findViewById(R.id.time_btn));
        assertTrue(cooking.timepopupWindow.isShowing());
        // One minute on the minutes wheel: a drag of one row upwards.
        View minutes = cooking.timepopupWindow.getContentView().findViewById(R.id.mins);
        // Each step is {action, ms, y}; y goes from 200 to 160, a 40-pixel upward drag, and
        // holding still from 100 to 1000 ms leaves no speed at the up, so the wheel stops where
        // the drag took it.
        RecipeListsTest.touch(minutes, new int[]{MotionEvent.ACTION_DOWN, 0, 200}, new int[]{MotionEvent.ACTION_MOVE, 100, 160},
                new int[]{MotionEvent.ACTION_MOVE, 900, 160}, new int[]{MotionEvent.ACTION_UP, 1000, 160});
        tap(cooking.timepopupWindow.getContentView().findViewById(R.id.start_timer));
        View clock = cooking.popupWindow.getContentView();
        seconds(1);
        // One second into the one-minute timer it shows 0:0:59, as hours:minutes:seconds without
        // zero padding.
        assertEquals("0:0:59", text(clock, R.id.time_tv));
        assertTrue(cooking.popupWindow.isShowing());

        // A pause lets the tick already queued run, then holds.
        clock.findViewById(R.id.time_continu).performClick();
        // While paused the button's label switches to the resume text.
        assertEquals("继续计时", text(clock, R.id.tv_continue));
        seconds(5);
        // Five paused seconds move the clock only by the tick already queued: from 59 to 58.
        assertEquals("0:0:58", text(clock, R.id.time_tv));
        clock.findViewById(R.id.time_continu).performClick();
        assertEquals("暂停计时", text(clock, R.id.tv_continue));
        // A pause and resume within one second leaves a single tick running.
        clock.findViewById(R.id.time_continu).performClick();
        clock.findViewById(R.id.time_continu).performClick();
        // From 58, another 57 seconds reach 0:0:1, one tick per second; a second running tick
        // would already have passed zero.
        seconds(57);
        assertEquals("0:0:1", text(clock, R.id.time_tv));
        assertFalse(cooking.steppopupWindow.isShowing());
        // The last second brings the clock to zero.
        seconds(1);
        // At zero the clock closes and the step is called out.
        assertFalse(cooking.popupWindow.isShowing());
        assertTrue(cooking.steppopupWindow.isShowing());
        View alert = cooking.steppopupWindow.getContentView();
        assertEquals("葱油拌面", text(alert, R.id.name));
        assertTrue(text(alert, R.id.step).startsWith("2."));

        tap(cooking.findViewById(R.id.tips_btn));
        // With no tips the button only shows a toast and starts no screen.
        assertEquals("该菜谱没有小贴士", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
