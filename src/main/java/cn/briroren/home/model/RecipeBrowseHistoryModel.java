/*
 * Keeps recipe browse records in a DAO from the shared cache manager's session and serves them
 * newest first in pages of PAGE_SIZE, along with a total count and a clear-all.
 */
package cn.briroren.home.model;

import android.database.sqlite.SQLiteFullException;

import com.xiaochushuo.base.entity.RecipeBrowserHistoryBean;
import com.xiaochushuo.base.entity.RecipeBrowserHistoryBeanDao;
import com.xiaochushuo.base.manager.DataCacheManager;

import java.util.List;

public class RecipeBrowseHistoryModel implements IRecipeBrowseHistoryDao {
    private RecipeBrowserHistoryBeanDao mDao;
    public static final int PAGE_SIZE = 6;

    public RecipeBrowseHistoryModel() {
        mDao = DataCacheManager.getInstance().getDaoSession().getRecipeBrowserHistoryBeanDao();
    }

    /**
     * 保存浏览菜谱记录
     *
     * @param entity
     */
    @Override
    public void saveRecipeBrowseHistory(RecipeBrowserHistoryBean entity) {
        // Only SQLiteFullException is caught and printed; any other insert failure reaches the
        // caller.
        try {
            mDao.insertOrReplace(entity);
        } catch (SQLiteFullException e) {
            e.printStackTrace();
        }
    }

    /**
     * 菜谱浏览记录分页查询
     *
     * @param page 分页页码 从0开始
     * @return
     */
    @Override
    public List<RecipeBrowserHistoryBean> queryRecipeBrowseHistoryLists(int page) {
        // Page n skips n*6 rows, and pages 0 to 4 take 6 rows each, so at most the newest 30
        // records are served; from page 5 on the limit is 0, which returns no rows. For example,
        // page 2 gives records 13 to 18.
        return mDao.queryBuilder()
                .orderDesc(RecipeBrowserHistoryBeanDao.Properties.UpdateTime)
                .offset(page * PAGE_SIZE)
                .limit(page <= 4 ? PAGE_SIZE : 0)
                .list();
    }

    /**
     * 菜谱浏览记录数量
     *
     * @return
     */
    @Override
    public long getRecipeBrowserHistoryCount() {
        // Counts every stored record, not only the 30 that the paged query can reach.
        return mDao.queryBuilder().count();
    }

    /**
     * 清除菜谱浏览记录
     */
    @Override
    public void clearRecipeBrowseHistory() {
        mDao.deleteAll();
    }
}
