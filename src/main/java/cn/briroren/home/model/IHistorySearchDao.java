/*
 * Contract for keeping search keywords: save one, read back the recent list, and wipe all of them;
 * HistorySearchModel implements it over a local DAO.
 */
package cn.briroren.home.model;

import com.xiaochushuo.base.entity.HistorySearchBean;

import java.util.List;

public interface IHistorySearchDao {
    /**
     * 保存搜索关键词
     *
     * @param keyword
     */
    void saveKeyword(String keyword);

    /**
     * 查询搜索历史记录关键词
     *
     * @return
     */
    List<HistorySearchBean> querySearchHistoryKeyword();

    /**
     * 清除搜索历史记录关键字
     */
    void clearAllSearchHistory();
}
