package cn.briroren.event;

/**
 * 收藏数据改变事件
 */
public class CollectionChangedEvent {


}
