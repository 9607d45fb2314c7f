/*
 * Computes each item from its index rather than storing a list, so a range of any size takes no
 * memory to hold.
 */
package cn.briroren.support.adapter;

/**
 * Wheel items for the whole numbers from min to max, each written with the format, or as plain
 * digits when none is given.
 */
public class NumericWheelAdapter implements WheelAdapter {
    private final int min;
    private final int max;
    private final String format;

    public NumericWheelAdapter(int min, int max) {
        this(min, max, null);
    }

    public NumericWheelAdapter(int min, int max, String format) {
        this.min = min;
        this.max = max;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // Counts both ends: min 1 and max 12 give 12 items, while max below min gives zero or
        // less.
        return max - min + 1;
    }

    @Override
    public String getItem(int index) {
        // An index outside the range gives null instead of throwing.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = min + index;
        return format == null ? Integer.toString(value) : String.format(format, value);
    }

    @Override
    public int getMaximumLength() {
        // Compares only the first and last items: min 5 and max 10 with no format give "5" and
        // "10", so the result is 2.
        return Math.max(getItem(0).length(), getItem(getItemsCount() - 1).length());
    }
}
