/*
 * Supplies the row for TYPE_NONE items in the institution detail list by inflating art_item_none.
 */
package art.institution.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.InstitutionDetailItem;

import mvvm.base.SimpleItemProvider;

public class InstitutionEmptyAdapter extends SimpleItemProvider<InstitutionDetailItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return InstitutionDetailItem.TYPE_NONE;
    }

    @Override
    public int layout() {
        return R.layout.art_item_none;
    }


    /**
     * Nothing is bound, so the inflated layout is shown unchanged for every item.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, InstitutionDetailItem data, int position) {

    }
}
