/*
 * Binds one shop search result row: the shop logo and name, an area that opens the shop page, and
 * up to three goods slots, each with an image, a current price, a struck-through original price
 * and a tap that opens that goods page. convert does all of this on every full bind. It resets
 * each goods slot before filling it, so a recycled row keeps nothing from its previous shop.
 * convertPayloads only sets the view with id view from the position and the payload count.
 * Navigation goes through AppRouter.openNewMallWeb with a page key and an id.
 */
package app.search.provider;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchBaseBean;
import com.telvario.magic.bean.SearchChantBean;
import com.telvario.magic.bean.SearchGoodsBean;

import java.util.List;

import app.image.ImageLoader2;
import app.router2.AppRouter;
import listener.DebouncedClickListener;

/**
 * Handles SearchBaseBean wrappers whose getT() payload is a SearchChantBean, and loads images with
 * the inherited mContext.
 */
public class ChantItemProvider extends BaseItemProvider<SearchBaseBean<SearchChantBean>, BaseViewHolder> {
    @Override
    public int viewType() {
        // The adapter picks a provider by this key, so it has to differ from the other providers
        // here, which use 2, 3 and 997.
        return 5;
    }

    @Override
    public int layout() {
        return R.layout.item_search_chant;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SearchBaseBean<SearchChantBean> searchBaseBean, int position) {
        final SearchChantBean chant = searchBaseBean.getT();
        ImageView ivLogo = baseViewHolder.getView(R.id.iv_logo);

        // An empty or null logo URL shows the bundled default image and starts no load.
        if (TextUtils.isEmpty(chant.getLogoImg())) {
            ivLogo.setImageResource(R.drawable.icon_img_default);
        } else {
            ImageLoader2.loadPlaceholder(mContext, ivLogo, chant.getLogoImg());
        }
        baseViewHolder.setText(R.id.tv_name, chant.getName());
        // The ll_baby_bag area opens the shop page through the shopHomeAddr key with this shop's
        // id.
        baseViewHolder.getView(R.id.ll_baby_bag).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                AppRouter.openNewMallWeb("shopHomeAddr", chant.getId());

            }
        });
        TextView tvGoodsPer1 = baseViewHolder.getView(R.id.tv_original_price_1);
        TextView tvGoodsPer2 = baseViewHolder.getView(R.id.tv_original_price_2);
        TextView tvGoodsPer3 = baseViewHolder.getView(R.id.tv_original_price_3);

        // OR-ing in the strike-through bit keeps the paint's other flags, and repeat binds are
        // harmless because setting the bit twice changes nothing.
        tvGoodsPer1.getPaint().setFlags(tvGoodsPer1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvGoodsPer2.getPaint().setFlags(tvGoodsPer2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvGoodsPer3.getPaint().setFlags(tvGoodsPer3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Goods fill the slots in reverse order: list index 2 goes to slot 1, index 1 to slot 2
        // and index 0 to slot 3. A two-item list fills only slots 2 and 3, and a null or empty
        // list fills none. All three slots are emptied first (a null URL also drops a load still
        // on its way), so a slot that is not reached shows no goods, no prices and opens nothing.
        ImageLoader2.loadPlaceholder(mContext, baseViewHolder.getView(R.id.iv_goods_logo_1), null);
        baseViewHolder.setText(R.id.tv_new_price_1, "").setText(R.id.tv_original_price_1, "").setOnClickListener(R.id.iv_goods_logo_1, null);
        ImageLoader2.loadPlaceholder(mContext, baseViewHolder.getView(R.id.iv_goods_logo_2), null);
        baseViewHolder.setText(R.id.tv_new_price_2, "").setText(R.id.tv_original_price_2, "").setOnClickListener(R.id.iv_goods_logo_2, null);
        ImageLoader2.loadPlaceholder(mContext, baseViewHolder.getView(R.id.iv_goods_logo_3), null);
        baseViewHolder.setText(R.id.tv_new_price_3, "").setText(R.id.tv_original_price_3, "").setOnClickListener(R.id.iv_goods_logo_3, null);
        // More than two goods means index 2 exists; only indices 0 to 2 are ever read, so goods
        // past the third are not shown.
        if (chant.getChantGoodsList() != null && chant.getChantGoodsList().size() > 2) {
            final SearchGoodsBean searchGoodsBean = chant.getChantGoodsList().get(2);
            ImageView ivGoodsLogo1 = baseViewHolder.getView(R.id.iv_goods_logo_1);

            // Each goods image uses the same empty-URL fallback as the shop logo.
            if (TextUtils.isEmpty(searchGoodsBean.getMallGoodsEspImg())) {

                ivGoodsLogo1.setImageResource(R.drawable.icon_img_default);

            } else {
                ImageLoader2.loadPlaceholder(mContext, ivGoodsLogo1, searchGoodsBean.getMallGoodsEspImg());
            }
            // The prices are joined to the ¥ sign as they are, with no number formatting, so
            // whatever getPerPrice and getOriPrice return is shown directly.
            baseViewHolder.setText(R.id.tv_new_price_1, "¥" + searchGoodsBean.getPerPrice());
            tvGoodsPer1.setText("¥" + searchGoodsBean.getOriPrice());
            // The listener captures this slot's own final bean, so each slot opens the goods it
            // shows, and it replaces the null listener set during the reset.
            ivGoodsLogo1.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    AppRouter.openNewMallWeb("goodsDetailAddr", searchGoodsBean.getMallGoodsId());
                }
            });
        }
        // Slot 2 takes index 1 whenever the list holds at least two goods.
        if (chant.getChantGoodsList() != null && chant.getChantGoodsList().size() > 1) {
            final SearchGoodsBean searchGoodsBean = chant.getChantGoodsList().get(1);
            ImageView ivGoodsLogo2 = baseViewHolder.getView(R.id.iv_goods_logo_2);
            if (TextUtils.isEmpty(searchGoodsBean.getMallGoodsEspImg())) {

                ivGoodsLogo2.setImageResource(R.drawable.icon_img_default);

            } else {
                ImageLoader2.loadPlaceholder(mContext, ivGoodsLogo2, searchGoodsBean.getMallGoodsEspImg());
            }
            baseViewHolder.setText(R.id.tv_new_price_2, "¥" + searchGoodsBean.getPerPrice());
            tvGoodsPer2.setText("¥" + searchGoodsBean.getOriPrice());

            ivGoodsLogo2.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    AppRouter.openNewMallWeb("goodsDetailAddr", searchGoodsBean.getMallGoodsId());
                }
            });
        }
        // Slot 3 takes index 0, so any non-empty list fills this slot; e.g. a single good fills
        // slot 3 alone, and slots 1 and 2 stay blank.
        if (chant.getChantGoodsList() != null && chant.getChantGoodsList().size() > 0) {
            final SearchGoodsBean searchGoodsBean = chant.getChantGoodsList().get(0);
            ImageView ivGoodsLogo3 = baseViewHolder.getView(R.id.iv_goods_logo_3);

            if (TextUtils.isEmpty(searchGoodsBean.getMallGoodsEspImg())) {

                ivGoodsLogo3.setImageResource(R.drawable.icon_img_default);

            } else {
                ImageLoader2.loadPlaceholder(mContext, ivGoodsLogo3, searchGoodsBean.getMallGoodsEspImg());
            }
            baseViewHolder.setText(R.id.tv_new_price_3, "¥" + searchGoodsBean.getPerPrice());
            tvGoodsPer3.setText("¥" + searchGoodsBean.getOriPrice());

            ivGoodsLogo3.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    AppRouter.openNewMallWeb("goodsDetailAddr", searchGoodsBean.getMallGoodsId());
                }
            });
        }
    }

    @Override
    public void convertPayloads(@NonNull BaseViewHolder helper, SearchBaseBean<SearchChantBean> item, int position, @NonNull List<Object> payloads) {
        // The flag passed for R.id.view is false only when position equals payloads.size() - 1;
        // e.g. with 4 payloads, position 3 gets false and positions 0 to 2 get true.
        helper.setGone(R.id.view, position != payloads.size() - 1);
    }

}
