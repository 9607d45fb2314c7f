/*
 * Declares three calls with the same signatures as in IAdCtrl: error reporting, real-time log
 * sending and downloader creation.
 */
package com.pelmelio.base.dev;

import com.pelmelio.base.dev.download.IDownloader;

public interface IFeatureCtrl {

  void notifyError(final int code, final String message);

  void sendRtLog(final String tag, final String key, final String value, final long time,
      final int type);

  IDownloader createDownloader();
}
