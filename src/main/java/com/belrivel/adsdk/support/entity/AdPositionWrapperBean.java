/*
 * Lombok's @Data generates getters, setters, equals, hashCode and toString over these three
 * fields.
 */
package com.belrivel.adsdk.support.entity;

import java.util.List;

import lombok.Data;

/**
 * An answer of the ad server: code "0" on success, a message, and the list.
 */
@Data
public class AdPositionWrapperBean {
    private String code;
    private String msg;
    private List<AdPositionBean> data;
}
