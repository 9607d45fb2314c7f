package cn.briroren.classify.bean;

import com.xiaochushuo.base.entity.BaseResponse;

/**
 * Answer type of a HomeApi call whose fields nothing reads.
 */
public class NativeAnHuBean extends BaseResponse {
}
