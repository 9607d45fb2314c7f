/*
 * Read-only model of a sub-album's recipe page. Each row gives the recipe's name, the step count,
 * the editor's name, the like and collect counts, and an image id. A missing key leaves a field
 * null or zero.
 */
package cn.briroren.home.model.bean;

import java.util.List;

/**
 * One page of a sub-album's recipes:
 * {data:[{cid, name, stepCount, editname, likeCount, collectCount, imageid}]}.
 */
public class AlbumRecipeList {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        /**
         * The recipe id arrives under the key cid, not id.
         */
        private String cid;
        private String name;
        private int stepCount;
        private String editname;
        private int likeCount;
        private int collectCount;
        /**
         * The lowercase imageid matches the JSON key.
         */
        private String imageid;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public int getStepCount() {
            return stepCount;
        }

        public String getEditname() {
            return editname;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public String getImageid() {
            return imageid;
        }
    }
}
