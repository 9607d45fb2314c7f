/*
 * Keeps two URL lists, backup and click reporting; both are final and start out empty, so they are
 * never null.
 */
package com.lannotia.api.pub.bean;

import java.util.ArrayList;

public final class TrackUrls {

        public final ArrayList<String> backupUrls; //备用地址
        public final ArrayList<String> clickUrls; //上报点击

        public TrackUrls() {
            this.backupUrls = new ArrayList<String>();
            this.clickUrls = new ArrayList<String>();
        }

    }
