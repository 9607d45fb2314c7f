/*
 * Holds the hot categories, each with an id, a name and an image id.
 */
package cn.briroren.classify.bean;

import java.util.List;

/**
 * The hot categories on the search page: {data:[{id, name, imageid}]}.
 */
public class HotClassify {
    /**
     * Stays null when the answer has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        /**
         * Kept as text, just as in the other recipe beans.
         */
        private String imageid;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageid() {
            return imageid;
        }
    }
}
