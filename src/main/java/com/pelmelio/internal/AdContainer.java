/*
 * Turns a frame click into a timestamped record and passes it to the host's controller.
 */
package com.pelmelio.internal;

import com.pelmelio.base.dev.IAdCtrl;
import com.pelmelio.base.dev.data.AdClickInfo;

/**
 * Holds a shown ad and reports its clicks to the host's IAdCtrl.
 */
public class AdContainer {
    public final IAdCtrl adCtrl;

    public AdContainer(IAdCtrl adCtrl) {
        this.adCtrl = adCtrl;
    }

    public AdClickInfo buildClickInfo(boolean frameClick) {
        return new AdClickInfo(frameClick, System.currentTimeMillis());
    }

    public void doAdFrameClick(AdClickInfo clickInfo) {
        // The click time goes both inside the record and as its own argument.
        adCtrl.notifyClicked(clickInfo, clickInfo.time);
    }
}
