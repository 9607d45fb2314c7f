/*
 * Event that carries a new search keyword, plus a flag telling whether the keyword came from the
 * keyword lists.
 */
package cn.briroren.support.event;

/**
 * 修改搜索框的关键词
 */

public class UpdateSearchViewKeywordEvent {

    private String keyword;

    /**
     * Stays false when the one-argument constructor is used.
     */
    private boolean isFromKeywordLists = false;

    public UpdateSearchViewKeywordEvent(String keyword) {
        this.keyword = keyword;
    }

    public UpdateSearchViewKeywordEvent(String keyword, boolean isFromKeywordLists) {
        this.keyword = keyword;
        this.isFromKeywordLists = isFromKeywordLists;
    }

    public boolean isFromKeywordLists() {
        return isFromKeywordLists;
    }

    public void setFromKeywordLists(boolean fromKeywordLists) {
        isFromKeywordLists = fromKeywordLists;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
