/*
 * Shows course cards from MainSeckillBean items with image, title, organization name, discounted
 * price and a struck-through original price. onCreateViewHolder stores the parent's context in a
 * field that binding and the holder's click listener both use. Each row's position is kept as the
 * item view's tag. A tap on any row opens CourseDetailActivity with the fixed id "1".
 */
package com.telvario.magic.art.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.MainSeckillBean;
import com.telvario.magic.art.ui.course.CourseDetailActivity;

import app.image.ImageLoader2;

import java.util.List;

import listener.DebouncedClickListener;

public class MainSeckillItemAdapter extends RecyclerView.Adapter<MainSeckillItemAdapter.ItemHolder> {

    private Context context;
    private List<MainSeckillBean> seckillList;

    public MainSeckillItemAdapter(List<MainSeckillBean> seckillList) {
        this.seckillList = seckillList;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.art_main_seckill_item, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        MainSeckillBean seckill = seckillList.get(position);
        // The image is requested only when classImage is non-empty, and it is loaded with the
        // sizes 100 and 150 passed to loadFit.
        if (!TextUtils.isEmpty(seckill.classImage)) {
            ImageLoader2.loadFit(context, holder.imageView, seckill.classImage, 100, 150);
        }
        holder.titleView.setText(seckill.classTitle);
        holder.agentNameView.setText(seckill.agentName);
        // Prices are prefixed with ¥ by string concatenation, so a price of "99" shows as "¥99".
        holder.discountPriceView.setText("¥" + seckill.discountPrice);
        holder.originalPriceView.setText("¥" + seckill.originalPrice);

        // Set on each bind, so the tag always names the row the view currently shows.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return seckillList == null ? 0 : seckillList.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView titleView;
        private TextView agentNameView;
        private TextView discountPriceView;
        private TextView originalPriceView;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_class_image);
            titleView = itemView.findViewById(R.id.tv_class_title);
            agentNameView = itemView.findViewById(R.id.tv_agent_name);
            discountPriceView = itemView.findViewById(R.id.tv_discount_price);
            originalPriceView = itemView.findViewById(R.id.tv_original_price);
            // setFlags replaces all of the paint's flags, so anti-aliasing is set again together
            // with strike-through.
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    CourseDetailActivity.start(context, "1");
                }
            });
        }
    }
}
