/*
 * Adds the suggested keywords, as plain strings, to BaseResponse's state and message.
 */
package cn.briroren.home.model.bean;

import com.xiaochushuo.base.entity.BaseResponse;

import java.util.List;

/**
 * Suggestions for a typed keyword: {state:"200", message, list:["..."]}.
 */
public class SearchKeywordListBean extends BaseResponse {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
