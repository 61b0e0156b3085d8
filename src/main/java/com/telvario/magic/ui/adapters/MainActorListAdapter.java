/*
 * Shows section items as rows of an image and a title, and reports a row tap by passing that
 * item's jump URL to one listener. Rows are inflated from item_main_actor and skinned when
 * created, and each bind reads its item from the base adapter's list by position.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;

import app.image.ImageLoader2;

import callback.GoodsClickListener;

import listener.DebouncedClickListener;

import java.util.List;

import skin.SkinManager;

public class MainActorListAdapter extends BaseRecyclerAdapter<SectionItemBean> {

    private GoodsClickListener onActorIntroClickListener;

    public MainActorListAdapter(Context context, List<SectionItemBean> data) {
        super(context, data);
        // Turns off the base adapter's load-more behaviour for this list.
        setLoadMoreEnabled(false);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_main_actor, parent, false);
        // The skin is applied once per inflated row, not again on each bind.
        SkinManager.getInstance().applySkin(itemView);
        return new ActorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ActorViewHolder vh = (ActorViewHolder) holder;
        SectionItemBean bean = getItems().get(position);

        ImageLoader2.loadPlaceholder(context, vh.actorImage, bean.imgUrl);
        vh.titleText.setText(bean.itemTitle);

        // A new listener is set on every bind, so a recycled row reports the bean it now shows,
        // not the one it showed before.
        vh.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The listener field is read at tap time, so setting it after binding still takes
                // effect; with none set, taps do nothing.
                if (onActorIntroClickListener != null) {
                    onActorIntroClickListener.onGoodsClick(bean.jumpUrl);
                }
            }
        });
    }

    public void setOnActorIntroClickListener(GoodsClickListener listener) {
        this.onActorIntroClickListener = listener;
    }

    public class ActorViewHolder extends RecyclerView.ViewHolder {
        ImageView actorImage;
        TextView titleText;

        public ActorViewHolder(View itemView) {
            super(itemView);
            actorImage = itemView.findViewById(R.id.iv_actor_image);
            titleText = itemView.findViewById(R.id.tv_title_text);

        }
    }
}
