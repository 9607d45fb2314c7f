/*
 * Keeps the fragment given at construction; nothing else is done with it here.
 */
package com.xiaochushuo.base.manager;

import androidx.fragment.app.Fragment;

/**
 * Starts screens for a result on behalf of a fragment.
 */
public class AvoidResultManager {
    private final Fragment fragment;

    public AvoidResultManager(Fragment fragment) {
        this.fragment = fragment;
    }
}
