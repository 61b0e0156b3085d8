/*
 * Binds the promotion row of the institution detail list.
 */
package art.institution.adapter;

import com.telvario.base.network.ServerConfig;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.InstitutionDetailItem;

import app.image.ImageLoader2;
import mvvm.base.SimpleItemProvider;

/**
 * 优惠活动
 */
public class InsPromoteAdapter extends SimpleItemProvider<InstitutionDetailItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return InstitutionDetailItem.TYPE_PROMOTE;
    }

    @Override
    public int layout() {
        return R.layout.art_item_ins_detail_promote;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InstitutionDetailItem data, int position) {
        // Every bind loads the same fixed image address, resolved through ServerConfig and fitted
        // to 100 by 100, and sets the same fixed title. The item passed in is never read, so every
        // row of this type looks alike.
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        ImageLoader2.loadFit(iv_cover.getContext(), iv_cover, ServerConfig.resolve("https://img0.baidu.com/it/u=1713396926,1625690359&fm=26&fmt=auto&gp=0.jpg"), 100, 100);
        helper.setText(R.id.title, "3-14周岁青少年口才0元试听新年福利5800课程券资格…");
    }
}
