/*
 * Lombok builds the getters and a constructor taking appid, then platform.
 */
package com.belrivel.adsdk.support.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * One platform with the app id the SDK uses there.
 */
@Getter
@AllArgsConstructor
public class AdPlatformBean {
    private String appid;
    private String platform;
}
