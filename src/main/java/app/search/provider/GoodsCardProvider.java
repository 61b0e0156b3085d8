/*
 * Binds a goods search result: image or placeholder, name, description, optional tag, current
 * price and a struck-through original price. There are two click paths. The play button hands the
 * goods id to the GoodsClickListener from the constructor, while the rest of the row opens the
 * goods detail web page through AppRouter. A payload rebind only toggles the divider line.
 */
package app.search.provider;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.image.ImageLoader2;
import app.router2.AppRouter;
import callback.GoodsClickListener;
import listener.DebouncedClickListener;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchBaseBean;
import com.telvario.magic.bean.SearchGoodsBean;

import java.util.List;

public class GoodsCardProvider extends BaseItemProvider<SearchBaseBean<SearchGoodsBean>, BaseViewHolder> {
    /**
     * May be null; the play click checks it before each call.
     */
    public GoodsClickListener listener;

    public GoodsCardProvider(GoodsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SearchBaseBean<SearchGoodsBean> item, int position) {
        final SearchGoodsBean goods=item.getT();
        ImageView ivGoods=helper.getView(R.id.ivGoods);
        if (TextUtils.isEmpty(goods.getMallGoodsEspImg())) {
            ivGoods.setImageResource(R.drawable.bg_default_holder);
        } else {
            ImageLoader2.loadPlaceholder(mContext, ivGoods, goods.getMallGoodsEspImg());
        }
        helper.setText(R.id.tvTitle, goods.getMallGoodsName());
        helper.setText(R.id.tvDesc, goods.getMallGoodsDes());
        //商品标签
        if (TextUtils.isEmpty(goods.getMallGoodsLabel())) {
            // setGone with false hides the tag; the other branch makes it visible again because
            // recycled rows may carry the hidden state.
            helper.setGone(R.id.tvTag, false);
        } else {
            helper.setVisible(R.id.tvTag, true);
            helper.setText(R.id.tvTag, goods.getMallGoodsLabel());
        }
        //商品现价
        helper.setText(R.id.tvCurrentPrice, String.valueOf(goods.getPerPrice()));
        //原价
        TextView tvOriginalPrice = helper.getView(R.id.tvOriginalPrice);
        // OR-ing keeps the paint's existing flags and adds the strike-through.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //给文字加上中划线
        // The original price is appended after the currency sign as returned, with no formatting.
        tvOriginalPrice.setText("¥" + goods.getOriPrice());
        // Unlike the row click, this listener is not debounced.
        helper.getView(R.id.item_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getListener(GoodsCardProvider.this) != null) {
                    getListener(GoodsCardProvider.this).onGoodsClick(goods.getMallGoodsId());
                }
            }
        });
        helper.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                AppRouter.openNewMallWeb("goodsDetailAddr", goods.getMallGoodsId());
            }
        });
    }

    @Override
    public void convertPayloads(@NonNull BaseViewHolder helper, SearchBaseBean<SearchGoodsBean> item, int position, @NonNull List<Object> payloads) {
        // The divider is shown for every position except payloads.size() - 1; for example, with 3
        // payloads, position 2 hides the line and positions 0 and 1 show it.
        boolean showDivider = position != payloads.size() - 1;
        helper.setGone(R.id.line, showDivider);
    }

    /**
     * Static accessor used by the anonymous click listener.
     */
    public static GoodsClickListener getListener(GoodsCardProvider provider) {
        return provider.listener;
    }

    @Override
    public int viewType() {
        // View types in these providers are 1, 4, 6, 7, 998 and 999, one per provider.
        return 4;
    }

    @Override
    public int layout() {
        return R.layout.search_goods_item;
    }
}
