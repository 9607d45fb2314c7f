/*
 * Reads a whole file into a String decoded as UTF-8, and writes a String's UTF-8 bytes over a file
 * in one call; the two methods share no state, and only the write holds the class lock.
 */
package com.calnevel.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Whole-file reads and writes of UTF-8 text.
 */
public class FileIO {
    public static String readFileString(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // Decoding waits until every byte is read, so a multi-byte UTF-8 character split across
        // two 8192-byte reads still decodes correctly.
        return out.toString("UTF-8");
    }

    /**
     * Synchronized, so writes from several threads do not interleave. False when the write fails.
     */
    public static synchronized boolean writeFileString(File file, String content) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
