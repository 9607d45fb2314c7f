/*
 * Thin wrappers that load a URL or a resource into an image view through Glide. Each request is
 * tied to the lifecycle of the context, fragment or activity passed in, which Glide uses to pause
 * or cancel it.
 */
package com.xiaochushuo.base.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    public static void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void display(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void display(Fragment fragment, String url, ImageView imageView) {
        Glide.with(fragment).load(url).into(imageView);
    }

    public static void display(Activity activity, String url, ImageView imageView, RequestOptions options, RequestListener<android.graphics.drawable.Drawable> listener) {
        // The caller's options and listener apply only to this call; the listener hears whether
        // the load succeeded or failed.
        Glide.with(activity).load(url).apply(options).listener(listener).into(imageView);
    }

    /**
     * A local picture without placeholder, error picture or disk cache.
     */
    public static void displayNoPlaceErrorCache(Context context, int resId, ImageView imageView) {
        // With no disk cache, each load decodes the resource afresh.
        Glide.with(context).load(resId).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
    }
}
