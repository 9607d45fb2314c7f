package com.lannotia.api.pub.bean;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * An ad's tracking URLs by event type.
 */
public final class TrackUrlMap extends SparseArray<ArrayList<String>> {
    /**
     * Null when the ad has no URL of this type.
     */
    public ArrayList<String> getByType(int type) {
        return get(type);
    }
}
