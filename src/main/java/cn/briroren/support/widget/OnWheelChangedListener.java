package cn.briroren.support.widget;

/**
 * Hears each item a WheelView passes while it turns.
 */
public interface OnWheelChangedListener {

    /**
     * @param oldValue the item the wheel left
     * @param newValue the item it now shows in the middle
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
