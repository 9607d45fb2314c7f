/*
 * Caches the logged-in user, read from the local database on first use. setUser replaces only the
 * cached value, while resetUser deletes the stored rows and clears the cache so the next read goes
 * back to the database. Being logged in means a user with a non-empty session. Two preference
 * flags, false until set, record whether the collection hints were shown.
 */
package com.xiaochushuo.base.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.xiaochushuo.base.entity.User;
import com.xiaochushuo.base.util.SPUtil;

import java.util.List;

import cn.briroren.utils.LoginManager;

/**
 * The logged-in user, kept in the local database so a login outlives the process.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private static final String KEY_SEARCH_HINTED = "from_search_collection_hinted";
    private static final String KEY_OTHER_HINTED = "from_other_collection_hinted";
    private User user;
    /** True once the stored user (or that there is none) is known, so it is read only once. */
    private boolean loaded;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public synchronized User getUser() {
        if (!loaded) {
            List<User> users = DataCacheManager.getInstance().getDaoSession().getUserDao().loadAll();
            // Only the first stored row counts; an empty table means logged out.
            user = users.isEmpty() ? null : users.get(0);
            loaded = true;
        }
        return user;
    }

    /**
     * Nothing is written to the database here.
     */
    public synchronized void setUser(User user) {
        this.user = user;
        loaded = true;
    }

    public boolean isLogin() {
        User current = getUser();
        // A stored user with an empty or null session still counts as logged out.
        return current != null && !TextUtils.isEmpty(current.getSession());
    }

    /**
     * True when logged in; otherwise opens the login screen and answers false.
     */
    public boolean checkLogin(Activity activity) {
        if (isLogin()) {
            return true;
        }
        LoginManager.startLogin(activity);
        return false;
    }

    public synchronized void resetUser() {
        DataCacheManager.getInstance().getDaoSession().getUserDao().deleteAll();
        user = null;
        // Cleared so the next getUser reads the now empty table instead of trusting the cache.
        loaded = false;
    }

    public boolean isFromSearchCollectionHinted() {
        return SPUtil.getBoolean(KEY_SEARCH_HINTED);
    }

    public void setFromSearchCollectionHinted(boolean hinted) {
        SPUtil.putBoolean(KEY_SEARCH_HINTED, hinted);
    }

    public boolean isFromOtherCollectionHinted() {
        return SPUtil.getBoolean(KEY_OTHER_HINTED);
    }

    public void setFromOtherCollectionHinted(boolean hinted) {
        SPUtil.putBoolean(KEY_OTHER_HINTED, hinted);
    }
}
