/*
 * A plain value pair. Lombok generates the getters and a constructor that takes the height first,
 * then immersive.
 */
package com.belrivel.adsdk.adsuyi.splash;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The AdSuyi splash layout: the height of the app's logo strip left below the ad, and whether the
 * ad draws under the status bar.
 */
@Getter
@AllArgsConstructor
public class AdSuyiSplashConfig {
    private int splashLogoHeight;
    private boolean immersive;
}
