/*
 * Binds search-result shop entries, each row showing a logo, a name, a link to the shop page and
 * up to three goods previews with current and struck-through original prices. setChants replaces
 * the backing list and refreshes all rows. onCreateViewHolder records the parent context, which
 * onBindViewHolder passes to the image loader. Taps go through AppRouter.openNewMallWeb with a
 * page key and an id: the detail link uses the shop id, and each preview image uses its goods id.
 * Every preview slot is either filled or explicitly cleared on each bind, because holders are
 * recycled between shops with different goods counts.
 */
package com.telvario.magic.ui.search.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchChantBean;
import com.telvario.magic.bean.SearchGoodsBean;

import app.router2.AppRouter;

import app.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import listener.DebouncedClickListener;

/**
 * 搜索结果-店铺列表 adapter
 */
public class ChantListAdapter extends BaseLoadAdapter {

    /**
     * Backing list; its size also decides which row hides the divider.
     */
    public List<SearchChantBean> chants = new ArrayList<>();

    public Context context;

    @Override
    public int getItemCount() {
        return chants == null ? 0 : chants.size();
    }

    public void setChants(List<SearchChantBean> chants) {
        // A null or empty result is ignored, leaving the previous shops displayed.
        if (chants == null || chants.size() <= 0){
            return;
        }

        this.chants.clear();
        this.chants.addAll(chants);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChantViewHolder viewHolder = (ChantViewHolder) holder;
        final SearchChantBean chant = chants.get(position);

        // Only the last row hides its divider. Since setChants refreshes every row, a row that
        // stops being last gets its divider back.
        if (position == chants.size() - 1){
            viewHolder.divider.setVisibility(View.GONE);

        }else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        // 设置logo
        if (TextUtils.isEmpty(chant.getLogoImg())) {
            // Missing logo URLs fall back to the default drawable, so a recycled row does not keep
            // another shop's logo.
            viewHolder.logoImage.setImageResource(R.drawable.ic_default_image);

        }else {
            ImageLoader2.loadPlaceholder(context, viewHolder.logoImage, chant.getLogoImg());
        }

        viewHolder.nameText.setText(chant.getName());

        //点击前往
        viewHolder.detailView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Opens the shop home page, keyed by the shop id.
                AppRouter.openNewMallWeb("shopHomeAddr", chant.getId());
            }
        });

        // 商品按照 3, 2, 1 的顺序排列
        if (chant.getChantGoodsList() != null && chant.getChantGoodsList().size() > 2){
            // Index 2 exists only when the list has at least three entries. It goes into the
            // holder's third slot, which is bound to the view with id iv_goods_1, so the list
            // order appears reversed across the row.
            final SearchGoodsBean goods = chant.getChantGoodsList().get(2);

            if (TextUtils.isEmpty(goods.getMallGoodsEspImg())){
                viewHolder.thirdGoodsImage.setImageResource(R.drawable.ic_default_image);

            }else {
                ImageLoader2.loadPlaceholder(context, viewHolder.thirdGoodsImage, goods.getMallGoodsEspImg());
            }

            // Prices are concatenated after the yuan sign exactly as the bean returns them, with
            // no number formatting.
            viewHolder.thirdPerPrice.setText("¥" + goods.getPerPrice());
            viewHolder.thirdOriPrice.setText("¥" + goods.getOriPrice());

            viewHolder.thirdGoodsImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Opens the goods detail page for this preview's goods id; goods is final, so
                    // the handler keeps the item it was bound with.
                    AppRouter.openNewMallWeb("goodsDetailAddr", goods.getMallGoodsId());
                }
            });
        }else {
            // Clearing the image, both prices and the click listener removes whatever this holder
            // showed for its previous shop; passing null drops the previous handler.
            viewHolder.thirdGoodsImage.setImageDrawable(null);
            viewHolder.thirdPerPrice.setText("");
            viewHolder.thirdOriPrice.setText("");
            viewHolder.thirdGoodsImage.setOnClickListener(null);
        }

        if (chant.getChantGoodsList() != null && chant.getChantGoodsList().size() > 1){
            // Example: with two goods, the index-2 block above has already cleared the iv_goods_1
            // slot, and this block fills iv_goods_2 from index 1.
            final SearchGoodsBean goods = chant.getChantGoodsList().get(1);

            if (TextUtils.isEmpty(goods.getMallGoodsEspImg())){
                viewHolder.secondGoodsImage.setImageResource(R.drawable.ic_default_image);

            }else {
                ImageLoader2.loadPlaceholder(context, viewHolder.secondGoodsImage, goods.getMallGoodsEspImg());
            }

            viewHolder.secondPerPrice.setText("¥" + goods.getPerPrice());
            viewHolder.secondOriPrice.setText("¥" + goods.getOriPrice());

            viewHolder.secondGoodsImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    AppRouter.openNewMallWeb("goodsDetailAddr", goods.getMallGoodsId());
                }
            });
        }else {
            viewHolder.secondGoodsImage.setImageDrawable(null);
            viewHolder.secondPerPrice.setText("");
            viewHolder.secondOriPrice.setText("");
            viewHolder.secondGoodsImage.setOnClickListener(null);
        }

        if (chant.getChantGoodsList() != null && chant.getChantGoodsList().size() > 0){
            // Index 0 goes into the first slot, which is bound to iv_goods_3. With a null or empty
            // goods list, all three slots end up cleared.
            final SearchGoodsBean goods = chant.getChantGoodsList().get(0);

            if (TextUtils.isEmpty(goods.getMallGoodsEspImg())){
                viewHolder.firstGoodsImage.setImageResource(R.drawable.ic_default_image);

            }else {
                ImageLoader2.loadPlaceholder(context, viewHolder.firstGoodsImage, goods.getMallGoodsEspImg());
            }

            viewHolder.firstPerPrice.setText("¥" + goods.getPerPrice());
            viewHolder.firstOriPrice.setText("¥" + goods.getOriPrice());

            viewHolder.firstGoodsImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    AppRouter.openNewMallWeb("goodsDetailAddr", goods.getMallGoodsId());
                }
            });
        }else {
            viewHolder.firstGoodsImage.setImageDrawable(null);
            viewHolder.firstPerPrice.setText("");
            viewHolder.firstOriPrice.setText("");
            viewHolder.firstGoodsImage.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored for onBindViewHolder, which needs it for image loading.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chant_list, parent, false);
        return new ChantViewHolder(view);
    }

    public class ChantViewHolder extends RecyclerView.ViewHolder {

        public ImageView logoImage;
        public TextView nameText;
        public TextView detailView;
        public ImageView thirdGoodsImage;
        public ImageView secondGoodsImage;
        public ImageView firstGoodsImage;
        public TextView thirdPerPrice;
        public TextView secondPerPrice;
        public TextView firstPerPrice;
        public TextView thirdOriPrice;
        public TextView secondOriPrice;
        public TextView firstOriPrice;

        public View divider;

        public ChantViewHolder(View itemView) {
            super(itemView);

            divider = itemView.findViewById(R.id.divider);

            logoImage = itemView.findViewById(R.id.iv_shop_logo);
            nameText = itemView.findViewById(R.id.tv_shop_name);
            detailView = itemView.findViewById(R.id.tv_to_detail);

            // Slot names run opposite to the view id suffixes: the third fields use suffix 1,
            // second uses 2 and first uses 3. That is how list index 0 lands on the view with
            // suffix 3.
            thirdGoodsImage = itemView.findViewById(R.id.iv_goods_1);
            secondGoodsImage = itemView.findViewById(R.id.iv_goods_2);
            firstGoodsImage = itemView.findViewById(R.id.iv_goods_3);

            thirdPerPrice = itemView.findViewById(R.id.tv_per_1);
            secondPerPrice = itemView.findViewById(R.id.tv_per_2);
            firstPerPrice = itemView.findViewById(R.id.tv_per_3);

            thirdOriPrice = itemView.findViewById(R.id.tv_ori_1);
            secondOriPrice = itemView.findViewById(R.id.tv_ori_2);
            firstOriPrice = itemView.findViewById(R.id.tv_ori_3);

            // 给商品的原价加中划线
            TextPaint paint1 = thirdOriPrice.getPaint();
            // Set once here because the paint belongs to the view and survives rebinding. The
            // strike-through flag is added to the paint's existing flags.
            paint1.setFlags(paint1.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            TextPaint paint2 = secondOriPrice.getPaint();
            // Applied in the constructor for each of the three original-price views, so every
            // preview slot shows its original price struck through.
            paint2.setFlags(paint2.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            TextPaint paint3 = firstOriPrice.getPaint();
            paint3.setFlags(paint3.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
