/*
 * Implemented by the host and handed in through ApiOptions at init.
 */
package com.lannotia.api.pub;

/**
 * The host's encryption of ad request bodies (sent as "Content-Encrypt: AES").
 */
public interface ICrypt {
    String encrypt(String text);
}
