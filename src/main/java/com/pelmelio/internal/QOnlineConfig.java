/*
 * Keeps two maps, so fetching a value and using it are separate steps: setFetched, then
 * applyConfigKey, after which get returns it.
 */
package com.pelmelio.internal;

import java.util.HashMap;

/**
 * The server's online config. A fetched value takes effect once its key is applied.
 */
public final class QOnlineConfig {
    public static final HashMap<String, String> fetched = new HashMap<>();
    public static final HashMap<String, String> applied = new HashMap<>();

    public static synchronized void setFetched(String key, String value) {
        fetched.put(key, value);
    }

    public static synchronized String get(String key) {
        return applied.get(key);
    }

    public static synchronized void applyConfigKey(String key) {
        // Applying a key never fetched stores null, so get still returns null.
        applied.put(key, fetched.get(key));
    }
}
