/*
 * Adds the logged-in account, under data, to the common fields of BaseResponse.
 */
package cn.briroren.collection.model.bean;

import com.xiaochushuo.base.entity.BaseResponse;

/**
 * Answer to a login with phone and code: {state, message, data:{id, session, enabled}}.
 */
public class LoginResultBean extends BaseResponse {
    private LoginBean data;

    public LoginBean getData() {
        return data;
    }
}
