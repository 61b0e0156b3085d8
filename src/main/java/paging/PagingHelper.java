package paging;

/**
 * Page counter of a paged list: the page to ask for next (from 1) and the page size. A screen
 * resets it for a new query, asks for getPageNum(), and calls nextPage() after a page arrived.
 */
public class PagingHelper {
    public static final int FIRST_PAGE = 1;

    public int pageNum = FIRST_PAGE;
    public int pageSize = 10;

    public void reset() {
        pageNum = FIRST_PAGE;
    }

    public boolean isFirstPage() {
        return pageNum == FIRST_PAGE;
    }

    public void nextPage() {
        pageNum++;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }
}
