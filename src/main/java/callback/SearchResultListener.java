/*
 * Callback that hands a list of SearchVideoBean results to its receiver.
 */
package callback;

import com.telvario.magic.bean.SearchVideoBean;

import java.util.List;

public interface SearchResultListener {
    void onSearchResult(List<SearchVideoBean> list);
}
