package cn.briroren.collection.model.bean;

import com.xiaochushuo.base.entity.BaseResponse;

/**
 * Answer type of the one-key login calls, whose fields nothing reads.
 */
public class OneKeyLoginBean extends BaseResponse {
}
