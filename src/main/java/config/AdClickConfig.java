package config;

/**
 * Build flags of the ad SDK.
 */
public final class AdClickConfig {
    /**
     * Whether the download dialog's buttons get click listeners.
     */
    public static final boolean HAS_ONCLICK = true;
}
