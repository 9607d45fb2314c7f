/*
 * Stores search keywords through a DAO taken from the shared DataCacheManager session, returns the
 * ten most recently updated ones, and deletes them all on request.
 */
package cn.briroren.home.model;

import com.xiaochushuo.base.entity.HistorySearchBean;
import com.xiaochushuo.base.entity.HistorySearchBeanDao;
import com.xiaochushuo.base.manager.DataCacheManager;

import java.util.List;

public class HistorySearchModel implements IHistorySearchDao {
    private HistorySearchBeanDao mDao;

    /**
     * The DAO comes from DataCacheManager's session, so that session must be ready before this
     * model is built.
     */
    public HistorySearchModel() {
        mDao = DataCacheManager.getInstance().getDaoSession().getHistorySearchBeanDao();
    }

    /**
     * 保存搜索关键词
     *
     * @param keyword
     */
    @Override
    public void saveKeyword(String keyword) {
        HistorySearchBean bean = new HistorySearchBean();
        bean.setName(keyword);
        // This timestamp drives the newest-first order used by querySearchHistoryKeyword.
        bean.setUpdateTime(System.currentTimeMillis());
        // Any failure in the insert is only printed, so callers get no sign that the keyword was
        // not saved.
        try {
            mDao.insertOrReplace(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询搜索历史记录关键词
     *
     * @return
     */
    @Override
    public List<HistorySearchBean> querySearchHistoryKeyword() {
        // Newest first by UpdateTime and capped at 10 rows.
        return mDao.queryBuilder()
                .orderDesc(HistorySearchBeanDao.Properties.UpdateTime)
                .limit(10)
                .list();
    }

    /**
     * 清除搜索历史记录关键字
     */
    @Override
    public void clearAllSearchHistory() {
        mDao.deleteAll();
    }
}
