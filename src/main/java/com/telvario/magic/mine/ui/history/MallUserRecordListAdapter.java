/*
 * Adapter for the browsing-history goods list. It renders a List<HistoryBean> that it holds by
 * reference, so the owner's later changes to that list show up after a notify. Each row shows a
 * check icon only in edit mode, a bean icon or a money sign depending on buyType, a subtitle, and
 * the current and struck-through original prices. bindItemView stores the row position as the item
 * view's tag, and the holder's click handlers read it back to find their HistoryBean. Deletion is
 * handed to a DeleteListener rather than done here.
 */
package com.telvario.magic.mine.ui.history;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.HistoryBean;

import app.util2.ToastUtil;

import java.util.List;

public class MallUserRecordListAdapter extends BaseLoadAdapter {
    /**
     * Views keyed by position, which the fragment's ViewCacheExtension returns for view type 1.
     */
    public final SparseArray<View> viewCache = new SparseArray<>();
    /**
     * Set only to true here, so appendItemOnce can add its item at most once per adapter instance.
     */
    public boolean footerAdded = false;
    /**
     * This is the list object the constructor received, and addItems, replaceItems and
     * appendItemOnce change it in place.
     */
    public List<HistoryBean> items;

    public boolean editMode;

    public DeleteListener deleteListener;

    public MallUserRecordListAdapter(List<HistoryBean> list) {
        super();
        items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int pos) {
        getItemCount();
        // Every position reports type 1, the value both onBindViewHolder and the fragment's cache
        // extension check for.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_mall_user_goods, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            bindItemView(holder, position);
        }
    }

    /**
     * All rows are rebound only when the flag actually changes, because the check icon's
     * visibility in every row depends on it.
     */
    public void setEditMode(boolean editMode) {
        if (this.editMode != editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
        }
    }

    public final void bindItemView(RecyclerView.ViewHolder viewHolder, int position) {
        final HistoryBean goods = items.get(position);
        ItemHolder holder = (ItemHolder) viewHolder;
        holder.checkImage.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The checked state lives in the HistoryBean rather than in the holder, so a reused view
        // shows the state of the item it is now bound to.
        holder.checkImage.setSelected(goods.isChecked());

        // Only the exact string "BEANS" shows the bean icon; any other buyType, including null,
        // shows the money sign.
        if (TextUtils.equals("BEANS", goods.buyType)) {
            holder.douImage.setVisibility(View.VISIBLE);
            holder.moneyText.setVisibility(View.GONE);
        } else {
            holder.douImage.setVisibility(View.GONE);
            holder.moneyText.setVisibility(View.VISIBLE);
        }
        holder.contentText.setText(goods.subTitle);
        // String.format uses the default locale, so 12.5 becomes "12.50", though some locales use
        // a comma as the decimal separator.
        holder.priceText.setText(String.format("%.2f", goods.perPrice));
        holder.perPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
        holder.perPriceText.setText("¥ " + String.format("%.2f", goods.oriPrice));
        // The tag is refreshed on every bind, so the click handlers resolve the position the
        // holder was last bound to.
        holder.itemView.setTag(position);
    }

    public void addItems(List<HistoryBean> courseList) {
        // Null or empty input returns early, with no change and no notify.
        if (courseList == null || courseList.size() == 0) {
            return;
        }
        items.addAll(courseList);
        notifyDataSetChanged();
    }

    public SparseArray<View> getViewCache() {
        return viewCache;
    }

    public void appendItemOnce(HistoryBean model) {
        // A null model returns early without setting footerAdded, so a later non-null model can
        // still be appended.
        if (model == null || footerAdded) return;
        //添加到数据列表
        items.add(model);
        // With 5 items before the add, the size becomes 6 and index 5 is both announced as
        // inserted and marked changed.
        notifyItemInserted(getItemCount() - 1);
        notifyItemChanged(getItemCount() - 1);
        footerAdded = true;
    }

    public void replaceItems(List<HistoryBean> courseList) {
        // Null or empty input leaves the current rows and skips the clear.
        if (courseList == null || courseList.size() == 0) {
            return;
        }
        items.clear();
        items.addAll(courseList);
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }



    public interface DeleteListener {
        void onDelete(final HistoryBean model);
    }


    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public TextView priceText;
        public TextView perPriceText;
        public ImageView shopImage;
        public ImageView deleteImage;
        public TextView moneyText;
        public ImageView douImage;
        public ImageView checkImage;

        public ItemHolder(View view) {
            super(view);
            douImage = view.findViewById(R.id.imageView_dou);
            moneyText = view.findViewById(R.id.textView_money);
            checkImage = view.findViewById(R.id.imageView_check);
            ImageView imageView = view.findViewById(R.id.imageView);
            TextView titleText = view.findViewById(R.id.textView_title);
            contentText = view.findViewById(R.id.textView_content);
            priceText = view.findViewById(R.id.textView_price);
            perPriceText = view.findViewById(R.id.textView_per_price);
            shopImage = view.findViewById(R.id.imageView_shop);
            deleteImage = view.findViewById(R.id.imageView_del);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            // Listeners are attached once per holder. They find their item through the tag set in
            // bindItemView, so they depend on a bind having run first.
            checkImage.setOnClickListener(this::onCheckClick);
            shopImage.setOnClickListener(this::onShopClick);
            deleteImage.setOnClickListener(this::onDeleteClick);
            view.setOnClickListener(this::onItemClick);
        }

        private void onCheckClick(View v) {
            // The bean's checked state is toggled and only this row's icon is updated; the adapter
            // is not notified.
            int position = (int) itemView.getTag();
            HistoryBean goods = items.get(position);
            goods.toggle();
            checkImage.setSelected(goods.isChecked());
        }

        private void onShopClick(View v) {
            int position = (int) itemView.getTag();
            HistoryBean goods = items.get(position);
            // Only bean-priced goods react here, with a toast saying they cannot be added to the
            // cart.
            if(TextUtils.equals("BEANS",goods.buyType)){
                ToastUtil.showStringToast("麦咭豆商品无法加入购物车");
            }
        }

        private void onDeleteClick(View v) {
            // With no listener registered, delete taps return before any item lookup.
            if (deleteListener == null) return;
            int position = (int) itemView.getTag();
            HistoryBean goods = items.get(position);
            deleteListener.onDelete(goods);
        }

        private void onItemClick(View v) {
            int position = (int) itemView.getTag();
            HistoryBean item = items.get(position);
        }
    }

}
