/*
 * Start is sent once until the matching finish, which comes only after the wheel rests.
 */
package cn.briroren.support.widget;

/**
 * Hears a WheelView start turning under a drag or fling, and stop once it has settled on an item.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
