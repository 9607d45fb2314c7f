/*
 * Checks EncryptedPreferences against the SharedPreferences contract. A commit holding every value
 * type writes a file in which no key, value or store name appears in plain text, and a new
 * instance for the same name reads every value back. clear through apply is polled until the file
 * holds "{}". The second test holds the FileIO class lock so that two applies queue, then checks
 * that the later value wins.
 */
package com.calnevel.common;

import static org.junit.Assert.*;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncryptedPreferencesTest {

    @Test
    public void valuesAreStoredEncryptedAndReadBackByANewInstance() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Set<String> tags = new HashSet<>(Arrays.asList("汤", "soup"));
        EncryptedPreferences prefs = EncryptedPreferences.getSharedPreferences(context, "recipes");
        // remove in the same edit as its put drops "gone", which the reads below confirm.
        assertTrue(prefs.edit().putString("name", "番茄蛋汤").putStringSet("tags", tags).putInt("n", 3).putLong("l", 4L)
                .putFloat("f", 1.5f).putBoolean("b", true).putString("gone", "x").remove("gone").commit());
        String stored = FileIO.readFileString(prefs.file);
        for (String plain : new String[]{"name", "番茄", "tags", "soup", "gone", "recipes"}) {
            // Both the stored text and the file name are checked for each plain word.
            assertFalse(stored.contains(plain) || prefs.file.getName().contains(plain));
        }

        EncryptedPreferences again = EncryptedPreferences.getSharedPreferences(context, "recipes");
        assertEquals("番茄蛋汤", again.getString("name", null));
        assertEquals(tags, again.getStringSet("tags", null));
        assertEquals(3, again.getInt("n", 0));
        assertEquals(4L, again.getLong("l", 0));
        assertEquals(1.5f, again.getFloat("f", 0), 0);
        assertTrue(again.getBoolean("b", false));
        assertEquals("def", again.getString("gone", "def"));
        assertFalse(again.contains("gone"));

        again.edit().clear().apply();
        // apply writes in the background, so this polls at most 200 × 10 ms = 2 s for the file to
        // become "{}".
        for (int i = 0; i < 200 && !"{}".equals(FileIO.readFileString(prefs.file)); i++) {
            Thread.sleep(10);
        }
        assertFalse(EncryptedPreferences.getSharedPreferences(context, "recipes").contains("name"));
    }

    @Test
    public void quickAppliesReachTheFileInTheirOrder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EncryptedPreferences prefs = EncryptedPreferences.getSharedPreferences(context, "order");
        // A busy disk: both applies are made before either write can start.
        synchronized (FileIO.class) {
            prefs.edit().putInt("n", 1).apply();
            Thread.sleep(100);
            prefs.edit().putInt("n", 2).apply();
            Thread.sleep(100);
        }
        // Gives both queued writes time to run once the lock is released.
        Thread.sleep(300);
        // A fresh instance reads 2, so the second apply reached the file after the first.
        assertEquals(2, EncryptedPreferences.getSharedPreferences(context, "order").getInt("n", 0));
    }
}
