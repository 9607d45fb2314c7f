/*
 * Mutable holder for one string, null until a caller sets it.
 */
package com.lannotia.api;

public final class TextHolder {
    public String value = null;
}
