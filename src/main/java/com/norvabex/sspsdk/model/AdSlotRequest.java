/*
 * Carries one slot's settings into an ad request, fixed at construction.
 */
package com.norvabex.sspsdk.model;

import java.util.Map;

/**
 * One ad slot of a request: its key (azt), its type, and the tag wanted per adnType (the adnType
 * as a string; null means no tags).
 */
public class AdSlotRequest {
    public final String azt;
    public final int slotType;
    /**
     * The map is kept as passed, so later changes by the caller show through.
     */
    public final Map<String, String> adnTags;

    public AdSlotRequest(String azt, int slotType, Map<String, String> adnTags) {
        this.azt = azt;
        this.slotType = slotType;
        this.adnTags = adnTags;
    }
}
