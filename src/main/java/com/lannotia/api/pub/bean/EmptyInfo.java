/*
 * Empty holder type with no members; AdCreative allocates one instance.
 */
package com.lannotia.api.pub.bean;

public final class EmptyInfo {
}
