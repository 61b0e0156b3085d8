/*
 * Declares requests for a page range or for one novelId, each given a PageListener.
 */
package app.listener;

public interface PageLoader {
    void requestRange(int page, int limit, PageListener listener);
    void requestPage(int novelId, PageListener listener);
}
