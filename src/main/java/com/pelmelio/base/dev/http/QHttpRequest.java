/*
 * Carries one URL for a request. The nested Builder supplies it when build() runs, and it stays
 * null if never set.
 */
package com.pelmelio.base.dev.http;

public class QHttpRequest {
    public final String url;

    public QHttpRequest(Builder builder) {
        url = builder.url;
    }

    public String getUrl() {
        return url;
    }

    public static final class Builder {
        public String url;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public QHttpRequest build() {
            return new QHttpRequest(this);
        }

    }

}
