/*
 * Presents goods cards in a two-column grid spaced by the common spacing decoration.
 * createItemViewHolder inflates item_home2_goods, and GoodsHolder looks up the icon, title, price,
 * image and add-button views. The add button's click handler runs only when the adapter's
 * clickListener is set, and it takes the item position from the button's tag.
 */
package com.telvario.magic.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.ui.main.adapter.base.HomeBaseAdapter;
import com.telvario.magic.view.HomeCommonSpacesItemDecoration;

public class MageeGoods2Adapter extends HomeBaseAdapter {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the view grid layout params without
        // attaching it; RecyclerView attaches it later.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home2_goods,parent,false);
        return new GoodsHolder(view);
    }

    @Override
    public void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsHolder goodsHolder = (GoodsHolder) holder;
        throw new NullPointerException();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // The second argument is the span count, so items fill two columns per row, left to right,
        // and the list scrolls vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(context,2);
        return layoutManager;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(Context context) {
        return new HomeCommonSpacesItemDecoration();
    }

    public class GoodsHolder extends HomeBaseAdapter.HomeBaseChildHolder{
        public ImageView icon;
        public ImageView addButton;
        public TextView title;
        public TextView price;
        public ImageView image;

        public GoodsHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_goods_icon);
            title = itemView.findViewById(R.id.item_goods_title);
            price = itemView.findViewById(R.id.item_goods_price);
            image = itemView.findViewById(R.id.item_goods_image);
            addButton = itemView.findViewById(R.id.item_goods_button);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null){
                        // The tag is converted to text and then parsed, so it must hold an integer
                        // or its string form; anything else makes parseInt throw
                        // NumberFormatException.
                        int position=Integer.parseInt(v.getTag().toString());
                    }
                }
            });

        }
    }
}
