package app.util2;

import android.text.TextUtils;

public class PageTracker {

    public int offset = 0;
    public int pageSize;
    public boolean noMore = false;
    public String lastKey = "";


    public PageTracker() {
        this(20);
    }

    public PageTracker(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getLastKey() {
        return lastKey;
    }

    public String getPageSizeString() {
        return String.valueOf(pageSize);
    }

    public Boolean isFirstPage() {
        return offset == 0;
    }

    public Boolean isNoMore() {
        return noMore;
    }

    public void reset() {
        this.offset = 0;
        this.noMore = false;
    }

    /**
     * With pageSize 20, offsets go 0, 20, 40. A null or empty key sets noMore, and later calls are
     * ignored. reset() clears offset and noMore.
     */
    public void onPageLoaded(String key) {
        if (noMore) {
            return;
        }
        lastKey = key;
        if (TextUtils.isEmpty(lastKey)) {
            noMore = true;
        } else {
            offset = offset + pageSize;
        }
    }
}
