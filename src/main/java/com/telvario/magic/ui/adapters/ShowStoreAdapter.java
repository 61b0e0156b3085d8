/*
 * Turns a list of shown videos into cards for a load-more list. Each card gets a cover whose
 * height follows the video's aspect ratio, the poster's avatar, a title, a display name and a like
 * count with a liked or unliked icon. The row count comes from getDataCount, and bindItem fills
 * the holder that createItemViewHolder made. Taps on a card reach itemClickListener at click time.
 * The like icon is handed collectClickListener while the row is bound, so that listener must be
 * set before binding to reach a row.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.StoreShowBean;
import com.telvario.magic.view.LoadMoreRecyclerAdapter;

import app.image.ImageLoader2;

import app.util.ScreenUtils;

import java.util.List;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;

import skin.SkinManager;

public class ShowStoreAdapter extends LoadMoreRecyclerAdapter {

    /**
     * Backing list shared with the caller; the adapter reads it in place and never copies it.
     */
    public List<StoreShowBean.ShowBean> shows;
    public Context context;
    public OnItemClickListener itemClickListener;
    /**
     * One listener instance is attached to the like icon of every row, so it gets only the clicked
     * view and no position from this adapter.
     */
    public DebouncedClickListener collectClickListener;

    public ShowStoreAdapter(Context context, List<StoreShowBean.ShowBean> data) {
        this.context = context;
        this.shows = data;
    }

    @Override
    public int getDataCount() {
        // A null list counts as empty, so the list can be created before data arrives.
        return shows == null ? 0 : shows.size();
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShowStoreViewHolder showStoreVh = (ShowStoreViewHolder) holder;
        StoreShowBean.ShowBean show = shows.get(position);
        // The cover's existing ConstraintLayout params are changed in place, so the layout file
        // must place this image inside a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) showStoreVh.coverImage.getLayoutParams();
        int videoHeight = show.videoHeight;
        int videoWidth = show.videoWidth;
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        // The card is taken to be the screen width minus a fixed 120 px.
        int itemWidth = ScreenUtils.getScreenWidth(context) - 120;
        // Height is card width times height over width, halved. For example a 1080 px screen gives
        // itemWidth 960; a 1920x1080 video gives 1080/1920 = 0.5625, halved to 0.28125, so the
        // height is 270 px.
        params.height = (int) (itemWidth * (videoHeight * 1.0f / videoWidth / 2f));
        showStoreVh.coverImage.setLayoutParams(params);
        // The image is requested at the video's own size with corner radius 20, which is separate
        // from the view size set above.
        ImageLoader2.loadRoundedJpg(context, showStoreVh.coverImage, show.videoImage, videoWidth, videoHeight, 20);
        ImageLoader2.loadWithTransition(context, showStoreVh.headerImage, show.userHeaderImage);
        showStoreVh.titleText.setText(show.title);
        // A non-empty baby name wins; otherwise the poster's user name is shown.
        if (TextUtils.isEmpty(show.babyName)) {
            showStoreVh.nameText.setText(show.userName);
        } else {
            showStoreVh.nameText.setText(show.babyName);
        }
        showStoreVh.likeCountText.setText(String.valueOf(show.likeNum));
        // Both branches set the icon, so a recycled holder never keeps the previous row's liked
        // state.
        if (show.myLike) {
            showStoreVh.likeIcon.setImageResource(R.mipmap.icon_liked);
        } else {
            showStoreVh.likeIcon.setImageResource(R.mipmap.icon_like);
        }

        // The position is the one this row was bound with. itemClickListener is read at tap time,
        // so a listener set later still takes effect.
        showStoreVh.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        // The current collectClickListener is attached here; a null value leaves the icon without
        // a handler.
        showStoreVh.likeIcon.setOnClickListener(collectClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_store, parent, false);
        // The skin is applied once per inflated view, not on each bind.
        SkinManager.getInstance().applySkin(view);
        return new ShowStoreViewHolder(view);
    }

    public void setOnCollectClickListener(DebouncedClickListener listener) {
        this.collectClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Holds lookups of the card's six child views so binding does not search the tree again.
     */
    public class ShowStoreViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView coverImage;
        public AppCompatImageView headerImage;
        public AppCompatImageView likeIcon;
        public AppCompatTextView titleText;
        public AppCompatTextView nameText;
        public AppCompatTextView likeCountText;

        public ShowStoreViewHolder(View itemView) {
            super(itemView);
            bindViews();
        }

        public final void bindViews() {
            coverImage = itemView.findViewById(R.id.img_show_store_item);
            headerImage = itemView.findViewById(R.id.img_show_store_item_header);
            likeIcon = itemView.findViewById(R.id.img_show_store_item_like);
            titleText = itemView.findViewById(R.id.text_show_store_item_title);
            nameText = itemView.findViewById(R.id.text_show_store_item_name);
            likeCountText = itemView.findViewById(R.id.text_show_store_item_like_count);
        }
    }
}
