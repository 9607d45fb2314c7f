package cn.briroren.support.event;

/**
 * 搜索事件
 */

public enum SearchRecipeEvent {
    /**
     * These constants carry no data, so listeners tell the cases apart by constant alone.
     */
    RECIPE_SUCCESS,  //有返回结果
    MASK_CLICK//点击搜索结果上方空白着遮罩层
}
