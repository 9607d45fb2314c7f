/*
 * Holds one saved search keyword as a greenDAO entity, which HistorySearchBeanDao maps to a table
 * whose NAME column is unique.
 */
package com.xiaochushuo.base.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A search keyword the user typed. The name is unique: saving a keyword again replaces its
 * row, so it moves up the list by its new update time instead of standing twice.
 */
@Entity
public class HistorySearchBean {
    /**
     * Stays null until the row is inserted. The database then assigns the id and greenDAO copies
     * it back here.
     */
    @Id(autoincrement = true)
    private Long id;
    @Unique
    private String name;
    /**
     * Sort key for the history list. It is a primitive, so it is stored as 0 when never set.
     */
    private long updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
