/*
 * Defines a generic CRUD contract over an application Context and gives subclasses one shared
 * write path: saveVideoInfo stores a whole JSON array string in private SharedPreferences.
 * VideoInfoStorage reads that same key back.
 */
package com.pelmelio.impl.videocache.database;

import android.content.Context;

import com.pelmelio.impl.videocache.config.CacheConfig;
import com.pelmelio.impl.videocache.database.filter.DataFinder;

import java.util.Comparator;
import java.util.List;

public abstract class DataStorage<T> {
    public final Context appContext;

    public DataStorage(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        // Keeping the application context avoids holding a shorter-lived Activity context.
        this.appContext = context.getApplicationContext();
    }

    public abstract boolean delete(T data);

    public abstract boolean insert(T data);

    public abstract boolean insertOrUpdate(T data);

    public abstract List<T> query(DataFinder<T> finder, Comparator<T> comparator);

    public abstract boolean update(T data);

    public final void saveVideoInfo(String jsonArrayStr){
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following read in this process sees the new string.
        appContext.getSharedPreferences(CacheConfig.SP_VIDEO_CACHE_CONFIG, Context.MODE_PRIVATE).edit().putString("storage_video_info", jsonArrayStr).apply();
    }
}
