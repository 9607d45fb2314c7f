/*
 * Holds the down and up touch coordinates of a click, a click radius and a validity flag; all of
 * them start at zero or false, and toString prints them in short form.
 */
package com.lannotia.api.pub.bean;

public final class BottomCtrl {
        public boolean valid = false;
        public int upX;
        public int upY;
        public int downX;
        public int downY;
        public int clickRadius;

        public BottomCtrl () {
                downX = downY = upX = upY = clickRadius = 0;
        }

        @Override
        public final String toString() {
                return "BottomCtrl{" + "dx=" + downX + ", dy=" + downY + ", ux=" + upX + ", uy=" + upY + ", cr=" + clickRadius + ", isValid=" + valid + '}';
        }
}
