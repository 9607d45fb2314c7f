package com.pelmelio.base.dev.rtlog;

/**
 * Real-time log data of an ad click.
 */
public interface IAdClickRtInfo {
}
