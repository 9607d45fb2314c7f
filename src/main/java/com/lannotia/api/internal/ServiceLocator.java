/*
 * Keeps the host's log, crypt and HTTP in static fields that the rest of the SDK reads, so init
 * must run before any of them is used. The HTTP client is wrapped in Http, which turns a URL, a
 * body and a header map into one POST HttpRequest.
 */
package com.lannotia.api.internal;

import com.lannotia.api.ApiOptions;
import com.lannotia.api.pub.HttpRequest;
import com.lannotia.api.pub.HttpResponse;
import com.lannotia.api.pub.ICrypt;
import com.lannotia.api.pub.IHttp;
import com.lannotia.api.pub.ILog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's log, crypt and HTTP, as Api.init hands them in.
 */
public final class ServiceLocator {
    public static ILog sLog;
    public static ICrypt sCrypt;
    public static Http sHttp;

    public static void init(ApiOptions options) {
        sLog = options.log;
        sCrypt = options.crypt;
        sHttp = new Http(options.http);
    }

    /**
     * Sends requests through the host's IHttp, one value a header.
     */
    public static final class Http {
        public final IHttp http;

        public Http(IHttp http) {
            this.http = http;
        }

        public HttpResponse post(String url, byte[] body, HashMap<String, String> headers) {
            HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder();
            builder.method = HttpRequest.METHOD_POST;
            builder.url = url;
            builder.body = body;
            // Each header becomes a one-element list, the value shape builder.headers holds, so
            // one name carries one value; headers must not be null.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                ArrayList<String> values = new ArrayList<>();
                values.add(header.getValue());
                builder.headers.put(header.getKey(), values);
            }
            return http.request(new HttpRequest(builder));
        }
    }
}
