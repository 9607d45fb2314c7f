/*
 * Holds one share link template for each content type, filled by field name. Each getter returns
 * its template as stored, which may be null or empty. Filling in the id is left to the caller.
 */
package cn.briroren.support.entity;

/**
 * Share link templates by content type, each with an "{id}" placeholder; an empty one means the
 * built-in link of ShareUtil.
 */
public class ShareUrl {
    private String recipe;
    private String collectionsort;
    private String talk;
    private String talktopic;
    private String onlineteach;
    private String teachalbum;
    private String article;

    public String getRecipe() {
        return recipe;
    }

    public String getCollectionsort() {
        return collectionsort;
    }

    public String getTalk() {
        return talk;
    }

    public String getTalktopic() {
        return talktopic;
    }

    public String getOnlineteach() {
        return onlineteach;
    }

    public String getTeachalbum() {
        return teachalbum;
    }

    public String getArticle() {
        return article;
    }
}
