/*
 * Holds only the ids of the related recipes.
 */
package cn.briroren.classify.bean;

import java.util.List;

/**
 * The recipes related to one recipe: {list:[{id}]}.
 */
public class RelatedRecipe {
    private List<RecipeBean> list;

    public List<RecipeBean> getList() {
        return list;
    }

    public static class RecipeBean {
        /**
         * The only field carried per related recipe.
         */
        private String id;

        public String getId() {
            return id;
        }
    }
}
