/*
 * A RecyclerView subclass that adds only the layout-inflation constructor and no behaviour of its
 * own.
 */
package com.xiaochushuo.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of picture rows.
 */
public class ImagesRecyclerView extends RecyclerView {

    public ImagesRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
