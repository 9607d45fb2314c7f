/*
 * Holds a landing page URL and an open type code; openType starts as OPEN_TYPE_INNER and url
 * starts as null. toString always prints ua as null.
 */
package com.lannotia.api.pub.bean;

public final class PageInfo {
    public static final int OPEN_TYPE_ALL = 0;
    public static final int OPEN_TYPE_INNER = 1; //应用内打开
    public static final int OPEN_TYPE_OUTER = 2; //外浏览器打开

    public String url; //落地页地址
    public int openType;
    public PageInfo() {
        this.openType = PageInfo.OPEN_TYPE_INNER;
    }


    @Override
    public final String toString() {
        return "PageInfo{" + "url='" + url + '\'' + ", ua='" + null + '\'' + ", openType=" + openType + '}';
    }
}
