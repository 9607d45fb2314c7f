/*
 * Implements all three request hooks, start, finish and timeout, with empty bodies, each getting
 * the requester, request and response.
 */
package com.pelmelio.internal;

import com.lannotia.api.pub.AdRequest;
import com.lannotia.api.pub.AdRequester;
import com.lannotia.api.pub.AdResponse;

/**
 * Ignores every ad request callback; a listener overrides the ones it needs.
 */
public class AdCallbackAdapter implements AdRequester.ICallback {
    @Override
    public void onStart(AdRequester requester, AdRequest request, AdResponse response) {
    }

    @Override
    public void onFinish(AdRequester requester, AdRequest request, AdResponse response) {
    }

    @Override
    public void onTimeout(AdRequester requester, AdRequest request, AdResponse response) {
    }
}
