package com.norvabex.unionsdk;

/**
 * Stand-in for the union SDK's slot request: code id, ad count and ad type.
 */
public class QiSlot {
    public final String codeId;
    public final int count;
    public final int adType;

    private QiSlot(Builder builder) {
        codeId = builder.codeId;
        count = builder.count;
        adType = builder.adType;
    }

    public static class Builder {
        private String codeId;
        private int count = 1;
        private int adType;

        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder adType(int adType) {
            this.adType = adType;
            return this;
        }

        public QiSlot build() {
            return new QiSlot(this);
        }
    }
}
