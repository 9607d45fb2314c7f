/*
 * Names the click actions an ad can have and reads them from text.
 */
package com.norvabex.sspsdk.model;

import java.util.Locale;

/**
 * What a click on an ad opens, as named in its materials.
 */
public enum ClickThroughType {
    UNKNOWN, WEB, DOWNLOAD, DEEPLINK;

    /**
     * Matches the name in any case; an empty or unknown name gives UNKNOWN.
     */
    public static ClickThroughType parse(String name) {
        try {
            // Locale.ROOT keeps uppercasing the same on every device; a null name throws here and
            // also gives UNKNOWN.
            return valueOf(name.toUpperCase(Locale.ROOT));
        } catch (RuntimeException e) {
            return UNKNOWN;
        }
    }
}
