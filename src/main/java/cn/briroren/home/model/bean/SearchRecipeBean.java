/*
 * Read-only search result rows beside BaseResponse's state and message. Each row has a string id,
 * the name, the author's name, an image id, the collect and like counts, and a video flag.
 */
package cn.briroren.home.model.bean;

import com.xiaochushuo.base.entity.BaseResponse;

import java.util.List;

/**
 * Answer of the recipe search: state "200" with the recipes found.
 */
public class SearchRecipeBean extends BaseResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        /**
         * The author's name arrives as authorname here, where the collection rows use author.
         */
        private String authorname;
        private String imageid;
        private int collectCount;
        private int likeCount;
        private boolean hasVideo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAuthorname() {
            return authorname;
        }

        public String getImageid() {
            return imageid;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public boolean isHasVideo() {
            return hasVideo;
        }
    }
}
