/*
 * Holds a body's raw bytes and the charset name given at creation, and decodes them again on each
 * getString call.
 */
package com.brisafen.http.bean;

import java.nio.charset.Charset;

/**
 * The body of an answer, as bytes with the charset to read them in.
 */
public class Response {
    private final byte[] bytes;
    private final String charset;

    private Response(byte[] bytes, String charset) {
        this.bytes = bytes;
        this.charset = charset;
    }

    public static Response create(byte[] bytes, String charset) {
        return new Response(bytes, charset);
    }

    public String getString() {
        // Charset.forName throws for an unknown charset name; HttpManager passes "UTF-8".
        return new String(bytes, Charset.forName(charset));
    }
}
