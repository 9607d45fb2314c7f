/*
 * Two nested levels: groups, each with a name, and within each group its tags.
 */
package cn.briroren.classify.bean;

import com.xiaochushuo.base.entity.BaseResponse;

import java.util.List;

/**
 * The category groups and their tags: {state:"200", message, list:[{name, list:[{id, name, imageid}]}]}.
 */
public class RecipeTypeTagBean extends BaseResponse {
    /**
     * Stays null when the answer has no list key.
     */
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * The X suffix separates this outer group type from the inner ListBean of tags.
     */
    public static class ListBeanX {
        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A tag with its id, name and image id.
         */
        public static class ListBean {
            private String id;
            private String name;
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
}
