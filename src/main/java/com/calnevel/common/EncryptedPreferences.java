/*
 * Implements SharedPreferences over one JSONObject loaded from one file, and passes every key
 * through StringCrypto.encrypt with the cipher key before any lookup or store. Getters read the
 * in-memory object, and EncryptedEditor mutates that same object, so puts are visible to getters
 * at once; only commit or apply persist it to disk. String and string-set values are encrypted
 * too, while numbers and booleans are stored as plain JSON values under encrypted keys. The
 * factory builds the file name from the tag plus AppConfig.mAppTag and uses the package name as
 * the key, so AppConfig.init should run before it.
 */
package com.calnevel.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.calnevel.encrypt.StringCrypto;

public final class EncryptedPreferences implements SharedPreferences {
    /**
     * One executor is shared by all instances, so apply writes from every file run one after
     * another.
     */
    private static final Executor WRITER = Executors.newSingleThreadExecutor();
    /**
     * This field is public and replaced wholesale by clear, so anything holding an earlier
     * reference keeps the old object.
     */
    public JSONObject data;
    public final File file;
    public final byte[] cipherKey;

    public static EncryptedPreferences getSharedPreferences(Context c, String fileTag) {
        // For example, tag "prefs" with mAppTag "x" becomes "prefsx", and without an init call the
        // suffix is "unknown".
        fileTag += AppConfig.mAppTag;
        String cipherKey = c.getPackageName();

        return new EncryptedPreferences(c, fileTag, cipherKey);
    }

    public EncryptedPreferences(Context c, String fileTag, String cipherKey) {
        this.cipherKey = cipherKey.getBytes();
        // The encrypted tag becomes the file name, resolved by getFileStreamPath inside the app's
        // private files directory.
        this.file = c.getFileStreamPath(StringCrypto.encrypt(fileTag, this.cipherKey));
        // A missing, unreadable or non-JSON file falls through to an empty object, so the first
        // run starts blank without error.
        try {
            data = new JSONObject(FileIO.readFileString(file));
        } catch (Throwable throwable) {
            data = new JSONObject();
        }

    }

    @Override
    public Map<String, ?> getAll() {
        Map<String, Object> map = new ArrayMap<>();
        return map;
    }

    @Override
    public String getString(String key, String def) {
        // optString yields def when the key is absent. A stored value equal to def is returned as
        // is, without decryption.
        String value = data.optString(StringCrypto.encrypt(key, cipherKey), def);
        return (value != null && !value.equals(def))
                ? StringCrypto.decrypt(value, cipherKey) : def;
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        Set<String> ret = defValues;
        try {
            String jsonString = data.optString(StringCrypto.encrypt(key, cipherKey), null);
            // putStringSet stores an empty string for a null or empty set, and this check maps
            // that back to defValues.
            if (jsonString != null && !TextUtils.isEmpty(jsonString)) {
                String value = StringCrypto.decrypt(jsonString, cipherKey);
                if (!TextUtils.isEmpty(value)) {
                    JSONArray arrays = new JSONArray(value);
                    Set<String> sets = new HashSet<>();

                    // A malformed array throws out of this loop before ret is assigned, so the
                    // caller gets defValues, not a partial set.
                    for (int i = 0; i < arrays.length(); i++) {
                        sets.add(arrays.getString(i));
                    }
                    ret = sets;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public int getInt(String key, int def) {
        // Only the key is encrypted here because put stores numbers plainly; opt conversion also
        // accepts compatible stored types, such as the string "5".
        return data.optInt(StringCrypto.encrypt(key, cipherKey), def);
    }

    @Override
    public long getLong(String key, long def) {
        return data.optLong(StringCrypto.encrypt(key, cipherKey), def);
    }

    @Override
    public float getFloat(String key, float def) {
        // put(float) stores the value, and it is read back through optDouble and narrowed again.
        return (float) data.optDouble(StringCrypto.encrypt(key, cipherKey), def);
    }

    @Override
    public boolean getBoolean(String key, boolean def) {
        return data.optBoolean(StringCrypto.encrypt(key, cipherKey), def);
    }

    @Override
    public boolean contains(String key) {
        return data.has(StringCrypto.encrypt(key, cipherKey));
    }

    @Override
    public Editor edit() {
        return new EncryptedEditor();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
    }

    /**
     * Edits go straight into the shared data object instead of being staged, so an editor dropped
     * without commit still changes what getters return.
     */
    public final class EncryptedEditor implements Editor {
        public Editor putString(String key, String value) {
            try {
                // A JSONException is swallowed here, and the key keeps its previous value.
                data.put(StringCrypto.encrypt(key, cipherKey), StringCrypto.encrypt(value, cipherKey));
            } catch (JSONException e) {
            }
            return this;
        }

        public Editor putStringSet(String key, Set<String> values) {
            try {
                String value = "";
                if (values != null && values.size() > 0) {
                    String[] strings = values.toArray(new String[0]);
                    if (strings != null && strings.length > 0) {
                        JSONArray arrays = new JSONArray();
                        for (String str : strings) {
                            arrays.put(str);
                        }
                        value = StringCrypto.encrypt(arrays.toString(), cipherKey);
                    }
                }
                // A null or empty set stores "" instead of removing the key, so contains still
                // returns true afterward.
                data.put(StringCrypto.encrypt(key, cipherKey), value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public Editor putInt(String key, int value) {
            try {
                data.put(StringCrypto.encrypt(key, cipherKey), value);
            } catch (JSONException e) {
            }
            return this;
        }

        public Editor putLong(String key, long value) {
            try {
                data.put(StringCrypto.encrypt(key, cipherKey), value);
            } catch (JSONException e) {
            }
            return this;
        }

        public Editor putFloat(String key, float value) {
            try {
                data.put(StringCrypto.encrypt(key, cipherKey), value);
            } catch (JSONException e) {
            }
            return this;
        }

        public Editor putBoolean(String key, boolean value) {
            try {
                data.put(StringCrypto.encrypt(key, cipherKey), value);
            } catch (JSONException e) {
            }
            return this;
        }

        public Editor remove(String key) {
            data.remove(StringCrypto.encrypt(key, cipherKey));
            return this;
        }

        public Editor clear() {
            // Replaces the object instead of emptying it, so earlier puts on this editor are
            // dropped and later puts go into the new object.
            data = new JSONObject();
            return this;
        }

        public boolean commit() {
            // Writes on the caller's thread and returns whatever FileIO.writeFileString reports.
            return FileIO.writeFileString(file, data.toString());
        }

        public void apply() {
            // data is serialised here; the write runs on the one writer thread, in the order of the
            // apply calls, and this returns at once.
            final String json = data.toString();
            WRITER.execute(new Runnable() {
                public void run() {
                    FileIO.writeFileString(file, json);
                }
            });
        }
    }
}
