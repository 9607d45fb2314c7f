package cn.briroren.home.model.bean;

import com.xiaochushuo.base.entity.BaseResponse;

/**
 * Answer type of a HomeApi call whose fields nothing reads.
 */
public class AupAppIdBean extends BaseResponse {
}
