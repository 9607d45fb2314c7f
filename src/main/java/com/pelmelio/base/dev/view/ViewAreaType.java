/*
 * Sorts the regions of an ad view into four kinds. Each kind keeps a string name that can be
 * looked up again.
 */
package com.pelmelio.base.dev.view;

/**
 * 点击区域类型
 *
 */

public enum ViewAreaType {
    //安全 区域，点击不会跳转到落地页
    NOT_CLICKABLE("NOT_CLICKABLE"),

    // 跳转类型，普通可交互区域
    CLICKABLE("CLICKABLE"),

    //跳转类型，跳过广告
    JUMP("JUMP"),

    //闭类型，用来关闭广告
    CLOSE("CLOSE");

    private String name;

    private ViewAreaType(String name) {
        this.name = name;
    }

    /**
     * The match is exact and case-sensitive, and any other string, including null, returns null.
     * For example, "JUMP" gives JUMP but "jump" gives null.
     */
    public static ViewAreaType getTypeByName(String name) {
        if (NOT_CLICKABLE.name.equals(name)) {
            return NOT_CLICKABLE;
        } else if (CLICKABLE.name.equals(name)) {
            return CLICKABLE;
        } else if (JUMP.name.equals(name)) {
            return JUMP;
        } else if (CLOSE.name.equals(name)) {
            return CLOSE;
        }
        return null;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        // Use getName, not this text, for lookups; for example, this gives
        // ViewAreaType{name='CLOSE'}.
        return "ViewAreaType{name='" + this.name + "'}";
    }

}
