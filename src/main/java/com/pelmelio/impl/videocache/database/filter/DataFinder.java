/*
 * A filter a query calls once per record; true keeps it.
 */
package com.pelmelio.impl.videocache.database.filter;

/**
 * Picks the records a query returns.
 */
public interface DataFinder<T> {
    boolean isTarget(T data);
}
