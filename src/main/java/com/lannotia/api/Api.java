/*
 * Keeps the SDK's string settings in a static map keyed by number, read and written under the
 * class lock, and stores the host's app id and secret there during init.
 */
package com.lannotia.api;

import com.lannotia.api.internal.ServiceLocator;

import java.util.HashMap;

/**
 * The SDK's settings by number: 1 app key, 2 ad request URL, 4 app secret, 5 config URL, 6 config
 * key, 7 config token. Unset ones read as null, also before init.
 */
public final class Api {
    public static final HashMap<Integer, String> sConfig = new HashMap<>();

    public static synchronized String getConfig(int key) {
        return sConfig.get(key);
    }

    public static synchronized void setConfig(int key, String value) {
        sConfig.put(key, value);
    }

    /**
     * Takes the host's pieces; the app id and secret become settings 1 and 4.
     */
    public static void init(ApiOptions options) {
        // Services are set before the settings, and calling init again replaces both.
        ServiceLocator.init(options);
        setConfig(1, options.appId);
        setConfig(4, options.appSecret);
    }
}
