// Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves: the members this project
// calls, written from its callers.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tap on a tab that was not selected. */
    void onTabSelect(int position);

    /** A tap on the tab already selected. */
    void onTabReselect(int position);
}
