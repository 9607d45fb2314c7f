/*
 * Holds the waterfall layout per slot key: for each key, a list of priority groups sorted
 * ascending, each listing code configs sorted by price descending. updateConfig and the
 * constructor feed parseConfig, and findGroup reads the result for AdLoader. groupsByKey is
 * swapped and read under the instance monitor. The raw config is persisted as digest||encoded text
 * under wadnc and reloaded when the singleton is created.
 */
package com.norvabex.sspsdk.waterfall;

import android.text.TextUtils;

import com.norvabex.sspsdk.storage.LocalStorage;
import com.norvabex.sspsdk.utils.AppContext;
import com.norvabex.sspsdk.utils.CodecUtils;
import com.norvabex.sspsdk.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WaterfallConfigManager {

    private static volatile WaterfallConfigManager instance;
    /**
     * Null until a config parses; maps each slot key to its groups in ascending priority.
     */
    private Map<String, List<PriorityGroup>> groupsByKey;
    private String configKey;

    private WaterfallConfigManager() {
        loadLocalConfig();
    }

    public static WaterfallConfigManager getInstance() {
        if (instance == null) {
            synchronized (WaterfallConfigManager.class) {
                if (instance == null) {
                    instance = new WaterfallConfigManager();
                }
            }
        }
        return instance;
    }

    private void loadLocalConfig() {
        String cached = LocalStorage.getInstance(AppContext.getContext()).getString("wadnc");
        if (cached == null || cached.length() < 3) {
            return;
        }
        int index = cached.indexOf("||");
        if (index < 0) {
            return;
        }
        configKey = cached.substring(0, index);
        // parseConfig returns null on any failure, which leaves groupsByKey null, so findGroup
        // returns null for every key.
        Map<String, List<PriorityGroup>> grouped = parseConfig(CodecUtils.decode(cached.substring(index + 2)));
        synchronized (this) {
            groupsByKey = grouped;
        }
    }

    private static Map<String, List<PriorityGroup>> parseConfig(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            Map<String, List<PriorityGroup>> result = new HashMap<>();
            JSONObject root = new JSONObject(content);
            Iterator<String> keys = root.keys();

            while (keys.hasNext()) {
                String azt = String.valueOf(keys.next());
                JSONArray adCodeArray = root.optJSONArray(azt);
                if (adCodeArray == null) {
                    continue;
                }
                int codeCfgSize = adCodeArray.length();
                if (codeCfgSize <= 0) {
                    continue;
                }
                List<PriorityGroup> priorities = new ArrayList<>();
                for (int i = 0; i < codeCfgSize; i++) {
                    JSONObject priorityGroup = adCodeArray.optJSONObject(i);
                    if (priorityGroup == null) {
                        continue;
                    }
                    // Without a priority field, the group's array index is used, so [g0, g1] get
                    // priorities 0 and 1.
                    int priority = priorityGroup.optInt("priority", i);
                    List<CodeIdConfig> codeIds = new ArrayList<>();
                    JSONArray codesArr = priorityGroup.optJSONArray("cids");
                    // The group timeout, 5000 ms by default, is copied onto each of its code
                    // configs and bounds the latch wait in AdLoader.
                    int timeoutMs = priorityGroup.optInt("timeout", 5000);
                    if (codesArr == null) {
                        continue;
                    }
                    int size = codesArr.length();
                    if (size <= 0) {
                        continue;
                    }
                    for (int index = 0; index < size; index++) {
                        JSONObject code = codesArr.optJSONObject(index);
                        if (code == null) {
                            continue;
                        }
                        CodeIdConfig config = new CodeIdConfig(priority, code);
                        // Codes with no codeId are dropped; a group whose codes are all dropped is
                        // still added, with an empty list.
                        if (!TextUtils.isEmpty(config.codeId)) {
                            config.timeoutMs = timeoutMs;
                            codeIds.add(config);
                        }
                    }
                    // Price order lets AdLoader stop a group at the first price at or below its
                    // floor; Collections.sort is stable, so equal prices keep their JSON order.
                    Collections.sort(codeIds, priceComparator);
                    priorities.add(new PriorityGroup(priority, codeIds));
                }
                // findGroup relies on ascending priority to return the lowest group at or above a
                // requested priority.
                Collections.sort(priorities, priorityComparator);
                result.put(azt, priorities);
            }
            return result;
        } catch (Exception e) {
            Logger.error("ssp_water", "parseConfig json error", e);
            return null;
        }
    }

    public void updateConfig(String content) {
        // Empty content clears storage, the key and the groups, so findGroup returns null until a
        // new config arrives.
        if (TextUtils.isEmpty(content)) {
            LocalStorage.getInstance(AppContext.getContext())
                    .putString("wadnc", "");
            synchronized (this) {
                configKey = null;
                groupsByKey = null;
            }
            return;
        }
        String key = CodecUtils.digest(content);
        // Identical content, judged by its digest, is neither reparsed nor rewritten.
        if (TextUtils.equals(key, configKey)) {
            return;
        }
        configKey = key;
        Map<String, List<PriorityGroup>> grouped = parseConfig(content);
        // findGroup holds the same monitor, so it sees either the old map or the new one.
        synchronized (this) {
            groupsByKey = grouped;
        }
        LocalStorage.getInstance(AppContext.getContext())
                .putString("wadnc", configKey + "||" + CodecUtils.encode(content));
    }

    /**
     * Example: with groups 0, 2 and 5, priority 1 gives group 2 and priority 6 gives null.
     */
    public synchronized PriorityGroup findGroup(String azt, int priority) {
        if (groupsByKey == null) {
            return null;
        }
        List<PriorityGroup> groups = groupsByKey.get(azt);
        if (groups == null || groups.isEmpty()) {
            return null;
        }
        for (PriorityGroup g : groups) {
            if (g.priority < priority) {
                continue;
            }
            return g;
        }
        return null;
    }

    private static final Comparator<PriorityGroup> priorityComparator = new Comparator() {
        public int compare(Object o1, Object o2) {
            PriorityGroup c0 = (PriorityGroup) o1;
            PriorityGroup c1 = (PriorityGroup) o2;
            return c0.priority - c1.priority;
        }
    };

    private static final Comparator<CodeIdConfig> priceComparator = new Comparator() {
        public int compare(Object o1, Object o2) {
            CodeIdConfig c0 = (CodeIdConfig) o1;
            CodeIdConfig c1 = (CodeIdConfig) o2;
            // Swapped arguments sort higher prices first.
            return Integer.compare(c1.price, c0.price);
        }
    };

    public static final class PriorityGroup {
        public final int priority;
        public final List<CodeIdConfig> items;

        public PriorityGroup(int priority, List<CodeIdConfig> items) {
            this.priority = priority;
            // The list is copied and wrapped, so the group cannot change after construction
            // through either the old list or the new one.
            this.items = Collections.unmodifiableList(new ArrayList<>(items));
        }
    }
}
