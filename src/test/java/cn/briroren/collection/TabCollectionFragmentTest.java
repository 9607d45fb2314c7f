/*
 * Drives the collection tab of the main screen end to end: logged-out collections are stored on
 * the device and listed newest first in pages, a login uploads them to the server whose list the
 * tab then shows, and a failed load-more is asked for again. The helpers reach the list through
 * the fragment kept in the tab field, so openTab must run before any of them. The list shows one
 * row before its data, so data index i sits at adapter position i + 1.
 */
package cn.briroren.collection;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briroren.AppTest;
import cn.briroren.MainActivity;
import cn.briroren.R;
import cn.briroren.classify.activity.RecipeDetailActivity;
import cn.briroren.collection.activity.AboutActivity;
import cn.briroren.collection.activity.LoginActivity;
import cn.briroren.collection.fragment.TabCollectionFragment;
import cn.briroren.collection.model.RecipeCollectionModel;
import cn.briroren.collection.model.bean.MineRecipeCollectionBean.DataBean.ListBean;
import cn.briroren.event.CollectionChangedEvent;
import cn.briroren.server.AccountNewsRoutes;

import cn.ellarex.ui.NewSearchActivityV2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiaochushuo.base.entity.RecipeCollectBean;
import com.xiaochushuo.base.entity.User;
import com.xiaochushuo.base.http.HttpManager;
import com.xiaochushuo.base.manager.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TabCollectionFragmentTest extends AppTest {
    static final String PHONE = "13800138000";
    /**
     * Set by openTab; list, rows and delete all read it and fail with a null pointer if called
     * before it.
     */
    private TabCollectionFragment tab;

    /** Collects the recipe on this device, as the recipe screen does while logged out. */
    private void collectHere(String id, long time) {
        RecipeCollectBean bean = new RecipeCollectBean();
        bean.setRecipeId(id);
        bean.setRecipeTitle("菜谱" + id);
        // The update time orders the tab's list, so a larger value is listed earlier.
        bean.setUpdateTime(time);
        new RecipeCollectionModel().addLocalCollection(bean, null);
    }

    private RecyclerView list() {
        return tab.getView().findViewById(R.id.mRecyclerView);
    }

    /** The recipe ids the tab lists. */
    private List<String> ids() {
        return rows().stream().map(ListBean::getId).collect(Collectors.toList());
    }

    private List<ListBean> rows() {
        // The raw cast holds only while the adapter is a BaseQuickAdapter of ListBean rows;
        // getData answers the data rows without the leading row.
        return ((BaseQuickAdapter<ListBean, ?>) list().getAdapter()).getData();
    }

    private void openTab() {
        MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.tvTabCollection));
        // Picks the tab by type because the fragment manager also holds the other tabs; get()
        // throws if tapping the tab did not add it.
        tab = (TabCollectionFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TabCollectionFragment).findFirst().get();
    }

    /** Deletes the row at the data index: delete, then the confirmation. */
    private void delete(int index) {
        // Scrolling first makes the row's view holder exist; delete(0) scrolls to and uses adapter
        // position 1, the row after the leading one.
        list().scrollToPosition(index + 1);
        waitUntil(() -> list().findViewHolderForAdapterPosition(index + 1) != null);
        View row = list().findViewHolderForAdapterPosition(index + 1).itemView;
        tap(row.findViewById(R.id.tv_delete));
        // The first tap only reveals the confirmation; the row goes only after the second.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_sure_to_delete).getVisibility());
        tap(row.findViewById(R.id.tv_sure_to_delete));
    }

    @Test
    public void loggedOutTheTabListsThisDevicesCollectionsInPagesAndOpensItsEntries() {
        // Ids 1001 to 1021 get update times 1 to 21, so 1021 is newest and a first page of 20
        // leaves 1001 for the next page.
        for (int i = 1; i <= 21; i++) {
            collectHere(String.valueOf(1000 + i), i);
        }
        openTab();
        waitUntil(() -> ids().size() == 20);
        assertEquals("1021", ids().get(0));
        scrollToEnd(list());
        waitUntil(() -> ids().size() == 21);
        // Adapter position 1 is data index 0, the newest collection, 1021.
        tapRow(list(), 1);
        assertEquals("1021", nextStarted().getStringExtra(RecipeDetailActivity.EXTRA_RECIPE_ID));

        delete(0);
        waitUntil(() -> !ids().contains("1021"));
        // The delete reaches the device's storage, not only the list.
        assertFalse(new RecipeCollectionModel().getLocalRecipeCollectedState("1021"));

        // A collect elsewhere refreshes the tab.
        collectHere("1022", 22);
        // The event alone makes the tab reload; collectHere saves without telling the tab.
        EventBus.getDefault().post(new CollectionChangedEvent());
        // 1022 has the largest update time, 22, so it heads the reloaded list.
        waitUntil(() -> ids().get(0).equals("1022"));

        tap(tab.getView().findViewById(R.id.tv_about));
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(tab.getView().findViewById(R.id.tv_search));
        assertEquals(NewSearchActivityV2.class.getName(), nextStarted().getComponent().getClassName());
        tap(tab.getView().findViewById(R.id.bt_look_collect));
        assertEquals("market://details?id=cn.belrivel", nextStarted().getDataString());
    }

    @Test
    public void afterALoginTheLocalCollectionsGoToTheServerWhoseListTheTabShows() {
        collectHere("1001", 1);
        openTab();
        waitUntil(() -> ids().size() == 1);
        tap(tab.getView().findViewById(R.id.tv_login));
        LoginActivity login = start(LoginActivity.class, nextStarted());
        ((EditText) login.findViewById(R.id.mEtPhone)).setText(PHONE);
        tap(login.findViewById(R.id.checkbox));
        tap(login.findViewById(R.id.btGetVerifyCode));
        // The server keeps the code it sent under the phone number, and the test reads it from
        // there.
        waitUntil(() -> AccountNewsRoutes.SMS.containsKey(PHONE));
        // Once a code is asked for, the button is disabled.
        assertFalse(login.findViewById(R.id.btGetVerifyCode).isEnabled());
        ((EditText) login.findViewById(R.id.mEtVerifyCode)).setText(AccountNewsRoutes.SMS.get(PHONE));
        tap(login.findViewById(R.id.bt_login));
        waitUntil(login::isFinishing);

        String userId = UserManager.getInstance().getUser().getUserId();
        // The logged-in header keeps the first three and last four digits of the phone and masks
        // the rest.
        assertEquals("138****8000", ((TextView) tab.getView().findViewById(R.id.tv_login_phone)).getText().toString());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.ll_not_login_view).getVisibility());
        waitUntil(() -> "菜谱收藏同步成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row's name comes from the server's recipe data, not the local title made by
        // collectHere, which shows the list is the server's.
        waitUntil(() -> rows().size() == 1 && "番茄炒蛋".equals(rows().get(0).getName()));
        // After the sync the server holds exactly the one local collection for this user.
        assertEquals(Arrays.asList("1001"), server.collections.get(userId));

        delete(0);
        // Deleting while logged in removes the collection on the server too, not only from the
        // list.
        waitUntil(() -> server.collections.get(userId).isEmpty() && ids().isEmpty());
    }

    @Test
    public void aLoadMoreThatFailsIsAskedForAgain() {
        // Logs in without the login screen: a session on the server and a user with that session
        // in local storage.
        server.sessions.put("session-1", "10001");
        server.collections.put("10001", new ArrayList<>(Arrays.asList("1001", "1002", "1003", "1004", "1005", "1006", "1007")));
        User user = new User();
        user.setUserId("10001");
        user.setSession("session-1");
        user.insertOrReplace();
        openTab();
        // The first page holds six of the seven collections, so the seventh needs a load-more.
        waitUntil(() -> ids().size() == 6);
        // Points requests at a closed local port, so the load-more fails with the network error
        // toast.
        System.setProperty(HttpManager.SERVER_PROPERTY, "http://127.0.0.1:1");
        scrollToEnd(list());
        waitUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty(HttpManager.SERVER_PROPERTY, server.url());
        // Scrolling back a little and then to the end again asks for the same page once more,
        // which now reaches the restored server.
        list().scrollBy(0, -100);
        scrollToEnd(list());
        waitUntil(() -> ids().size() == 7);
    }
}
