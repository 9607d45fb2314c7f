package cn.briroren.collection.model.bean;

import com.xiaochushuo.base.entity.BaseResponse;

/**
 * Answer to a request for a login code: {state:"0", message} when the code was sent.
 */
public class VerifyCodeBean extends BaseResponse {
}
