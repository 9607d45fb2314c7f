/*
 * Turns ViewPager's horizontal paging into vertical paging by overriding each page's translation
 * and by rewriting each touch's coordinates before the pager reads them.
 */
package cn.briroren.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages up and down: each page is moved from its slot beside the current page to
 * the slot below it, and touches reach the pager with x and y swapped, so a drag upwards turns to
 * the next page.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The edge glow would appear at the side edges, not at the ends of vertical paging.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Cancels the pager's sideways offset of one width per position and moves the page
                // that many heights down instead; position -1 lands one height above.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Swaps the axes scaled to the view's proportions: on a 1000 by 2000 view, a touch at
        // (500, 1500) becomes (750, 1000), and a second call restores it.
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapped back, so a page that gets the event sees it where it happened.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
