/*
 * Keeps per-slot ad-network code configuration and turns it into the token payload sent with slot
 * requests. A config string arrives through updateConfig, is deduplicated by digest, parsed into
 * slotConfigs and persisted as digest||encoded text; the constructor restores saved text, if any.
 * buildTokenPayload filters each requested slot's code infos, asks QiClientFactory for a token per
 * code id, and groups the tokens by network type. Reads and the swap of slotConfigs share the lock
 * object, and configLoaded decides whether any payload is built.
 */
package com.norvabex.sspsdk.waterfall;

import android.text.TextUtils;
import android.util.Pair;

import com.norvabex.sspsdk.model.AdSlotRequest;
import com.norvabex.sspsdk.storage.LocalStorage;
import com.norvabex.sspsdk.utils.AppContext;
import com.norvabex.sspsdk.utils.CodecUtils;
import com.norvabex.sspsdk.utils.Logger;
import com.norvabex.unionsdk.QiClientFactory;
import com.norvabex.unionsdk.QiSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdnConfigManager {
    private static volatile AdnConfigManager instance;
    /**
     * Set true by a successful parseConfig and false by an empty updateConfig; while it is false,
     * buildTokenPayload returns not_open.
     */
    private final AtomicBoolean configLoaded = new AtomicBoolean(false);
    private final Map<String, List<CodeInfo>> slotConfigs = new ConcurrentHashMap<>();
    /**
     * Guards the clear-then-putAll swap in parseConfig, so readers never see the map empty in the
     * middle of an update.
     */
    private final byte[] lock = new byte[0];
    private String configKey;

    public static AdnConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdnConfigManager.class) {
                if (instance == null) {
                    instance = new AdnConfigManager();
                }
            }
        }
        return instance;
    }

    private AdnConfigManager() {
        loadLocalConfig();
    }

    private void loadLocalConfig() {
        // 缓存格式: 配置摘要||编码后的配置
        String ladnc = LocalStorage.getInstance(AppContext.getContext()).getString("ladnc");
        // Anything shorter than three characters cannot hold the separator plus any content.
        if (ladnc == null || ladnc.length() < 3) {
            return;
        }
        int index = ladnc.indexOf("||");
        if (index < 0) {
            return;
        }

        try {
            String encoded = ladnc.substring(index+2);
            String decoded = CodecUtils.decode(encoded);
            JSONObject config = new JSONObject(decoded);
            // The key is taken only after the decoded text parses as JSON, so a corrupt cache
            // leaves configKey null and the next update is parsed in full.
            configKey = ladnc.substring(0, index);
            parseConfig(config);
        } catch (Exception error) {
            Logger.error("ssp_sdk", "UnionConfig(): ", error);
        }
    }

    public void updateConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            Logger.debug("adn updateConfig(): close.");
            // Storage is cleared only on the loaded-to-not-loaded transition, so repeated empty
            // configs do not rewrite storage. The key goes too, so the same config sent again
            // opens it again.
            if (configLoaded.compareAndSet(true, false)) {
                LocalStorage.getInstance(AppContext.getContext()).putString("ladnc", "");
            }
            configKey = null;
            return;
        }
        // The digest of the raw string is the dedup key: resending identical text does nothing.
        String key = CodecUtils.digest(config);
        if (TextUtils.equals(key, configKey)) {
            return;
        }

        try {
            JSONObject configObj = new JSONObject(config);
            // configKey is set only after the JSON parses, so a malformed config is parsed again
            // if it is sent again; storage is rewritten only for text that parsed.
            configKey = key;
            parseConfig(configObj);
            LocalStorage.getInstance(AppContext.getContext())
                    .putString("ladnc", configKey + "||" + CodecUtils.encode(config));
        } catch (JSONException e) {
            Logger.error("ssp_sdk", "updateConfig json error", e);
        }
    }

    /**
     * Groups tokens by network type into codeId:token pairs joined by semicolons. For example,
     * codes a and b on type 3 give {3: "a:T1;b:T2"}, with each token encoded. Codes without a
     * token are skipped, and an empty list gives null.
     */
    private Map<Integer, StringBuilder> fetchTokens(List<CodeInfo> infos) {
        if (infos.size() <= 0) {
            return null;
        }
        Map<Integer, StringBuilder> tokenMap = new HashMap<>();

        for (CodeInfo info : infos) {
            QiSlot qiSlot = new QiSlot.Builder()
                    .adType(info.adType)
                    .codeId(info.codeId)
                    .count(1)
                    .build();

            String token = QiClientFactory.getToken(AppContext.getContext(), info.adnType, qiSlot);

            if (TextUtils.isEmpty(token)) {
                Logger.debug("getToken(): token is null.");
            } else {
                StringBuilder sb = tokenMap.get(info.adnType);
                if (sb == null) {
                    sb = new StringBuilder();
                } else {
                    sb.append(";");
                }
                token = CodecUtils.encode(token);
                tokenMap.put(info.adnType, sb.append(info.codeId).append(":").append(token));
            }
        }
        return tokenMap;
    }

    /**
     * 获得广告位id的广告类型
     * @param defaultType 未获取到的返回默认值
     */
    public int getAdnType(String azt, String cid, int defaultType) {
        // Returns the adType of the first entry whose codeId equals cid, read under the lock that
        // parseConfig holds while swapping.
        synchronized (lock) {
            List<CodeInfo> codeInfos = slotConfigs.get(azt);
            if (codeInfos == null) {
                return defaultType;
            }
            for (int index = 0; index < codeInfos.size(); index++) {
                CodeInfo info = codeInfos.get(index);
                if (TextUtils.equals(info.codeId, cid)) {
                    return info.adType;
                }
            }
            return defaultType;
        }

    }

    public Pair<String, JSONObject> buildTokenPayload(List<AdSlotRequest> slotPositions) {
        if (!configLoaded.get()) {
            return new Pair<>("not_open", null);
        }
        if (slotPositions.isEmpty()) {
            return new Pair<>("not_open", null);
        }

        try {
            JSONObject requestEvents = new JSONObject();

            boolean tokenEmpty = true;
            boolean hasYlh = false;
            for (AdSlotRequest slotRequest : slotPositions) {
                List<CodeInfo> filtered = filterCodeInfos(slotRequest);
				// Checked on the filtered list before tokens are fetched, so a slot whose codes
				// all lack tokens can still set the flag.
				if (!hasYlh) {
					for (CodeInfo info : filtered) {
						if (info.adnType == 8) {
							hasYlh = true;
							break;
						}
					}
				}
                Map<Integer, StringBuilder> tokens = fetchTokens(filtered);
                if (tokens == null || tokens.isEmpty()) {
                    continue;
                }
                tokenEmpty = false;
                JSONObject requestToken = new JSONObject();
                for (Integer adn : tokens.keySet()) {
                    requestToken.putOpt("" + adn, tokens.get(adn));
                }
                // Resulting shape: {azt: {"adnType": "codeId:token;..."}}, with one entry per slot
                // that produced tokens and none for slots that produced no tokens.
                requestEvents.put(slotRequest.azt, requestToken);
            }

			if (hasYlh) {
				requestEvents.put("ylh", QiClientFactory.getGDTBuyerId());
			}

            // Status strings: not_open when the config is off or no slots were given, token_is_nil
            // when no slot produced a token, has_token with the payload, and token_error if
            // anything threw.
            return tokenEmpty ? new Pair<>("token_is_nil", null) : new Pair<>("has_token", requestEvents);
        } catch (Throwable ignored) {
        }
        return new Pair<>("token_error", null);
    }

    private void parseConfig(JSONObject object) {
        try {
            // Built in a separate map first, so a failure in any CodeInfo leaves the old config
            // and configLoaded as they were.
            ConcurrentHashMap<String, List<CodeInfo>> parsed = new ConcurrentHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String azt = String.valueOf(keys.next());
                JSONArray array = object.optJSONArray(azt);
                // Keys with missing or empty arrays are dropped, and since the old map is cleared
                // below, they disappear from the config.
                if (array == null || array.length() == 0) {
                    continue;
                }
                int len = array.length();
                List<CodeInfo> infoList = new ArrayList<>(len);
                for (int i = 0; i < len; i++) {
                    infoList.add(new CodeInfo(array.optJSONObject(i)));
                }
                parsed.put(azt, infoList);
            }
            synchronized (lock) {
                slotConfigs.clear();
                slotConfigs.putAll(parsed);
            }
            configLoaded.set(true);
        } catch (Exception e) {
            Logger.error("ssp_sdk", "parseConfig(): ", e);
        }
    }

    private List<CodeInfo> filterCodeInfos(AdSlotRequest slotPosition) {
        // slotType picks the mask bits a code must share: 1 needs bit 2, 2 accepts bit 1 or 2
        // (mask 3), and anything else needs bit 1. Example: slotMask 1 with slotType 1 gives 1 & 2
        // = 0, so that code is skipped.
        int filterYlh = 1;
        if (slotPosition.slotType == 1) {
            filterYlh = 2;
        } else if (slotPosition.slotType == 2) {
            filterYlh = 3;
        }
        List<CodeInfo> result = new ArrayList<>();
        synchronized (lock) {
            List<CodeInfo> infoList = slotConfigs.get(slotPosition.azt);
            if (infoList == null || infoList.isEmpty()) {
                return result;
            }
            for (int index = 0; index < infoList.size(); index++) {
                CodeInfo info = infoList.get(index);
                if ((info.slotMask & filterYlh) == 0) {
                    continue;
                }
                // A null adnTags keeps every masked code; otherwise a code is kept when no tag is
                // requested for its network type or the tags match exactly.
                if (slotPosition.adnTags == null) {
                    result.add(info);
                } else {
                    String tag = slotPosition.adnTags.get("" + info.adnType);
                    if (TextUtils.isEmpty(tag) || TextUtils.equals(tag, info.adnTag)) {
                        result.add(info);
                    }
                }
            }

            return result;
        }
    }
}
