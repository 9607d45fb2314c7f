/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: a requested ad size in px
 * (height 0 lets the ad choose). The placeholders fill their container whatever the size.
 */
package cn.zalretro.adsuyi.ad.entity;

public class ADSuyiAdSize {
    private final int width;
    private final int height;

    public ADSuyiAdSize(int width) {
        this(width, 0);
    }

    public ADSuyiAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
