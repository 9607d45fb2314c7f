/*
 * Reads one code entry from a JSON object into fields visible to the waterfall package.
 */
package com.norvabex.sspsdk.waterfall;

import org.json.JSONObject;

/**
 * One code of a slot in the ADN config: {codeId, adType, adnType, slotMask, adnTag}. slotMask holds
 * the slot-type bits the code serves.
 */
public class CodeInfo {
    final String codeId;
    final int adType;
    final int adnType;
    final int slotMask;
    final String adnTag;

    CodeInfo(JSONObject object) {
        // Missing keys do not throw: a missing string becomes empty and a missing number 0.
        codeId = object.optString("codeId");
        adType = object.optInt("adType");
        adnType = object.optInt("adnType");
        slotMask = object.optInt("slotMask");
        adnTag = object.optString("adnTag");
    }
}
