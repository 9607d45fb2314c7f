/*
 * Holds one collected recipe as a greenDAO entity, which RecipeCollectBeanDao maps to a table with
 * a unique RECIPE_ID column. It keeps the title, author, image id and video flag shown with the
 * recipe, plus an update time.
 */
package com.xiaochushuo.base.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A recipe collected on this device. The recipe id is unique: collecting it again replaces its row.
 */
@Entity
public class RecipeCollectBean {
    /**
     * Stays null until the row is inserted. An insert-or-replace on a recipe id already stored
     * removes the old row, so the id can change.
     */
    @Id(autoincrement = true)
    private Long id;
    @Unique
    private String recipeId;
    private String recipeTitle;
    private String author;
    private String imageId;
    /**
     * A primitive, so false when unset. It is stored as 0 or 1 in a NOT NULL column.
     */
    private boolean isHasVideo;
    /**
     * Time of the latest collect. It is a primitive, so 0 when never set.
     */
    private long updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public String getRecipeTitle() {
        return recipeTitle;
    }

    public void setRecipeTitle(String recipeTitle) {
        this.recipeTitle = recipeTitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public boolean getIsHasVideo() {
        return isHasVideo;
    }

    public void setIsHasVideo(boolean isHasVideo) {
        this.isHasVideo = isHasVideo;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
