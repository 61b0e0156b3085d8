/*
 * Inflates child items for a home-page list and sizes each one to two fifths of the screen width
 * left after side padding. The inner holder reads the adapter's context for that size and caches a
 * GIF cover, a title and a price view.
 */
package com.telvario.magic.ui.main.adapter.holder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.ui.main.adapter.base.HomeBaseAdapter;

import app.util.DensityUtils;
import app.util.ScreenUtils;

import pl.droidsonroids.gif.GifImageView;

public class GuessYouWillAdapter extends HomeBaseAdapter {
    @NonNull
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the inflated view layout params built from
        // parent, which the holder constructor reads and resizes; with a null parent,
        // getLayoutParams would return null there.
        View view = LayoutInflater.from(context).inflate(R.layout.main_guess_you_will_adapter_child, parent, false);
        return new GuessChildHolder(view);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return null;
    }

    @Override
    public void bindItemView(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        GuessChildHolder holder = (GuessChildHolder) viewHolder;
        // Binding is not implemented and always fails.
        throw null;
    }

    /**
     * Inner rather than static, so it can reach the enclosing adapter's context to compute the
     * item width.
     */
    public class GuessChildHolder extends HomeBaseAdapter.HomeBaseChildHolder {

        public GifImageView gifCover;
        public TextView titleView;
        public TextView priceTextView;

        public GuessChildHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // The padding dimension plus 6 dp on each side; e.g. padding 30 px and 6 dp = 18 px
            // give 66 px.
            int parentWidth = (int) GuessYouWillAdapter.this.context.getResources().getDimension(R.dimen.home_item_padding)
                    + DensityUtils.dp2px(6) * 2;
            // With a 1080 px screen and parentWidth 66, (1080 - 66) / 5 * 2 = 405.6, truncated by
            // the int cast to 405 px; the height from the layout stays as it is.
            layoutParams.width = (int)((ScreenUtils.getScreenWidth(GuessYouWillAdapter.this.context) - parentWidth)/5.0f*2.0f);
            itemView.setLayoutParams(layoutParams);
            gifCover = itemView.findViewById(R.id.iv_gif_image);
            titleView = itemView.findViewById(R.id.tv_product_title);
            priceTextView = itemView.findViewById(R.id.tv_price);
        }
    }
}
