package paging;

/**
 * The page a list screen asks for next: pages count from the first page number, and a refresh
 * starts again from it.
 */
public class PagingHelper {

    private final int firstPage;
    private final int pageSize;
    private int pageNum;

    /** Pages of 10 from page 1. */
    public PagingHelper() {
        this(1, 10);
    }

    public PagingHelper(int firstPage, int pageSize) {
        this.firstPage = firstPage;
        this.pageSize = pageSize;
        this.pageNum = firstPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isFirstPage() {
        return pageNum == firstPage;
    }

    public void nextPage() {
        pageNum++;
    }

    public void reset() {
        pageNum = firstPage;
    }
}
