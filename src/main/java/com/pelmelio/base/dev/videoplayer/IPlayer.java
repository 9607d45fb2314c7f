package com.pelmelio.base.dev.videoplayer;

/**
 * A video player the host makes for an ad.
 */
public interface IPlayer {
}
