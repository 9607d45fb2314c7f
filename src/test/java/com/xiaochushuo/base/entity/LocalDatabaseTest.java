/*
 * These tests check the app's local database through the DaoSession that DataCacheManager hands
 * out after init with the Robolectric application. Search history, recipe history and collections
 * must each keep one row per key when saved again with insertOrReplace, holding the newer values.
 * A saved user must still be readable after the manager is initialised again. The asserted row
 * counts assume each test starts with an empty database.
 */
package com.xiaochushuo.base.entity;

import static org.junit.Assert.*;

import com.xiaochushuo.base.manager.DataCacheManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {
    private DaoSession session;

    @Before
    public void open() {
        // init must run before getDaoSession is used, so it runs before every test.
        DataCacheManager.getInstance().init(RuntimeEnvironment.getApplication());
        session = DataCacheManager.getInstance().getDaoSession();
    }

    private static HistorySearchBean keyword(String name, long time) {
        HistorySearchBean bean = new HistorySearchBean();
        bean.setName(name);
        bean.setUpdateTime(time);
        return bean;
    }

    @Test
    public void aKeywordSavedAgainMovesUpInsteadOfStandingTwice() {
        HistorySearchBeanDao dao = session.getHistorySearchBeanDao();
        dao.insertOrReplace(keyword("鸡蛋", 1));
        dao.insertOrReplace(keyword("土豆", 2));
        // The same name again with a later time: the two-name result below passes only if this
        // save replaces the first row.
        dao.insertOrReplace(keyword("鸡蛋", 3));
        List<String> names = new ArrayList<>();
        for (HistorySearchBean bean : dao.queryBuilder().orderDesc(HistorySearchBeanDao.Properties.UpdateTime).list()) {
            names.add(bean.getName());
        }
        // In descending update time, the second 鸡蛋 save has time 3 and 土豆 has time 2, so 鸡蛋 comes
        // first. A duplicate row would make three names.
        assertEquals(Arrays.asList("鸡蛋", "土豆"), names);
    }

    @Test
    public void aRecipeOpenedOrCollectedAgainKeepsOneRowWithTheNewValues() {
        RecipeBrowserHistoryBeanDao history = session.getRecipeBrowserHistoryBeanDao();
        // Two saves of recipe 42 with every field changed. The row must hold only the second
        // pass's values: title ending in 2, 20 collected, praise 2, video true and time 2.
        for (int praise = 1; praise <= 2; praise++) {
            RecipeBrowserHistoryBean bean = new RecipeBrowserHistoryBean();
            bean.setRecipeId("42");
            bean.setTitle("番茄炒蛋" + praise);
            bean.setAuthor("小厨");
            bean.setRecipeImgId("img42");
            bean.setCollectedNum(10 * praise);
            bean.setPraiseNum(praise);
            bean.setIsHasVideo(praise == 2);
            bean.setUpdateTime(praise);
            history.insertOrReplace(bean);
        }
        // Clears greenDAO's identity scope so that loadAll reads rows from the database instead of
        // returning entities cached in the session.
        session.clear();
        List<RecipeBrowserHistoryBean> rows = history.loadAll();
        assertEquals(1, rows.size());
        RecipeBrowserHistoryBean row = rows.get(0);
        assertEquals("番茄炒蛋2", row.getTitle());
        assertEquals("小厨", row.getAuthor());
        assertEquals("img42", row.getRecipeImgId());
        assertEquals(20, row.getCollectedNum());
        assertEquals(2, row.getPraiseNum());
        assertTrue(row.getIsHasVideo());
        assertEquals(2, row.getUpdateTime());

        RecipeCollectBeanDao collects = session.getRecipeCollectBeanDao();
        for (int i = 0; i < 2; i++) {
            RecipeCollectBean bean = new RecipeCollectBean();
            bean.setRecipeId("42");
            bean.setRecipeTitle("番茄炒蛋");
            bean.setIsHasVideo(i == 1);
            collects.insertOrReplace(bean);
        }
        assertEquals(1, collects.queryBuilder().count());
        // Only the second save has video, so one row with video shows the later save won.
        assertEquals(1, collects.queryBuilder().where(RecipeCollectBeanDao.Properties.IsHasVideo.eq(true)).count());
    }

    @Test
    public void theLoggedInUserIsStillThereWhenTheDatabaseIsOpenedAgain() {
        User user = new User();
        user.setUserId("7");
        user.setSession("session-7");
        user.setMobile("138****0000");
        user.insertOrReplace();

        // Reading back through the session handed out after a second init shows the user was
        // written to the database, not just held by the first session.
        DataCacheManager.getInstance().init(RuntimeEnvironment.getApplication());
        List<User> users = DataCacheManager.getInstance().getDaoSession().getUserDao().loadAll();
        assertEquals(1, users.size());
        assertEquals("7", users.get(0).getUserId());
        assertEquals("session-7", users.get(0).getSession());
        assertEquals("138****0000", users.get(0).getMobile());
    }
}
