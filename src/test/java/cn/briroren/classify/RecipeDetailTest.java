/*
 * Tests the recipe detail screen: a pager holding the chosen recipe and the other recipes of its
 * category, counts and collected state loaded from the server, browse history, collecting on the
 * device and on the server, sharing, video and ads. open starts the detail activity as the lists
 * do and waits for the first fragment to show its counts. serverInfo asks the API directly, so a
 * test can compare the screen with what the server holds. withText finds a view by its shown text
 * where no id reaches it.
 */
package cn.briroren.classify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.briroren.AppTest;
import cn.briroren.R;
import cn.briroren.classify.activity.RecipeDetailActivity;
import cn.briroren.classify.bean.RecipeDetailAttachBean;
import cn.briroren.classify.fragment.RecipeDetailFragment;
import cn.briroren.collection.model.RecipeCollectionModel;
import cn.briroren.home.model.RecipeBrowseHistoryModel;
import cn.briroren.support.api.RecipeTypeApi;
import cn.briroren.support.event.HideAdEvent;

import com.xiaochushuo.base.entity.User;
import com.xiaochushuo.base.http.BaseSubscriber;
import com.xiaochushuo.base.manager.UserManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RecipeDetailTest extends AppTest {

    /** Opens the recipe's detail screen as the lists do, and waits for its first page. */
    static RecipeDetailFragment open(String recipeId) {
        RecipeDetailActivity.start(RuntimeEnvironment.getApplication(), recipeId, "分类");
        // start only fires the intent; RecipeListsTest.open takes that intent from the started
        // list and builds the activity.
        RecipeDetailActivity detail = RecipeListsTest.open(RecipeDetailActivity.class);
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // The adapter can still be null right after start, so page() waits until it is set.
        waitUntil(() -> pager.getAdapter() != null);
        RecipeDetailFragment page = page(pager, 0);
        // Waits until the page's text contains the count label's suffix, which shows only once the
        // counts have been loaded.
        waitUntil(() -> texts(page.getView()).contains("人收藏"));
        return page;
    }

    static RecipeDetailFragment page(ViewPager pager, int position) {
        // The casts take for granted that the activity's adapter is a FragmentPagerAdapter whose
        // items are RecipeDetailFragment.
        return (RecipeDetailFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** The recipe's counts and collected flag as the server tells them to the current user. */
    private static RecipeDetailAttachBean.InfoBean serverInfo(String recipeId) {
        // A one-element array lets the anonymous subscriber hand back its result, because a
        // captured local variable cannot be reassigned.
        RecipeDetailAttachBean[] answer = new RecipeDetailAttachBean[1];
        RecipeTypeApi.getRecipeDetailAttachInfo(recipeId, new BaseSubscriber<RecipeDetailAttachBean>() {
            @Override
            public void onSuccess(RecipeDetailAttachBean bean) {
                answer[0] = bean;
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        waitUntil(() -> answer[0] != null);
        return answer[0].getInfo();
    }

    /**
     * Depth-first search that returns the first view in child order whose text equals the given
     * text, or null if none does.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof check in the loop condition ends the walk at leaf views.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theRecipeAndItsRelatedOnesArePagesAndLeavingUncollectedOffersToCollectOnThisDevice() {
        RecipeDetailFragment first = open("1003");
        ViewPager pager = first.getActivity().findViewById(R.id.viewPager);
        // 1003's category holds 1006 and 1007; only the last page has no tip for a next one.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("1007", page(pager, 2).getArguments().getString(RecipeDetailFragment.EXTRA_RECIPE_ID));
        assertTrue(texts(first.getView()).contains("左滑查看下一道菜谱"));
        pager.setCurrentItem(2);
        // Selecting page 2 makes it load; waiting for its recipe title shows its content has
        // arrived.
        waitUntil(() -> texts(page(pager, 2).getView()).contains("可乐鸡翅"));
        assertFalse(texts(page(pager, 2).getView()).contains("左滑查看下一道菜谱"));
        pager.setCurrentItem(0);

        // Read to the end and leave: the hint offers to collect, once.
        scrollToEnd(first.getView().findViewById(R.id.recyclerView));
        first.getActivity().onBackPressed();
        // The dialog's button is found by the text of its string resource, since it is reached
        // without an id.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.widget_collection_useful)));
        waitUntil(first::isCollected);
        // Collecting from the dialog also finishes the activity.
        assertTrue(first.getActivity().isFinishing());
        // Logged out, the collection stays on this device.
        assertTrue(new RecipeCollectionModel().getLocalRecipeCollectedState("1003"));
        // The server count stays at 174 because a collect made while logged out stays on this
        // device.
        assertEquals("174", serverInfo("1003").getCollectionCount());
    }

    @Test
    public void aRecipePageShowsTheRecipeIsKeptInHistoryCollectsOnTheServerSharesAndPlays() {
        User user = new User();
        user.setUserId("7");
        user.setSession("session-7");
        UserManager.getInstance().setUser(user);
        // The client holds user 7 with session-7, and the server's sessions map ties that session
        // to user 7, so API calls are made as this user.
        server.sessions.put("session-7", "7");
        RecipeDetailFragment page = open("1001");
        View view = page.getView();
        String shown = texts(view);
        for (String text : new String[]{"番茄炒蛋", "作者：小厨娘", "酸甜开胃的家常快手菜。", "100人收藏", "鸡蛋", "3个"}) {
            assertTrue(text, shown.contains(text));
        }
        RecyclerView steps = view.findViewById(R.id.recyclerView);
        scrollToEnd(steps);
        // The last step row ends with the tips section.
        assertTrue(texts(steps).contains("步骤4\n/4\n倒回鸡蛋翻匀出锅。\n小贴士\n番茄选熟透的更出汁。"));
        steps.scrollToPosition(0);
        // Page 0 of the browse history includes 1001, showing that the visit was recorded.
        assertTrue(new RecipeBrowseHistoryModel().queryRecipeBrowseHistoryLists(0).stream().anyMatch(visit -> "1001".equals(visit.getRecipeId())));

        tap(view.findViewById(R.id.itv_collected));
        // Collecting raises the count from 100 to 101 and sets the collected state both on the
        // device and on the server.
        waitUntil(() -> texts(view).contains("101人收藏"));
        assertTrue(page.isCollected());
        assertTrue(new RecipeCollectionModel().getLocalRecipeCollectedState("1001"));
        assertTrue(serverInfo("1001").isCollected());
        // A collect that leaves the page open brings the collect interstitial.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        tap(view.findViewById(R.id.itv_collected));
        // A second tap uncollects: the count drops back to 100 and both states are cleared.
        waitUntil(() -> texts(view).contains("100人收藏"));
        assertFalse(new RecipeCollectionModel().getLocalRecipeCollectedState("1001"));
        assertFalse(serverInfo("1001").isCollected());

        // WeChat is not installed here.
        tap(withText(view.findViewById(R.id.titleBar), "微信"));
        assertEquals("目前您的微信版本过低或未安装微信，无法进行分享", ShadowToast.getTextOfLatestToast());
        tap(view.findViewById(R.id.ivPlay));
        // After play is tapped, the player container holds the VideoView as its first child.
        VideoView video = (VideoView) ((ViewGroup) view.findViewById(R.id.mVideoView)).getChildAt(0);
        assertEquals("http://video.recipes.example/v/1001.mp4", shadowOf(video).getVideoURIString());
    }

    @Test
    public void anUnreadableCountShowsAsNoneAndHidingAdsTakesTheNativeAdAway() {
        // This route replaces the counts answer with a collection count that is not a plain
        // number.
        server.route("/public/getRecipeInfoById.shtml", request -> Map.of("state", "200", "info", Map.of("collectionCount", "1.2万")));
        RecipeDetailFragment page = open("1001");
        // The count that cannot be parsed is shown as 0.
        assertTrue(texts(page.getView()).contains("0人收藏"));
        ViewGroup nativeAd = page.getView().findViewById(R.id.ad_layout);
        waitUntil(() -> nativeAd.getChildCount() > 0);
        // With the banner closed first, only the native ad is left to hide.
        tap(withText(page.getView().findViewById(R.id.flContainer), "×"));
        EventBus.getDefault().post(new HideAdEvent());
        // The count is checked right after post with no idling, so the page must take the ads away
        // while post is running.
        assertEquals(0, nativeAd.getChildCount());
    }
}
