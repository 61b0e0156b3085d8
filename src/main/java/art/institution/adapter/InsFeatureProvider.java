package art.institution.adapter;

import android.text.Html;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.InstitutionDetailItem;

import artitem.OrgDescItem;

import mvvm.base.SimpleItemProvider;

/**
 * The school's picture-and-text description row (TYPE_GRAPHIC_INFO): its HTML shown as text.
 */
public class InsFeatureProvider extends SimpleItemProvider<OrgDescItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return InstitutionDetailItem.TYPE_GRAPHIC_INFO;
    }

    @Override
    public int layout() {
        return R.layout.art_item_ins_detail_feature;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OrgDescItem data, int position) {
        helper.setText(R.id.tv_desc, Html.fromHtml(data.desc, Html.FROM_HTML_MODE_COMPACT));
    }
}
