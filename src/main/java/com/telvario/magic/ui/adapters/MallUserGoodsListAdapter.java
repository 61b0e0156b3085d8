/*
 * Binds the user's collected mall goods to list rows and tracks a per-item checked flag for a
 * multi-select mode. Each row shows the goods image, name, description, two formatted prices, a
 * horizontal label strip and a cart icon. A row click opens the goods detail screen. In select
 * mode a check icon toggles the item's flag and reports to an optional listener whether every item
 * is now checked. The item flags, `selectMode` and the listener are shared state read again on
 * every bind.
 */
package com.telvario.magic.ui.adapters;

import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelAdapter;
import com.telvario.common.base.BaseModelLoadAdapter;
import com.telvario.common.entity.UserMallGoodsListBean;
import com.telvario.magic.MagicApplication;
import com.telvario.magic.R;
import com.telvario.magic.ui.MallGoodDetailActivity;
import com.telvario.magic.ui.ShowPopQuickDialog;

import java.util.List;

public class MallUserGoodsListAdapter extends BaseModelLoadAdapter<UserMallGoodsListBean.ListBean> {

    public MallUserGoodsListAdapter(List<UserMallGoodsListBean.ListBean> data) {
        super(data, R.layout.layout_list_item_mall_goods_user_collection);
    }

    /**
     * Marks every item, then redraws all rows; the check-all listener is not called here, so the
     * caller must update its own select-all control.
     */
    public void setAllChecked(boolean checked){
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(checked);
        }
        notifyDataSetChanged();
    }

    /**
     * Read on each bind, so assigning it directly shows only after rows rebind; `setSelectMode`
     * forces that redraw.
     */
    public boolean selectMode;

    public void setSelectMode(boolean enable){
        this.selectMode = enable;
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(@NonNull BaseHolder holder, int position) {
        final UserMallGoodsListBean.ListBean bean = items.get(position);
        // A null entry returns early, so a recycled row keeps whatever the previous item drew.
        if(bean == null){
            return;
        }
        RecyclerView rvLabel = holder.findView(R.id.rv_list_label);
        ImageView ivBeans = holder.findView(R.id.iv_list_item_beans);
        TextView tvCart = holder.findView(R.id.tv_list_item_cart);
        ImageView ivImg = holder.findView(R.id.iv_list_item_goods_img);
        TextView tvGoodsName = holder.findView(R.id.tv_item_goods_goods_name);
        TextView tvGoodsDes = holder.findView(R.id.tv_item_goods_goods_name_des);
        TextView tvPerPrice = holder.findView(R.id.tv_item_goods_commission);
        TextView tvOriPrice = holder.findView(R.id.tv_item_goods_price);
        ImageView ivCart = holder.findView(R.id.iv_list_item_shopping_cart);

        // `TextUtils.equals` is null-safe, so a null or any other buy type falls to the
        // ordinary-goods branch.
        if(TextUtils.equals(bean.getBuyType(), "BEANS")){
            //豆类商品
            ivBeans.setVisibility(View.VISIBLE);
            tvCart.setVisibility(View.GONE);
        }else{
            //普通商品
            ivBeans.setVisibility(View.GONE);
            tvCart.setVisibility(View.VISIBLE);
        }
        //加载图片
        Glide.with(context).load(bean.getMallGoodsEspImg())
                .apply(new RequestOptions().centerCrop())
                .into(ivImg);
        tvGoodsName.setText(bean.getMallGoodsName());
        tvGoodsDes.setText(bean.getMallGoodsDes());
        // Two decimals using the default locale, e.g. 12.5 becomes "12.50".
        tvPerPrice.setText(String.format("%.2f",bean.getPerPrice()));
        // `setFlags` replaces the paint's whole flag set with just strike-through and
        // anti-aliasing.
        tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        tvOriPrice.setText("¥ " + String.format("%.2f",bean.getOriPrice()));
        rvLabel.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        // A fresh label adapter is built on every bind, showing the item's label list in a
        // horizontal strip.
        rvLabel.setAdapter(new BaseModelAdapter<String>(bean.getLabel(),R.layout.layout_list_item_label) {
            // Clears the placeholder text; the cast requires the empty-state view to be a
            // `TextView`.
            @Override
            public void bindEmptyHolder(@NonNull BaseHolder holder, int position) {
                ((TextView)holder.itemView).setText("");
            }
            @Override
            public void bindItem(@NonNull BaseHolder holder, int position) {
                TextView tvLabel = holder.findView(R.id.tv_list_item);
                tvLabel.setText(items.get(position));
            }
        });

        ivCart.setOnClickListener((View v)->{
            if(TextUtils.equals(bean.getBuyType(), "BEANS")){
                //豆类商品
                Toast.makeText(MagicApplication.getContext(), "麦咭豆商品无法加入购物车", Toast.LENGTH_SHORT).show();
            }else{
                //普通商品
                ShowPopQuickDialog.showDialog(((AppCompatActivity)context).getSupportFragmentManager(), bean.getMallGoodsId(), 0);
            }
        });
        holder.itemView.setOnClickListener((View v)->{
            // The cast requires the context to be an `Activity`.
            MallGoodDetailActivity.start((Activity) context, bean.getMallGoodsId());
        });

        //根据选择模式和check状态设置勾选图标
        ImageView iv_list_item_check = holder.findView(R.id.iv_list_item_check);
        if(selectMode){
            iv_list_item_check.setVisibility(View.VISIBLE);
        }else {
            iv_list_item_check.setVisibility(View.GONE);
        }

        // The icon follows the stored flag, so rebinding after `setAllChecked` shows the new
        // state.
        if (items.get(position).isChecked()){
            iv_list_item_check.setImageResource(R.mipmap.order_check_selected);
        }else {
            iv_list_item_check.setImageResource(R.mipmap.order_check_normal);
        }

        // `position` is captured at bind time, so the toggle acts on the item that sat at that
        // index when the row was bound.
        iv_list_item_check.setOnClickListener((View v)->{
            if (items.get(position).isChecked()){
                // The icon is flipped to the opposite of the current flag before the flag itself
                // is inverted, keeping both in step.
                iv_list_item_check.setImageResource(R.mipmap.order_check_normal);
            }else {
                iv_list_item_check.setImageResource(R.mipmap.order_check_selected);
            }
            //改变状态
            items.get(position).setChecked(!items.get(position).isChecked());

            // 当商品item的check有变动时，遍历list，如果存在有未选中的，那么全选的状态就为false
            if (checkAllListener != null){
                // The scan stops at the first unchecked item and reports false. Otherwise it
                // counts every item, e.g. 3 of 3, equal to the size, and reports true.
                int checked = 0;
                for (int i=0;i<items.size();i++){
                    if (!items.get(i).isChecked()){
                        checkAllListener.onCheckAllChanged(false);
                        return;
                    }
                    checked = checked + 1;
                }
                if (checked == items.size()){
                    checkAllListener.onCheckAllChanged(true);
                }
            }
        });


    }

    @Override
    public BaseHolder createEmptyHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty state is a full-size, centred text view holding the no-favourites message.
        TextView tv = new TextView(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(ContextCompat.getColor(context,R.color.black_333));
        tv.setTextSize(17f);
        tv.setText("您还没有收藏商品哦");
        return new BaseHolder(tv);
    }


    /**
     * Optional; when null, toggles update only the item flags and icons.
     */
    public OnCheckAllListener checkAllListener;

    public void setOnCheckAllListener(OnCheckAllListener checkAllListener) {
        this.checkAllListener = checkAllListener;
    }


    /**
     * Receives true when a toggle leaves all items checked, and false as soon as any item is
     * unchecked.
     */
    public interface OnCheckAllListener{
        void onCheckAllChanged(boolean isCheckAll);
    }
}
