/*
 * One type for both kinds of row, so a multi-type adapter can lay out titles and tags in a single
 * list.
 */
package cn.briroren.classify.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the categories grid: a group title (type 0) or one tag of the group (type 1).
 */
public class RecipeTagAdapterBean implements MultiItemEntity {
    private final int type;
    private String title;
    private RecipeTypeTagBean.ListBeanX.ListBean bean;

    /**
     * A title row leaves bean null.
     */
    public RecipeTagAdapterBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    /**
     * A tag row leaves title null. The type is not checked against the constructor used, so
     * callers must pass 0 or 1 to match.
     */
    public RecipeTagAdapterBean(int type, RecipeTypeTagBean.ListBeanX.ListBean bean) {
        this.type = type;
        this.bean = bean;
    }

    public String getTitle() {
        return title;
    }

    public RecipeTypeTagBean.ListBeanX.ListBean getBean() {
        return bean;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
