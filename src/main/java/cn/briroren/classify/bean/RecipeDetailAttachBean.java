/*
 * Holds a recipe's counts and its collected state, nested under info.
 */
package cn.briroren.classify.bean;

import com.xiaochushuo.base.entity.BaseResponse;

/**
 * A recipe's counts and whether the user collected it:
 * {state:"200", message, info:{collectionCount, likeCount, collected}}.
 */
public class RecipeDetailAttachBean extends BaseResponse {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * The counts are strings here, unlike the int counts in the list beans.
         */
        private String collectionCount;
        private String likeCount;
        private boolean collected;

        public String getCollectionCount() {
            return collectionCount;
        }

        /**
         * This is the bean's only setter, so the collection count is the one value a holder can
         * change after parsing.
         */
        public void setCollectionCount(String collectionCount) {
            this.collectionCount = collectionCount;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public boolean isCollected() {
            return collected;
        }
    }
}
