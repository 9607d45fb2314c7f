/*
 * Set once in the constructor and only read after that; the keyword may be null.
 */
package cn.briroren.support.event;

/**
 * The keyword typed in the search box, for the suggestion list.
 */
public class UpdateSearchKeywordListEvent {

    private String keyword;

    public UpdateSearchKeywordListEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
