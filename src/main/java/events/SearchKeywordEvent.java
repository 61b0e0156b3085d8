/*
 * Carries the keyword that MoreKeywordProvider posts on the EventBus.
 */
package events;

public class SearchKeywordEvent {
    public String keyword;

    public SearchKeywordEvent(String keyword){
        this.keyword = keyword;
    }
    public String getKeyword() {
        return keyword;
    }
}
