/*
 * Stand-in for the Calrizo floating ad SDK, which loads a placeholder ad: one loaded ad.
 */
package com.calrizo.ad.bean;

public class SuspendAdInfo {
}
