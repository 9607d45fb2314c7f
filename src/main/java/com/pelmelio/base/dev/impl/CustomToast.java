/*
 * Holds the tips layer set by init; layout stays null until then.
 */
package com.pelmelio.base.dev.impl;

import android.widget.FrameLayout;

/**
 * The layer above a landing page's content that its tips are shown on.
 */
public class CustomToast {
    public FrameLayout layout;

    public void init(FrameLayout layout) {
        this.layout = layout;
    }
}
