/*
 * Read-only holder for the account id, session and enabled flag, filled by field name from a login
 * answer's data object.
 */
package cn.briroren.collection.model.bean;

/**
 * The account a login answers with; enabled is 1 for an account that may log in.
 */
public class LoginBean {
    private String id;
    private String session;
    private int enabled;

    public String getId() {
        return id;
    }

    public String getSession() {
        return session;
    }

    public int getEnabled() {
        return enabled;
    }
}
