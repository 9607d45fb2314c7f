/*
 * Holds string code constants, one per ad platform channel.
 */
package cn.brisafen.adadapter_controller.support;

/**
 * Description: 渠道Code常量值
 */
public class AdPlatformType {

    public static final String PLAFORM_TOUTIAO = "#";
    public static final String PLAFORM_GDT = "gdt";
    public static final String PLAFORM_BAIDU = "baidu";
    /**
     * Unlike the other codes, this value is mixed case.
     */
    public static final String PLAFORM_ADMOB = "AdMob";
}
