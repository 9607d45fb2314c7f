/*
 * Lombok generates a constructor taking appid, platform and positionId in that order, and one
 * getter per field but no setters.
 */
package com.belrivel.adsdk.support.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * One ad position: the platform that serves it, its app id there and the position id.
 */
@Getter
@AllArgsConstructor
public class AdPositionBean {
    private String appid;
    private String platform;
    private String positionId;
}
