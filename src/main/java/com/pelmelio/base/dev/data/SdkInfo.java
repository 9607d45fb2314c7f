/*
 * Holds a channel and a version in final fields. The nested Builder collects the values, and
 * build() copies them in. A field left unset on the builder is null in the result.
 */
package com.pelmelio.base.dev.data;

public class SdkInfo {



    public final String channel;
    public final String version;

    public SdkInfo(final Builder builder) {
        channel = builder.channel;
        version = builder.version;
    }

    public String getChannel() {
        return channel;
    }

    public String getVersion() {
        return version;
    }

    public static final class Builder {
        public String channel;
        public String version;

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        /**
         * Each call makes a new SdkInfo, so later setter calls on this builder don't change
         * objects already built.
         */
        public SdkInfo build() {
            return new SdkInfo(this);
        }
    }

}
