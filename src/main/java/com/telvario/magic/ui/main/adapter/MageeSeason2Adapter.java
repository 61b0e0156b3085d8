/*
 * Shows series items in a horizontally scrolling row, each item as wide as half of the screen
 * width left after margins. SeasonHolder2 computes that width from the adapter's context field
 * when it is constructed. It then looks up the cover, title, amount, icon and tag views and keeps
 * the divider as a field. Items are spaced by a 3dp padding decoration, and bindItemView casts the
 * holder back to SeasonHolder2.
 */
package com.telvario.magic.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.ui.main.adapter.base.HomeBaseAdapter;
import com.telvario.magic.view.HomePaddingSpacesItemDecoration;

import app.util.DensityUtils;
import app.util.ScreenUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * 系列课
 */
public class MageeSeason2Adapter extends HomeBaseAdapter {
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home2_seasons,parent,false);
        return new SeasonHolder2(view);
    }

    @Override
    public void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        SeasonHolder2 seasonHolder = (SeasonHolder2) holder;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        return layoutManager;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(Context context) {
        return new HomePaddingSpacesItemDecoration(DensityUtils.dp2px(3.0F));
    }

    public class SeasonHolder2 extends HomeBaseAdapter.HomeBaseChildHolder{
        public View divider;
        public SeasonHolder2(@NonNull View itemView) {
            super(itemView);
            //动态控制宽度
            int paddingSize = (int)context.getResources().getDimension(R.dimen.home_padding_size);
            //item中空白 每个item有两边的外边距，一个间隔空白
            int itemAllSpace = paddingSize + DensityUtils.dp2px(6.0F) * 2;
            // itemAllSpace is the home padding plus 6dp on each side; a further 25dp also comes
            // off, and the shift by one halves what remains, rounding down. E.g. with a 1080px
            // screen, 48px padding and dp2px returning 18 and 75, (1080-75-(48+36))>>1 = 921>>1 =
            // 460px.
            int gifSize = (ScreenUtils.getScreenWidth(context)  - DensityUtils.dp2px(25.0F) - itemAllSpace)>>1;
            DensityUtils.px2dp(gifSize);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // The layout params exist because createItemViewHolder inflates with the parent; a
            // view inflated without a root would return null here.
            layoutParams.width = gifSize;
            itemView.setLayoutParams(layoutParams);

            GifImageView cover = itemView.findViewById(R.id.item_seasons2_cover);
            TextView title = itemView.findViewById(R.id.item_seasons2_title);
            TextView amount = itemView.findViewById(R.id.item_seasons2_amount);
            TextView write = itemView.findViewById(R.id.item_seasons2_write);
            divider = itemView.findViewById(R.id.item_seasons2_divider);
            ImageView icon = itemView.findViewById(R.id.item_seasons2_icon);
            ImageView tag = itemView.findViewById(R.id.item_module_a_tag2);
            ConstraintLayout layout = itemView.findViewById(R.id.item_season2_title_container);
        }
    }
}
