/*
 * Supplies the layout and the loading and load-failed view ids for a list adapter's load-more
 * footer.
 */
package dialog;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.telvario.common.R;

public class CustomLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.view_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.view_load_fail;
    }

    @Override
    public int getLoadEndViewId() {
        // No view id is given for the load-end state.
        return 0;
    }
}
