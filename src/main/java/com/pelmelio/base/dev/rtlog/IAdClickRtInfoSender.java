package com.pelmelio.base.dev.rtlog;

/**
 * Sends the real-time log data of ad clicks.
 */
public interface IAdClickRtInfoSender {
}
