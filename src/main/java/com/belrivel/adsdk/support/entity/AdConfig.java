/*
 * Immutable once built: Builder collects the values and build copies them across. Unset values
 * stay null, except the platform list, which defaults to empty and so allows every platform.
 */
package com.belrivel.adsdk.support.entity;

import com.belrivel.adsdk.adsuyi.splash.AdSuyiSplashConfig;

import java.util.Arrays;
import java.util.List;

/**
 * How the SDK was set up: debug logging, the platforms allowed (none named: all), the AdSuyi splash
 * layout and the local positions used when the ad server gives none.
 */
public class AdConfig {
    private final boolean debug;
    private final List<String> admobPlatforms;
    private final AdSuyiSplashConfig config;
    private final AdLocalPlatformConfig localConfig;

    private AdConfig(Builder builder) {
        debug = builder.debug;
        admobPlatforms = builder.admobPlatforms;
        config = builder.config;
        localConfig = builder.localConfig;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isPlatformAllowed(String platform) {
        // Example: with the list A and B set, C is refused; with no list set, every name is
        // allowed.
        return admobPlatforms.isEmpty() || admobPlatforms.contains(platform);
    }

    public AdSuyiSplashConfig getConfig() {
        return config;
    }

    public AdLocalPlatformConfig getLocalConfig() {
        return localConfig;
    }

    public static class Builder {
        private boolean debug;
        /**
         * Empty by default, which isPlatformAllowed reads as every platform allowed.
         */
        private List<String> admobPlatforms = Arrays.asList();
        private AdSuyiSplashConfig config;
        private AdLocalPlatformConfig localConfig;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder admobPlatforms(String... platforms) {
            // A null array and a call with no arguments both give an empty list, so every platform
            // is allowed. Arrays.asList wraps the given array rather than copying it.
            admobPlatforms = platforms == null ? Arrays.asList() : Arrays.asList(platforms);
            return this;
        }

        public Builder setConfig(AdSuyiSplashConfig config) {
            this.config = config;
            return this;
        }

        public Builder setLocalConfig(AdLocalPlatformConfig localConfig) {
            this.localConfig = localConfig;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
