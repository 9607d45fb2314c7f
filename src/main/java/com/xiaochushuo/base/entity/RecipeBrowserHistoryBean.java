/*
 * Holds one opened recipe as a greenDAO entity: the recipe's id, title, author, image id, counts
 * and video flag as they were shown when it was opened, plus the time it was last opened.
 * RecipeBrowserHistoryBeanDao maps it to a table with a unique RECIPE_ID column.
 */
package com.xiaochushuo.base.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A recipe the user opened. The recipe id is unique: opening a recipe again replaces its row
 * with the new update time.
 */
@Entity
public class RecipeBrowserHistoryBean {
    /**
     * Stays null until the row is inserted. An insert-or-replace on a recipe id already stored
     * deletes the old row and inserts a new one, so the id can change.
     */
    @Id(autoincrement = true)
    private Long id;
    @Unique
    private String recipeId;
    private String title;
    private String author;
    private String recipeImgId;
    /**
     * The counts and the flag are primitives, so they default to 0 and false when never set, and
     * the DAO always stores them in NOT NULL columns.
     */
    private int collectedNum;
    private int praiseNum;
    /**
     * The getter is named getIsHasVideo, and the DAO calls it by that name.
     */
    private boolean isHasVideo;
    /**
     * Time of the latest opening. It is a primitive, so 0 when never set.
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getRecipeImgId() {
        return recipeImgId;
    }

    public void setRecipeImgId(String recipeImgId) {
        this.recipeImgId = recipeImgId;
    }

    public int getCollectedNum() {
        return collectedNum;
    }

    public void setCollectedNum(int collectedNum) {
        this.collectedNum = collectedNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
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
