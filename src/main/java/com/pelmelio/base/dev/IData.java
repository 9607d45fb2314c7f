package com.pelmelio.base.dev;

/**
 * Data a page gets from its host.
 */
public interface IData {
}
