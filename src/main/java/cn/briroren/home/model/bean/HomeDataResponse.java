/*
 * Adds the featured albums to BaseResponse's state and message. Each ListBean holds the album's
 * string id, name, recipe count and image id, using the lowercase JSON names.
 */
package cn.briroren.home.model.bean;

import com.xiaochushuo.base.entity.BaseResponse;

import java.util.List;

/**
 * The home tab's featured albums: {state:"0", message, list:[{id, name, recipeCount, imageid}]}.
 */
public class HomeDataResponse extends BaseResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private int recipeCount;
        private String imageid;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getRecipeCount() {
            return recipeCount;
        }

        public String getImageid() {
            return imageid;
        }
    }
}
