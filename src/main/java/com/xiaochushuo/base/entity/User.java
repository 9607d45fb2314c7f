/*
 * Holds the logged-in user's id, session and mobile number as a greenDAO entity that can store
 * itself through the app's shared DaoSession.
 */
package com.xiaochushuo.base.entity;

import com.xiaochushuo.base.manager.DataCacheManager;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * The logged-in user. The user id is unique: logging in again replaces the row.
 */
@Entity
public class User {
    @Id(autoincrement = true)
    private Long id;
    @Unique
    private String userId;
    /**
     * HttpManager sends this value as the "session" header on every request while the user is
     * logged in.
     */
    private String session;
    private String mobile;

    /**
     * Saves this user, or replaces the stored row of the same user id, in the app's database.
     */
    public void insertOrReplace() {
        // Writes with INSERT OR REPLACE, so a stored row with the same USER_ID is deleted and this
        // one takes its place. The new row id is copied into this object.
        DataCacheManager.getInstance().getDaoSession().getUserDao().insertOrReplace(this);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
