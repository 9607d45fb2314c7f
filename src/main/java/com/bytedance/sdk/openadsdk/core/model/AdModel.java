package com.bytedance.sdk.openadsdk.core.model;

/**
 * The ad data a template is chosen for.
 */
public class AdModel {
}
