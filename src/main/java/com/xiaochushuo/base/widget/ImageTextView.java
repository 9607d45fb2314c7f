/*
 * A text view whose checked flag is mirrored into the selected state, so state-list drawables and
 * colours can show it.
 */
package com.xiaochushuo.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text with its icon drawables that can be checked; the checked state shows as the selected
 * state of its drawables.
 */
public class ImageTextView extends AppCompatTextView {
    private boolean checked;

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Both values are set together; calling setSelected directly leaves isChecked stale.
     */
    public void setCheck(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }
}
