/*
 * Shows cart goods as a list of rows bound straight to the CartGoodsItemBean objects in the list
 * it is given. Quantity buttons and the select area change those beans in place and update the
 * row's views. The registered listeners are then told, so a caller can recompute totals. Tapping a
 * row reports the goods id, and tapping the SKU text reports what a SKU picker needs. Each
 * listener is optional and is skipped when unset.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.CartGoodsItemBean;

import app.image.ImageLoader2;

import java.util.List;

import listener.DebouncedClickListener;

import skin.SkinManager;

import callback.GoodsSelectedListener;
import callback.GoodsClickListener;
import callback.DetailListener;
import callback.SizeListener;

public class CartGoodsListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held by reference, not copied; the adapter changes amounts and selection flags on these
     * beans directly.
     */
    public List<CartGoodsItemBean> goods;
    public SizeListener amountListener;
    public GoodsClickListener goodsClickListener;
    public DetailListener skuClickListener;
    public GoodsSelectedListener selectionListener;

    public CartGoodsListAdapter(Context context, List<CartGoodsItemBean> goods) {
        this.goods = goods;
        this.context = context;
    }

    /**
     * Has no upper limit; the row text is updated directly and the listener gets -1 plus the bound
     * position.
     */
    private void increaseAmount(final CartGoodsItemBean bean, final GoodsHolder holder, final int position, View v) {
        bean.mallGoodsAmount++;
        holder.amountText.setText(bean.mallGoodsAmount + "");
        if (amountListener != null) {
            amountListener.onSizeChanged(-1, position);
        }
    }

    /**
     * Keeps the amount at 1 or more: at 1 it stays 1, but the row text is still rewritten and the
     * listener is still notified.
     */
    private void decreaseAmount(final CartGoodsItemBean bean, final GoodsHolder holder, final int position, View v) {
        if (bean.mallGoodsAmount > 1) {
            bean.mallGoodsAmount--;
        } else {
            bean.mallGoodsAmount = 1;
        }
        holder.amountText.setText(bean.mallGoodsAmount + "");
        if (amountListener != null) {
            amountListener.onSizeChanged(-1, position);
        }
    }

    /**
     * Changes only the model flag; the checkbox is set from isSelected only when the row is bound.
     */
    private void toggleSelected(final CartGoodsItemBean bean, View v) {
        if (bean.isSelected) {
            bean.isSelected = false;
        } else {
            bean.isSelected = true;
        }
        if (selectionListener != null) {
            selectionListener.onGoodsSelected();
        }
    }

    @Override
    public int getItemCount() {
        return goods != null ? goods.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled, so every view state is set on both branches here, and every click
        // handler is attached again to capture this position's bean.
        final CartGoodsItemBean goodsBean = goods.get(position);
        GoodsHolder goodsHolder = (GoodsHolder) holder;
        goodsHolder.nameText.setText(goodsBean.mallGoodsName);
        goodsHolder.descText.setText(goodsBean.mallGoodsDes);
        if (TextUtils.isEmpty(goodsBean.skuKeys)) {
            goodsHolder.skuText.setVisibility(View.GONE);
        } else {
            goodsHolder.skuText.setVisibility(View.VISIBLE);
            goodsHolder.skuText.setText(goodsBean.skuKeys);//sku详情
        }
        // The SKU price wins over the per-unit price whenever it is non-empty, and the SKU image
        // likewise wins over the small goods image.
        if (TextUtils.isEmpty(goodsBean.skuSaleprice)) {
            goodsHolder.priceText.setText(goodsBean.perPrice);//单价
        } else {
            goodsHolder.priceText.setText(goodsBean.skuSaleprice);//sku单价
        }
        if (TextUtils.isEmpty(goodsBean.skuimg)) {
            ImageLoader2.loadRoundedJpg(context, goodsHolder.thumbnail, goodsBean.mallGoodsSmallImg, 230, 230, 15);//产品图片
        } else {
            ImageLoader2.loadRoundedJpg(context, goodsHolder.thumbnail, goodsBean.skuimg, 230, 230, 15);//产品图片
        }
        // skuTotal must be numeric, or Integer.valueOf throws. Under 2 shows the single-SKU label;
        // otherwise it shows the multi-SKU label with the remaining balance. An empty value hides
        // both labels.
        if (!TextUtils.isEmpty(goodsBean.skuTotal)) {
            if (Integer.valueOf(goodsBean.skuTotal) < 2) {
                goodsHolder.singleSkuLabel.setVisibility(View.VISIBLE);
                goodsHolder.multiSkuLabel.setVisibility(View.GONE);
            } else {
                goodsHolder.singleSkuLabel.setVisibility(View.GONE);
                goodsHolder.multiSkuLabel.setVisibility(View.VISIBLE);
                String text = context.getResources().getString(R.string.sku_remain_balance, goodsBean.mallGoodsBalance);
                goodsHolder.multiSkuLabel.setText(text);//稀缺描述，多sku
            }
        } else {
            goodsHolder.singleSkuLabel.setVisibility(View.GONE);
            goodsHolder.multiSkuLabel.setVisibility(View.GONE);
        }

        // The amount is shown from the model so that a recycled row never keeps another item's
        // count.
        goodsHolder.amountText.setText(String.valueOf(goodsBean.mallGoodsAmount));//当前数量

        if (goodsBean.isSelected) {
            goodsHolder.checkBox.setChecked(true);
        } else {
            goodsHolder.checkBox.setChecked(false);
        }

        goodsHolder.increaseButton.setOnClickListener(v -> increaseAmount(goodsBean, goodsHolder, position, v));
        goodsHolder.decreaseButton.setOnClickListener(v -> decreaseAmount(goodsBean, goodsHolder, position, v));

        goodsHolder.selectArea.setOnClickListener(v -> {
            toggleSelected(goodsBean, v);
        });
        goodsHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (goodsClickListener != null) {
                    goodsClickListener.onGoodsClick(goodsBean.mallGoodsId);
                }
            }
        });

        goodsHolder.skuText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Uses the same image fallback as the thumbnail, so the picker opens with the
                // picture the row shows.
                String skuImg = TextUtils.isEmpty(goodsBean.skuimg) ? goodsBean.mallGoodsSmallImg : goodsBean.skuimg;//sku图片
                if (skuClickListener != null) {
                    skuClickListener.onDetailsSelected(goodsBean.mallGoodsId, goodsBean.cartsId,skuImg,goodsBean.mallGoodsAmount);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is used for inflation, and the skin is applied before the holder
        // looks up its child views.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_goods, parent, false);
        SkinManager.getInstance().applySkin(itemView);
        GoodsHolder goodsHolder = new GoodsHolder(itemView);
        return goodsHolder;
    }

    public void setOnAmountChangedListener(SizeListener listener) {
        this.amountListener = listener;
    }

    public void setOnGoodsClickListener(GoodsClickListener listener) {
        this.goodsClickListener = listener;
    }

    public void setOnGoodsSelectedListener(GoodsSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setOnSkuClickListener(DetailListener listener) {
        this.skuClickListener = listener;
    }

    public class GoodsHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView thumbnail;//图片
        public AppCompatTextView nameText;//名称
        public AppCompatTextView descText;//描述
        public AppCompatTextView skuText;//sku详情
        public AppCompatTextView priceText;//单价
        public AppCompatTextView singleSkuLabel;//单sku
        public AppCompatTextView multiSkuLabel;//多sku
        public AppCompatImageView increaseButton;//增加
        public AppCompatImageView decreaseButton;//减少
        public AppCompatTextView amountText;//数量
        public CheckBox checkBox;//里面的小对勾
        public FrameLayout selectArea;//整个对勾区域

        public GoodsHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.artwork);
            nameText = itemView.findViewById(R.id.nameText);
            descText = itemView.findViewById(R.id.descText);
            skuText = itemView.findViewById(R.id.skuText);
            priceText = itemView.findViewById(R.id.priceText);
            singleSkuLabel = itemView.findViewById(R.id.tv_sku_os);
            multiSkuLabel = itemView.findViewById(R.id.tv_sku_ms);
            increaseButton = itemView.findViewById(R.id.increaseButton);
            decreaseButton = itemView.findViewById(R.id.decreaseButton);
            amountText = itemView.findViewById(R.id.amountText);
            checkBox = itemView.findViewById(R.id.checkbox);
            selectArea = itemView.findViewById(R.id.select_area);
        }
    }
}
