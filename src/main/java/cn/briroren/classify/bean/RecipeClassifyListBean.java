/*
 * Holds one page of recipes, each with its author nickname and its counts in nested objects. The
 * field names mirror the JSON keys shown above.
 */
package cn.briroren.classify.bean;

import com.xiaochushuo.base.entity.BaseResponse;

import java.util.List;

/**
 * One page of a category's recipes: {state:"200", message, list:[{id, name, imageid,
 * user:{nickname}, infos:{collectionCount, likeCount, hasVideo}}]}.
 */
public class RecipeClassifyListBean extends BaseResponse {
    /**
     * Stays null when the answer carries no list key.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String imageid;
        private UserBean user;
        /**
         * user and infos are separate nested objects; either one stays null when its key is
         * absent.
         */
        private InfosBean infos;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageid() {
            return imageid;
        }

        public UserBean getUser() {
            return user;
        }

        public InfosBean getInfos() {
            return infos;
        }

        public static class UserBean {
            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }

        public static class InfosBean {
            /**
             * The counts are ints here, while RecipeDetailAttachBean carries them as strings.
             */
            private int collectionCount;
            private int likeCount;
            private boolean hasVideo;

            public int getCollectionCount() {
                return collectionCount;
            }

            public int getLikeCount() {
                return likeCount;
            }

            /**
             * The getter name keeps the Has of the field, so it is isHasVideo, not hasVideo.
             */
            public boolean isHasVideo() {
                return hasVideo;
            }
        }
    }
}
