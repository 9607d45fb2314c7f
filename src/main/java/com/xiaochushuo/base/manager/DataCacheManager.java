/*
 * One shared instance opens the database in init and hands its session to callers such as
 * UserManager, so init must run before any getDaoSession call, which returns null until then.
 */
package com.xiaochushuo.base.manager;

import android.content.Context;

import com.xiaochushuo.base.entity.DaoMaster;
import com.xiaochushuo.base.entity.DaoSession;

/**
 * The app's local database "recipe.db" (search history, browse history, local collections and the
 * logged-in user), opened once by init and shared through getDaoSession.
 */
public class DataCacheManager {
    private static final String DB_NAME = "recipe.db";
    private static final DataCacheManager INSTANCE = new DataCacheManager();
    private DaoSession daoSession;

    public static DataCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        // The application context keeps the helper from holding an activity; calling init again
        // replaces the session.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public synchronized DaoSession getDaoSession() {
        return daoSession;
    }
}
