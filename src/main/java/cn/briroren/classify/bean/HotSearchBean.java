/*
 * Plain holder of the keyword strings; unlike most beans here, it carries no status fields.
 */
package cn.briroren.classify.bean;

import java.util.List;

/**
 * The hot search keywords: {list:["..."]}.
 */
public class HotSearchBean {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
