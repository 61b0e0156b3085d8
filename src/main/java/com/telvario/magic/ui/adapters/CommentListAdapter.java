/*
 * Binds each comment bean into a card showing avatar, name, star rating, time, text, browse, reply
 * and like counts, SKU text and a three-column photo grid. buildPhotoList flattens an optional
 * video cover plus comma-separated image URLs into the holder's photoUrls list, which the nested
 * CommentPhotoListAdapter shares. It also records in the adapter-wide photoMode field whether a
 * cover leads that list. Clicks on the card, reply icon, like icon and photos go to listeners with
 * the bind-time position; toggleLike changes like state locally and rebinds one row.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.view.StarBar;
import com.telvario.magic.R;
import com.telvario.magic.bean.CommentListBean;

import app.image.ImageLoader2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;

import skin.SkinManager;

public class CommentListAdapter extends RecyclerView.Adapter {
    public List<CommentListBean.EstimaInfoBean> estimates;
    public Context context;
    public OnItemClickListener itemClickListener;
    public OnItemClickListener replyClickListener;
    public PhotoClickListener photoClickListener;
    public ThumbClickListener thumbClickListener;
    // 1: photos only, 2: first item is a video cover
    public int photoMode;


    public CommentListAdapter(Context context, List<CommentListBean.EstimaInfoBean> estimates) {
        this.estimates = estimates;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comment, parent, false);
        SkinManager.getInstance().applySkin(view);
        return new CommentViewHolder(context, view);
    }

    /**
     * This overwrites the shared photoMode field as a side effect, so the field only describes the
     * most recently built comment. A cover "c.jpg" with images "a.jpg,b.jpg" gives
     * ["c.jpg","a.jpg","b.jpg"] and mode 2; with no cover the result is ["a.jpg","b.jpg"] and mode
     * 1.
     */
    public final List<String> buildPhotoList(CommentListBean.EstimaInfoBean bean) {
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(bean.resourceCover)) {
            photoMode = 2;
            urls.add(bean.resourceCover);
        } else {
            photoMode = 1;
        }
        if (!TextUtils.isEmpty(bean.estimateImg)) {
            String[] photoUrls = bean.estimateImg.split(",");
            // String.split drops trailing empty strings, so "a.jpg," gives one URL and a string of
            // only commas gives none, which this check skips.
            if (photoUrls.length > 0) {
                urls.addAll(Arrays.asList(photoUrls));
            }
        }
        return urls;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CommentListBean.EstimaInfoBean estimate = this.estimates.get(position);
        CommentViewHolder viewHolder = (CommentViewHolder) holder;

        ImageLoader2.loadWithTransition(context, viewHolder.avatarView, estimate.userIcon);
        // The baby name, when present, is shown in place of the user name.
        if (TextUtils.isEmpty(estimate.babyName)) {
            viewHolder.nameView.setText(estimate.userName);
        } else {
            viewHolder.nameView.setText(estimate.babyName);
        }

        viewHolder.timeView.setText(estimate.createTime);
        viewHolder.contentView.setText(estimate.estimateDes);
        // An empty browse count is written back into the bean as "0" before it is formatted into
        // the browse_count string.
        if (TextUtils.isEmpty(estimate.browse)) {
            estimate.browse = "0";
        }
        viewHolder.browseView.setText(context.getResources().getString(R.string.browse_count, estimate.browse));
        viewHolder.estimaNumView.setText(String.valueOf(estimate.estimaNum));
        // A negative like count is shown as "0", while the bean keeps its value.
        if (estimate.likes >= 0) {
            viewHolder.likeCountView.setText(String.valueOf(estimate.likes));
        } else {
            viewHolder.likeCountView.setText("0");
        }

        viewHolder.ratingBar.setRating(estimate.estimateLevel);
        if (!TextUtils.isEmpty(estimate.skuKeys)) {
            viewHolder.skuView.setText(estimate.skuKeys);
        } else {
            viewHolder.skuView.setText("");
        }

        if (estimate.isLike == 1) {
            viewHolder.likeIcon.setSelected(true);
        } else {
            viewHolder.likeIcon.setSelected(false);
        }

        // The list is refilled in place because photoAdapter holds this same instance.
        // setCoverMode must follow buildPhotoList directly, since it reads the photoMode that call
        // just set.
        viewHolder.photoUrls.clear();
        viewHolder.photoUrls.addAll(buildPhotoList(estimate));
        viewHolder.photoAdapter.setCoverMode(photoMode);
        viewHolder.photoAdapter.notifyDataSetChanged();
        viewHolder.photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int p) {
                if (photoClickListener != null) {
                    // The choice is made from this bean's own resourceCover rather than the
                    // photoMode field, which binding other rows may have changed since; the field
                    // is then reset to match.
                    if (TextUtils.isEmpty(estimate.resourceCover)) {
                        photoMode = 1;
                        // Without a cover, the holder's live list itself is passed, not a copy.
                        photoClickListener.onPhotoClick(viewHolder.photoUrls, p, photoMode);
                    } else {
                        photoMode = 2;
                        // Replace the cover image with the actual resource url
                        List<String> urls = new ArrayList<>(viewHolder.photoUrls);
                        urls.set(0, estimate.resourceUrl);
                        photoClickListener.onPhotoClick(urls, p, photoMode);
                    }
                }
            }
        });

        // The whole item view and the inner layout both forward the same item click.
        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        viewHolder.itemLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        viewHolder.replyView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (replyClickListener != null) {
                    replyClickListener.onItemClick(position);
                }
            }
        });
        viewHolder.likeIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (thumbClickListener != null) {
                    // The listener gets the comment id and position; like state is not changed
                    // here, only when toggleLike is called.
                    thumbClickListener.onThumbClick(estimate.estimateId, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return estimates == null ? 0 : estimates.size();
    }

    public void setOnItemClicklistener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnReplyClicklistener(OnItemClickListener listener) {
        this.replyClickListener = listener;
    }

    public void setOnThumbClicklistener(ThumbClickListener listener) {
        this.thumbClickListener = listener;
    }

    public boolean isLiked(int position) {
        // Any non-zero isLike counts as liked.
        return estimates.get(position).isLike == 0 ? false : true;
    }

    /**
     * isLike flips between 0 and 1 and likes moves by one. For example, isLike 0 with 5 likes
     * becomes 1 and 6, and toggling again returns to 0 and 5. Any non-zero isLike is treated as
     * liked and becomes 0. Only this row is rebound.
     */
    public void toggleLike(int position) {
        if (estimates.get(position).isLike == 0) {
            estimates.get(position).isLike = 1;
            estimates.get(position).likes = estimates.get(position).likes + 1;
        } else {
            estimates.get(position).isLike = 0;
            estimates.get(position).likes = estimates.get(position).likes - 1;
        }
        notifyItemChanged(position);
    }

    public void setPhotoClickListener(PhotoClickListener listener) {
        this.photoClickListener = listener;
    }


    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView avatarView;
        public AppCompatTextView nameView;
        public StarBar ratingBar;
        public AppCompatTextView timeView;
        public AppCompatTextView contentView;
        public AppCompatTextView browseView;
        public AppCompatImageView replyView;
        public AppCompatTextView estimaNumView;
        public AppCompatTextView skuView;
        public AppCompatImageView likeIcon;
        public AppCompatTextView likeCountView;
        public ConstraintLayout itemLayout;
        public RecyclerView photoList;
        public CommentPhotoListAdapter photoAdapter;
        public List<String> photoUrls=new ArrayList<>();
        public Context context;

        public CommentViewHolder(Context context, View view) {
            super(view);
            // The context must be stored before setupPhotoList runs, because that method builds
            // its adapter and layout manager from it.
            this.context=context;
            avatarView = view.findViewById(R.id.circle_avatar);
            nameView = view.findViewById(R.id.tv_name);
            ratingBar = view.findViewById(R.id.rating_bar);
            timeView = view.findViewById(R.id.tv_time);
            skuView = view.findViewById(R.id.tv_sku);
            contentView = view.findViewById(R.id.tv_sku_content);
            photoList = view.findViewById(R.id.rv_photo);
            browseView = view.findViewById(R.id.tv_browse_count);
            estimaNumView = view.findViewById(R.id.tv_reply_count);
            likeCountView = view.findViewById(R.id.tv_like_count);
            replyView = view.findViewById(R.id.icon_reply);
            likeIcon = view.findViewById(R.id.icon_like);
            itemLayout = view.findViewById(R.id.comment_item_layout);
            setupPhotoList();
        }

        public final void setupPhotoList() {
            // The photo adapter is given the holder's photoUrls instance, which binding later
            // refills in place.
            photoAdapter = new CommentPhotoListAdapter(context, photoUrls);
            // The grid has three columns, and the item animator is removed so full refreshes
            // redraw without animation.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            photoList.setLayoutManager(gridLayoutManager);
            photoList.setItemAnimator(null);
            photoList.setAdapter(photoAdapter);
        }
    }

    public interface PhotoClickListener {
        /**
         * mode is 1 for a photo-only list, or 2 when slot 0 holds the video resource in place of
         * its cover.
         */
        void onPhotoClick(List<String> urls, int position, int mode);
    }

    public interface ThumbClickListener {
        void onThumbClick(String estimateId, int position);
    }
}
