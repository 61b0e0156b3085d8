/*
 * Shows mall goods in one of three card styles, chosen once per adapter by the viewType passed to
 * the constructor. getItemViewType returns that same value for every row. onCreateViewHolder
 * inflates and skins the matching layout, and onBindViewHolder fills that style's fields from a
 * GoodsResDTOListBean. Taps open MallGoodDetailActivity, and in style 1 a quick-order dialog is
 * opened through the FragmentManager. The goods list starts empty and is replaced as a whole by
 * setGoods. context2 is cast to Activity when a detail page opens, so it must be an Activity.
 */
package com.telvario.magic.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;

import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.MallHomeData;
import com.telvario.magic.ui.MallGoodDetailActivity;
import com.telvario.magic.ui.ShowPopQuickDialog;
import com.telvario.magic.view.CustomFlowLayout;

import java.util.ArrayList;
import java.util.List;

import skin.SkinManager;

public class MyMallSectionAdapter extends BaseLoadAdapter {
    public Context  context2;
    /**
     * One style for all rows: 0 is a small card, 1 a large card with tags and two price layouts,
     * and 2 a wide banner card. Any other value gets an empty View that onBindViewHolder never
     * fills.
     */
    public int viewType;
    public FragmentManager fragmentManager;
    /**
     * Starts empty so getItemCount is 0 before setGoods is called. setGoods keeps the passed list
     * by reference.
     */
    public List<MallHomeData.GoodsResDTOListBean> goods = new ArrayList<>();

    public MyMallSectionAdapter(Context context2,FragmentManager fragmentManager,int viewType) {
        this.context2 = context2;
        this.fragmentManager = fragmentManager;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    public void setGoods(List<MallHomeData.GoodsResDTOListBean> list){
        // A null argument keeps the current list instead of clearing it. The method does not
        // notify the adapter, so the caller must refresh the view.
        if(list!=null){
            goods=list;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseHolder baseHolder = (BaseHolder) holder;
        final MallHomeData.GoodsResDTOListBean goodsBean = goods.get(position);
        // Every row takes the same branch, because getItemViewType always returns viewType.
        if (getItemViewType(position) == 0) {
            ImageLoader2.loadFit(context2,(ImageView) baseHolder.findView(R.id.iv_small_image),goodsBean.mallGoodsEspImg,215,215);
            ((TextView) baseHolder.findView(R.id.tv_small_title)).setText(goodsBean.mallGoodsName);
            ((TextView) baseHolder.findView(R.id.tv_perprice)).setText(goodsBean.perPrice);
            baseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast needs context2 to be an Activity, and a plain Context would throw
                    // ClassCastException here on tap.
                    MallGoodDetailActivity.start((Activity)context2,goodsBean.mallGoodsId);
                }
            });
        } else if (getItemViewType(position) == 1) {
            ImageLoader2.loadRoundedJpg(context2,(ImageView) baseHolder.findView(R.id.iv_big_image),
                    goodsBean.mallGoodsEspImg,
                    260, 260, 20);
            ((TextView) baseHolder.findView(R.id.tv_big_title)).setText(goodsBean.mallGoodsName);
            ((TextView) baseHolder.findView(R.id.tv_info)).setText(goodsBean.mallGoodsDes);
            ((TextView) baseHolder.findView(R.id.old_price)).setText("¥ "+goodsBean.oriPrice);
            ((TextView) baseHolder.findView(R.id.old_price)).getPaint().setFlags(
                    ((TextView) baseHolder.findView(R.id.old_price)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            ((TextView) baseHolder.findView(R.id.new_price)).setText(goodsBean.perPrice);
            ((TextView) baseHolder.findView(R.id.tv_bottom_price)).setText(goodsBean.beansPrice+"麦咭豆");

            ((CustomFlowLayout) baseHolder.findView(R.id.flowlayout)).removeAllViews();
            // Only the exact string "CASH" shows cash_layout, and null or any other buy type shows
            // new_layout. Both visibilities are set on every bind, so a recycled card never keeps
            // the previous item's state.
            if(goodsBean.buyType!=null && goodsBean.buyType.equals("CASH")){
                baseHolder.findView(R.id.new_layout).setVisibility(View.GONE);
                baseHolder.findView(R.id.cash_layout).setVisibility(View.VISIBLE);
            }else{
                baseHolder.findView(R.id.new_layout).setVisibility(View.VISIBLE);
                baseHolder.findView(R.id.cash_layout).setVisibility(View.GONE);
            }
            // Labels come as one comma-separated string, so "A,B" gives two tag views. The flow
            // layout was emptied just above because a recycled holder still holds the previous
            // item's tags, and without that step tags would pile up.
            if(goodsBean.mallGoodsLabel!=null&&!goodsBean.mallGoodsLabel.equals("")&&goodsBean.mallGoodsLabel.split(",").length>0){
                String[] strings = goodsBean.mallGoodsLabel.trim().split(",");
                for (int i = 0; i < strings.length; i++) {
                    View view;
                    // the first tag uses its own layout
                    if(i==0){
                        view = LayoutInflater.from(context2).inflate(R.layout.gm_item_go_shop_tag, null);
                    }else{
                        view = LayoutInflater.from(context2).inflate(R.layout.gm_item_go_shop_tag2, null);
                    }
                    // Tag views are inflated without a parent, so each one is skinned here and
                    // given its own MarginLayoutParams: wrap-content width, match-parent height
                    // and a 15 px left margin.
                    SkinManager.getInstance().applySkin(view);
                    ((TextView)view).setText(strings[i]);
                    ViewGroup.MarginLayoutParams lp= new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.leftMargin = 15;
                    ((CustomFlowLayout) baseHolder.findView(R.id.flowlayout)).addView(view, lp);
                }
            }

            // The quick-order button opens ShowPopQuickDialog with the goods id and a fixed 0 as
            // the last argument, while a tap elsewhere on the card opens the detail page.
            baseHolder.findView(R.id.real_order_now).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowPopQuickDialog.showDialog(fragmentManager,goodsBean.mallGoodsId,0);
                }
            });
            baseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MallGoodDetailActivity.start((Activity)context2,goodsBean.mallGoodsId);
                }
            });
        }else if (getItemViewType(position) == 2) {
            // The banner style loads mallGoodsListImg at 750 x 352, while styles 0 and 1 load
            // mallGoodsEspImg. The original price here is set without the "¥ " prefix or
            // strike-through that style 1 uses.
            ImageLoader2.loadFit(context2,(ImageView) baseHolder.findView(R.id.iv_big3_image),goodsBean.mallGoodsListImg,750,352);
            ((TextView) baseHolder.findView(R.id.tv_big3_title)).setText(goodsBean.mallGoodsName);
            ((TextView) baseHolder.findView(R.id.tv_big3_info)).setText(goodsBean.mallGoodsDes);
            ((TextView) baseHolder.findView(R.id.tv_oldprice)).setText(goodsBean.oriPrice);
            ((TextView) baseHolder.findView(R.id.tv_big3_bottom_price)).setText(goodsBean.beansPrice+"麦咭豆");
            ((ImageView) baseHolder.findView(R.id.iv_lefttop_icon)).setImageResource(R.drawable.icon_superscript);
            ((ImageView) baseHolder.findView(R.id.iv_rightbottom_icon)).setImageResource(R.drawable.icon_superscript);
            // Both corner icons get the same drawable and are made visible on every bind.
            baseHolder.findView(R.id.iv_lefttop_icon).setVisibility(View.VISIBLE);
            baseHolder.findView(R.id.iv_rightbottom_icon).setVisibility(View.VISIBLE);
            baseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MallGoodDetailActivity.start((Activity)context2,goodsBean.mallGoodsId);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Each known type inflates its layout against parent with attachToRoot false, skins it,
        // and returns a BaseHolder, which keeps the cast in onBindViewHolder valid.
        if (viewType == 0) {
            view = LayoutInflater.from(context2).inflate(R.layout.item_mall_small_one, parent, false);
            SkinManager.getInstance().applySkin(view);
            return new BaseHolder(view);
        }else if (viewType == 1) {
            view = LayoutInflater.from(context2).inflate(R.layout.item_mall_big, parent, false);
            SkinManager.getInstance().applySkin(view);
            return new BaseHolder(view);
        }else if (viewType == 2) {
            view = LayoutInflater.from(context2).inflate(R.layout.item_mall_big3, parent, false);
            SkinManager.getInstance().applySkin(view);
            return new BaseHolder(view);
        }else {
            // The fallback for unknown types is an empty View built from the inherited context
            // field rather than context2.
            BaseHolder baseHolder = new BaseHolder(new View(context));
            return baseHolder;
        }
    }
}
