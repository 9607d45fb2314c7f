/*
 * A singleton holds whichever RecipeSearchView last attached to a window, and its two public calls
 * forward to that view. While no view is attached, both calls do nothing.
 */
package com.belrivel.recipesearch;

/**
 * The maker's recipe search piece. The search screen holds a RecipeSearchView; search(keyword)
 * and removeCurrMask() act on the one on screen.
 */
public class RecipeSearchSdk {
    private static final RecipeSearchSdk INSTANCE = new RecipeSearchSdk();
    private RecipeSearchView searchView;

    public static RecipeSearchSdk getInstance() {
        return INSTANCE;
    }

    void attach(RecipeSearchView view) {
        searchView = view;
    }

    void detach(RecipeSearchView view) {
        // Only the view currently held can clear the slot, so an old view detaching after a newer
        // one attached leaves the newer one in place.
        if (searchView == view) {
            searchView = null;
        }
    }

    /**
     * Puts keyword in the search box and searches it.
     */
    public void search(String keyword) {
        if (searchView != null) {
            searchView.search(keyword);
        }
    }

    /**
     * Clears the masked result row.
     */
    public void removeCurrMask() {
        if (searchView != null) {
            // -1 matches no adapter position, so after this call no row shows its mask view.
            searchView.setMaskIndex(-1);
        }
    }
}
