/*
 * getMachine reads the id once per process from the preferences file "machine", makes and saves a
 * new one when none is stored, and keeps it in memory after that.
 */
package com.xiaochushuo.base.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The install's machine id: made once and kept in the preferences. No hardware id is read.
 */
public class MachineManager {
    private static final MachineManager INSTANCE = new MachineManager();
    private static final String KEY_MACHINE = "machine_id";
    private String machine;

    public static MachineManager instance() {
        return INSTANCE;
    }

    public synchronized String getMachine(Context context) {
        // A null context returns whatever is cached, which is null before the first successful
        // read.
        if (machine == null && context != null) {
            SharedPreferences sp = context.getSharedPreferences("machine", Context.MODE_PRIVATE);
            machine = sp.getString(KEY_MACHINE, null);
            if (TextUtils.isEmpty(machine)) {
                // The 32 hex digits of a random UUID without dashes, cut to the first 16.
                machine = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                sp.edit().putString(KEY_MACHINE, machine).apply();
            }
        }
        return machine;
    }

    /**
     * The device IMEI is not read: always null.
     */
    public String getIMEI(Context context) {
        return null;
    }
}
