/*
 * Adds one album's details to BaseResponse. The details hold the album name, the author's nickname
 * and the description. The recipes come as RecipeListBean rows with id, name, video flag and image
 * id. details stays null when the answer has no details object, so readers check it before going
 * deeper.
 */
package cn.briroren.home.model.bean;

import com.xiaochushuo.base.entity.BaseResponse;

import java.util.List;

/**
 * One album: {state:"200", message, details:{name, usernickname, description,
 * recipeList:[{id, name, hasVideo, imageid}]}}.
 */
public class RecipeAlbumDetailBean extends BaseResponse {
    private DetailsBean details;

    public DetailsBean getDetails() {
        return details;
    }

    public static class DetailsBean {
        private String name;
        private String usernickname;
        private String description;
        /**
         * Null rather than empty when the JSON has no recipeList key.
         */
        private List<RecipeListBean> recipeList;

        public String getName() {
            return name;
        }

        public String getUsernickname() {
            return usernickname;
        }

        public String getDescription() {
            return description;
        }

        public List<RecipeListBean> getRecipeList() {
            return recipeList;
        }

        public static class RecipeListBean {
            private String id;
            private String name;
            /**
             * false when the key is missing.
             */
            private boolean hasVideo;
            private String imageid;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isHasVideo() {
                return hasVideo;
            }

            public String getImageid() {
                return imageid;
            }
        }
    }
}
