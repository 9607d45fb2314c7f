/*
 * Checks the album screens: a recipe album's detail with its header and recipes, and the
 * home-dishes screen that lists sub-albums, counts likes and takes a like only from a logged-in
 * user. Each list is polled until the server's answer has filled it, then a row is tapped and the
 * intent it started is checked. In the album detail a header comes before the data, so a data
 * index is tapped at index + 1.
 */
package cn.briroren.home;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briroren.AppTest;
import cn.briroren.R;
import cn.briroren.ad.AdMultiItem;
import cn.briroren.classify.activity.RecipeDetailActivity;
import cn.briroren.collection.activity.LoginActivity;
import cn.briroren.home.activity.JiaChangCaiActivity;
import cn.briroren.home.activity.JiaChangCaiListActivity;
import cn.briroren.home.activity.RecipeAlbumDetailActivity;
import cn.briroren.home.model.bean.RecipeAlbumDetailBean;
import cn.briroren.support.event.LoginEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiaochushuo.base.entity.User;
import com.xiaochushuo.base.manager.UserManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AlbumTest extends AppTest {

    private static int rows(RecyclerView list) {
        // Answers 0 while no adapter is set yet, so waitUntil can poll before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static List<AdMultiItem<RecipeAlbumDetailBean.DetailsBean.RecipeListBean>> albumRows(RecyclerView list) {
        // Rows whose getItem is null are ad rows; the raw cast assumes a BaseQuickAdapter.
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    @Test
    public void albumDetailShowsItsHeaderAndRecipesAndOpensARecipe() {
        // Uses the screen's own start method, so the extras it puts on the intent are the ones the
        // screen is then opened with.
        RecipeAlbumDetailActivity.start(RuntimeEnvironment.getApplication(), "2004");
        RecipeAlbumDetailActivity album = start(RecipeAlbumDetailActivity.class, nextStarted());
        RecyclerView list = album.findViewById(R.id.mRecyclerView);
        // The six recipes (with a feed ad after the second while ads load).
        waitUntil(() -> albumRows(list).stream().filter(row -> row.getItem() != null).count() == 6);
        List<AdMultiItem<RecipeAlbumDetailBean.DetailsBean.RecipeListBean>> data = albumRows(list);
        // The header is child 0; startsWith lets more text follow the description.
        String header = texts(list.getChildAt(0));
        assertTrue(header, header.startsWith("孩子爱吃的菜\n作者：美食编辑部\n共6道菜谱\n精选孩子爱吃的菜"));

        // Finds the data index of recipe 1006 wherever an ad row moved it; adding 1 skips the
        // header.
        int row = data.indexOf(data.stream().filter(item -> item.getItem() != null && item.getItem().getId().equals("1006")).findFirst().get());
        tapRow(list, row + 1);
        Intent detail = nextStarted();
        assertEquals(RecipeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1006", detail.getStringExtra(RecipeDetailActivity.EXTRA_RECIPE_ID));
    }

    @Test
    public void homeDishesListSubAlbumsAndTakeLikesOnlyFromALoggedInUser() {
        JiaChangCaiActivity dishes = start(JiaChangCaiActivity.class, new Intent().putExtra("albumId", 1));
        RecyclerView list = dishes.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 12);
        assertEquals("100道家常菜", ((TextView) dishes.findViewById(R.id.tvTitle)).getText().toString());
        TextView likes = dishes.findViewById(R.id.tvDesc);
        // The description line carries the like count, 128 before any tap.
        assertEquals("128人点赞", likes.getText().toString());

        // Logged out the like button is hidden, and a tap asks for a login instead.
        View like = dishes.findViewById(R.id.ivDianZan);
        assertEquals(View.GONE, like.getVisibility());
        tap(like);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("128人点赞", likes.getText().toString());

        User user = new User();
        user.setSession("s1");
        // Logs in by setting a user with a session and posting the login event the screen listens
        // for.
        UserManager.getInstance().setUser(user);
        EventBus.getDefault().post(new LoginEvent());
        waitUntil(() -> like.getVisibility() == View.VISIBLE);
        tap(like);
        // One tap adds one like: 128 becomes 129.
        waitUntil(() -> "129人点赞".equals(likes.getText().toString()));
        // The server keeps the like: a fresh screen shows it.
        JiaChangCaiActivity again = start(JiaChangCaiActivity.class, new Intent().putExtra("albumId", 1));
        waitUntil(() -> rows(again.findViewById(R.id.recyclerView)) == 12);
        assertEquals("129人点赞", ((TextView) again.findViewById(R.id.tvDesc)).getText().toString());
        // A second tap by the same user takes the like back: 129 returns to 128.
        tap(again.findViewById(R.id.ivDianZan));
        waitUntil(() -> "128人点赞".equals(((TextView) again.findViewById(R.id.tvDesc)).getText().toString()));

        // The tap goes to the first screen's list, still open, whose row at position 3 opens a
        // sub-album.
        tapRow(list, 3);
        Intent sub = nextStarted();
        assertEquals(JiaChangCaiListActivity.class.getName(), sub.getComponent().getClassName());
        JiaChangCaiListActivity recipes = start(JiaChangCaiListActivity.class, sub);
        // Title and recipe count show at once, before the sub-album's list has loaded.
        assertEquals("孩子爱吃的菜", ((TextView) recipes.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("| 已收录6种做法", ((TextView) recipes.findViewById(R.id.tvDesc)).getText().toString());
        RecyclerView recipeList = recipes.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(recipeList) == 6);
        tapRow(recipeList, 1);
        Intent detail = nextStarted();
        assertEquals("1005", detail.getStringExtra(RecipeDetailActivity.EXTRA_RECIPE_ID));
    }
}
