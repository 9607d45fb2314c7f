package cn.briroren.support.adapter;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Adapter of a VerticalViewPager. The vertical pager is a ViewPager turned on its side, so its
 * pages come from the same calls as a PagerAdapter's.
 */
public abstract class VerticalPagerAdapter extends PagerAdapter {
}
