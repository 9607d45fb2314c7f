package com.pelmelio.base.dev.download;

/**
 * A downloader the host makes for an ad.
 */
public interface IDownloader {
}
