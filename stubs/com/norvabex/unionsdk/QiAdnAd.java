package com.norvabex.unionsdk;

import org.json.JSONObject;

/**
 * Stand-in for an ad that a union SDK network client returns, with its creative materials.
 */
public class QiAdnAd {
    private final JSONObject materials = new JSONObject();

    public JSONObject getMaterials() {
        return materials;
    }
}
