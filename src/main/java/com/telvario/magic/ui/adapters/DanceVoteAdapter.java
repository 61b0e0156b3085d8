/*
 * Shows the vote entries of a dance section with a name, an application id, an avatar and, for
 * top-100 entries, a medal. A debounced tap on the row goes to itemListener with the section, the
 * entry and the row position. A debounced tap on the vote icon goes to voteListener with the entry
 * and the adapter's own position field. Both listeners are checked when a row is bound, so each
 * must be set before its rows bind.
 */
package com.telvario.magic.ui.adapters;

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
import com.telvario.magic.bean.DanceItemBean;
import com.telvario.magic.bean.DanceSectionBean;

import app.image.ImageLoader2;

import java.util.List;

import listener.DebouncedClickListener;

import app.listener2.DanceItemSelectListener;

import skin.SkinManager;

public class DanceVoteAdapter extends BaseLoadAdapter {

    /**
     * Not a row index: set by the caller and passed unchanged to every vote click, separate from
     * the position argument of onBindViewHolder.
     */
    public int position;
    public List<DanceItemBean> items;

    public DanceItemSelectListener itemListener;
    public OnVoteClickListener voteListener;
    public DanceSectionBean section;

    @Override
    public int getItemCount() {
        return items==null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dance_vote, parent, false);
        SkinManager.getInstance().apply(view);
        return new VoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DanceItemBean item = items.get(position);
        VoteViewHolder voteViewHolder = (VoteViewHolder) holder;
        voteViewHolder.babyNameText.setText(item.babyName);
        voteViewHolder.applyIdText.setText(item.applyId);
        // A null or empty resUrl falls back to the default image so a recycled avatar gets
        // replaced.
        if(TextUtils.isEmpty(item.resUrl)){
            voteViewHolder.avatarImage.setImageResource(R.drawable.bg_default_img);
        }else {
            ImageLoader2.loadPlaceholder(context, voteViewHolder.avatarImage, item.resUrl);
        }
        // The medal shows only when top100 equals 1 and a medal picture URL is present; any other
        // top100 value, or an empty URL, hides it.
        if(item.top100 == 1 && !TextUtils.isEmpty(item.medalPicture)){
            voteViewHolder.medalImage.setVisibility(View.VISIBLE);
            ImageLoader2.loadPlaceholder(context,voteViewHolder.medalImage, item.medalPicture);
        }else {
            voteViewHolder.medalImage.setVisibility(View.GONE);
        }
        if(itemListener !=null){
            //item点击事件
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    itemListener.onDanceItemClick(section, item, position);
                }
            });
        }
        if(voteListener!=null){
            //点击投票
            voteViewHolder.voteView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // The qualified name selects the adapter field, because the bind parameter
                    // named position shadows it here.
                    voteListener.onVoteClick(item, DanceVoteAdapter.this.position);
                }
            });
        }
    }

    public class VoteViewHolder extends RecyclerView.ViewHolder{

        public ImageView avatarImage;
        public ImageView medalImage;
        public ImageView voteView;

        public TextView babyNameText;
        public TextView applyIdText;

        public VoteViewHolder(View itemView) {
            super(itemView);
            babyNameText = itemView.findViewById(R.id.babyName);
            applyIdText = itemView.findViewById(R.id.applyId);
            // The avatar is the view with the cover id.
            avatarImage = itemView.findViewById(R.id.cover);
            medalImage = itemView.findViewById(R.id.medal);
            voteView = itemView.findViewById(R.id.vote);
        }

    }

    /**
     * 投票事件监听
     */
    public interface OnVoteClickListener {
        void onVoteClick(DanceItemBean bean, int position);
    }

}
