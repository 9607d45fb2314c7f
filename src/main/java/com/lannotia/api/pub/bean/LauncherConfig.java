/*
 * Holds the launch conditions for an ad (screen state, unlock, Wi-Fi only, start delay) plus an
 * optional int array dspcfg, and converts them to and from JSON. readFromJson only overwrites
 * fields whose keys are present, so absent keys keep their defaults. writeToJson emits the same
 * keys, so its output can be read back, and toString prints that JSON.
 */
package com.lannotia.api.pub.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LauncherConfig {
    public boolean runOnScreenOff = false;                  // 加载后是否需要屏幕息屏后才展示，默认情况是不需要息屏才展示
    public boolean runOnScreenOn = false;                   // 加载后是否需要屏幕亮屏后才展示，默认情况是不需要亮屏才展示
    public boolean runOnUnlock = false;                     // 加载后是否需要屏幕解锁后才展示，默认情况是不需要解锁才展示
    public boolean onlyWifi = false;		                  // 资源是否只允许在wifi下下载
    public long startLauncherDelay = 0;	                  // 启动广告延迟展示时间
    public int[] dspcfg;

    /**
     * Any exception while reading, including one bad value, discards the whole config and returns
     * null, so callers must handle null.
     */
    public static LauncherConfig createFromJson(JSONObject json) {
        if (json != null) {
            try {
                LauncherConfig config = new LauncherConfig();
                config.readFromJson(json);
                return config;
            } catch (Exception ignore) {
            }
        }
        return null;
    }

    /**
     * Each getter throws JSONException when the stored value cannot be read as the needed type;
     * this is left to the caller or to createFromJson.
     */
    public final void readFromJson(JSONObject json) throws JSONException {
        if (json.has("screenOffRun"))
            this.runOnScreenOff = json.getBoolean("screenOffRun");
        if (json.has("screenOnRun"))
            this.runOnScreenOn = json.getBoolean("screenOnRun");
        if (json.has("unlockRun"))
            this.runOnUnlock = json.getBoolean("unlockRun");
        if (json.has("onlyWifi"))
            this.onlyWifi = json.getBoolean("onlyWifi");
        if (json.has("startLauncherDelay"))
            this.startLauncherDelay = json.getLong("startLauncherDelay");
        if (json.has("dspcfg"))
        {
            // An empty array leaves dspcfg as it was (null by default); for example [3, 7] becomes
            // new int[]{3, 7}.
            JSONArray arr = json.getJSONArray("dspcfg");
            if (arr != null && arr.length() > 0)
            {
                dspcfg = new int[arr.length()];
                for (int i = 0; i < arr.length(); ++i)
                    dspcfg[i] = arr.getInt(i);
            }
        }
    }

    public final void writeToJson(JSONObject json) throws JSONException {
        //runOnScreenOff
        json.put("screenOffRun", runOnScreenOff);
        //runOnScreenOn
        json.put("screenOnRun", runOnScreenOn);
        //runOnUnlock
        json.put("unlockRun", runOnUnlock);
        //onlyWifi
        json.put("onlyWifi", onlyWifi);
        //startLauncherDelay
        json.put("startLauncherDelay", startLauncherDelay);
        // A null or empty dspcfg is left out, so after a round trip it comes back null instead of
        // an empty array.
        if (dspcfg != null && dspcfg.length > 0) {
            JSONArray arr = new JSONArray();
            for (int i = 0; i < dspcfg.length; i++)
                arr.put(dspcfg[i]);
            json.put("dspcfg", arr);
        }
    }

    @Override
    public final String toString() {
        try {
            JSONObject json = new JSONObject();
            writeToJson(json);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.toString();
    }
}
