package cn.briroren.home.model;

import com.xiaochushuo.base.entity.RecipeBrowserHistoryBean;

import java.util.List;

/**
 * Storage contract for recipe browse history. Pages start at 0; the count and the clear cover
 * every stored row, not only readable pages.
 */
public interface IRecipeBrowseHistoryDao {
    /**
     * 保存浏览菜谱记录
     *
     * @param entity
     */
    void saveRecipeBrowseHistory(RecipeBrowserHistoryBean entity);

    /**
     * 菜谱浏览记录分页查询
     *
     * @param page 分页页码 从0开始
     * @return
     */
    List<RecipeBrowserHistoryBean> queryRecipeBrowseHistoryLists(int page);

    /**
     * 菜谱浏览记录数量
     *
     * @return
     */
    long getRecipeBrowserHistoryCount();

    /**
     * 清除菜谱浏览记录
     */
    void clearRecipeBrowseHistory();
}
