/*
 * Groups the references a caller needs to reach a shown ad's web view, its container and the
 * container's parent.
 */
package com.mg.ad;

import android.view.View;
import android.view.ViewManager;
import android.webkit.WebView;

/**
 * The shown ad: its view, the container holding it and the parent the container was added to.
 */
public final class AdViewHolder {
    public ViewManager viewManager;
    public View containerView;
    public WebView adView;
}
