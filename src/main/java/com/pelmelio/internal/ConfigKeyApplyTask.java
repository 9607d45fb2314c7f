/*
 * Runnable that, when run, passes each element of the held set, cast to String, to
 * QOnlineConfig.applyConfigKey.
 */
package com.pelmelio.internal;

import java.util.HashSet;

public final class ConfigKeyApplyTask implements Runnable {

  public final HashSet keys;

  public ConfigKeyApplyTask(HashSet keys) {
    this.keys = keys;
  }

  @Override
  public final void run() {
    for (Object key : keys) {
      QOnlineConfig.applyConfigKey((String) key);
    }
  }
}
