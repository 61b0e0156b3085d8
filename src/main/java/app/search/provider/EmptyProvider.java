/*
 * Supplies a view type, 999, whose rows show only the placeholder layout; convert binds nothing,
 * so the inflated view is shown as it is.
 */
package app.search.provider;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchBaseBean;

public class EmptyProvider extends BaseItemProvider<SearchBaseBean, BaseViewHolder> {
    @Override
    public void convert(@NonNull BaseViewHolder helper, SearchBaseBean item, int position) {
    }

    @Override
    public int viewType() {
        return 999;
    }

    @Override
    public int layout() {
        return R.layout.layout_coordinator_placeholder;
    }
}
