/*
 * Serializes objects to JSON with one Gson shared through the single instance, so every caller
 * gets the same default settings.
 */
package com.xiaochushuo.base.manager;

import com.google.gson.Gson;

public class GsonManager {
    private static final GsonManager INSTANCE = new GsonManager();
    private final Gson gson = new Gson();

    public static GsonManager instance() {
        return INSTANCE;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
