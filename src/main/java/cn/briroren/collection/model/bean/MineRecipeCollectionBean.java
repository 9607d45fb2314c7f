/*
 * Nests one page as data.list of ListBean rows, with setters so the page can also be built in
 * code. RecipeCollectionModel fills this type through Gson from a map with the same keys. Each
 * field name therefore has to match both the server's JSON and that map.
 */
package cn.briroren.collection.model.bean;

import com.xiaochushuo.base.entity.BaseResponse;

import java.util.List;

/**
 * One page of collected recipes: {state:"200", data:{list:[{id, name, author, imageid, hasVideo}]}},
 * from the server, or built from the local collections while logged out.
 */
public class MineRecipeCollectionBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stays null when the JSON has no list key; the local answer always sets the key, using an
         * empty list when no rows match.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private String author;
            /**
             * The lowercase imageid is the JSON key, and renaming the field would leave it
             * unfilled from both sources.
             */
            private String imageid;
            /**
             * Filled from getIsHasVideo in the local answer; false when the key is missing.
             */
            private boolean hasVideo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getImageid() {
                return imageid;
            }

            public void setImageid(String imageid) {
                this.imageid = imageid;
            }

            public boolean isHasVideo() {
                return hasVideo;
            }

            public void setHasVideo(boolean hasVideo) {
                this.hasVideo = hasVideo;
            }
        }
    }
}
