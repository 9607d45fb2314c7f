/*
 * One bean serves two answer shapes. Which of list and data is filled depends on the call, and the
 * other stays null.
 */
package cn.briroren.classify.bean;

import com.xiaochushuo.base.entity.BaseResponse;

import java.util.List;

/**
 * Recipes of a list. The hot recipes come as {state:"0", data:[...]}, the recipes by type as
 * {state:"200", list:[...]}; each recipe is {id, name, authorname, imageid, hasVideo, collectCount,
 * likeCount}.
 */
public class RecommendRecipeListBean extends BaseResponse {
    /**
     * Filled by the recipes-by-type answer.
     */
    private List<ListBean> list;
    /**
     * Filled by the hot recipes answer.
     */
    private List<ListBean> data;

    public List<ListBean> getList() {
        return list;
    }

    public List<ListBean> getData() {
        return data;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String authorname;
        private String imageid;
        private boolean hasVideo;
        /**
         * The key is collectCount here, unlike collectionCount in the other recipe beans.
         */
        private int collectCount;
        private int likeCount;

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

        public boolean isHasVideo() {
            return hasVideo;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public int getLikeCount() {
            return likeCount;
        }
    }
}
