/*
 * Adds the token, a plain string under data, to BaseResponse's state and message.
 */
package cn.briroren.story.bean;

import com.xiaochushuo.base.entity.BaseResponse;

/**
 * The news token: {state:"200", message, data:"token"}.
 */
public class UCTokenBean extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
