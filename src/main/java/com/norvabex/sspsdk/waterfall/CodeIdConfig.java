/*
 * Holds one code id entry of a waterfall group, read from JSON; period defaults to one hour, and
 * timeoutMs is filled in by WaterfallConfigManager.
 */
package com.norvabex.sspsdk.waterfall;

import org.json.JSONObject;

public class CodeIdConfig {
    int priority;
    int price;
    int adnType;
    int periodMs;
    String codeId;
    int timeoutMs;

    CodeIdConfig(int pIndex, JSONObject object) {
        priority = pIndex;
        price = object.optInt("price", 0);
        adnType = object.optInt("adnType", 0);
        periodMs = object.optInt("period",3600000);
        codeId = object.optString("codeId");
    }
}
