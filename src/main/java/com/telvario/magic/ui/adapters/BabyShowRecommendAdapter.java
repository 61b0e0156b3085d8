/*
 * Drives a fixed five-row recommendation screen: getItemViewType maps positions 0 to 4 to the
 * category, banner, hot-video, challenge and new-video rows, onCreateViewHolder inflates the
 * matching layout and applies the skin, and onBindViewHolder refreshes each row. The category,
 * challenge and both video rows each host a nested RecyclerView whose adapter keeps a reference to
 * one of this class's list fields, so rebinding a row and calling notifyDataSetChanged on its
 * nested adapter shows whatever that list holds at that moment. The context field is captured in
 * onCreateViewHolder and then used by the holder constructors and the nested adapters. The click
 * listeners given through the public setters are read only when rows or nested items are bound.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.entity.video.VideoBean;
import com.telvario.magic.R;
import com.telvario.magic.bean.babyshow.RecommendCategoryBean;
import com.yc.cn.ycbannerlib.banner.entity.UniversalBean;
import com.yc.cn.ycbannerlib.banner.view.BannerView;
import listener.DebouncedClickListener;
import listener.OnAdClickListener;
import skin.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class BabyShowRecommendAdapter extends RecyclerView.Adapter {
    /**
     * Null until the first onCreateViewHolder call; the holder constructors and the nested
     * adapters below all read this outer field rather than receiving their own copy, except
     * CategoryAdapter, which is handed it explicitly.
     */
    private Context context;
    /**
     * Passed by reference into CategoryAdapter, so the category row shows the contents of this
     * same list object whenever that row is rebound.
     */
    private List<RecommendCategoryBean> categories=new ArrayList<>();
    /**
     * Handed to the banner adapter on every bind of the banner row rather than once at holder
     * creation.
     */
    private List<UniversalBean> banners=new ArrayList<>();
    /**
     * Shared by reference with ChallengeAdapter, so clearing or refilling this list changes what
     * the four-column challenge grid shows on its next notify.
     */
    private List<UniversalBean> challenges=new ArrayList<>();
    /**
     * Shared by reference with the hot row's VideoAdapter2; whether it is empty also decides
     * whether that whole row is shown.
     */
    private List<VideoBean> hotVideos=new ArrayList<>();
    /**
     * Shared by reference with the new row's VideoAdapter2; when empty, the new row is hidden and
     * its title and more listener are not set.
     */
    private List<VideoBean> newVideos=new ArrayList<>();

    /**
     * 分类数据项点击回调
     * */
    private OnAdClickListener categoryClickListener;
    /**
     * Read by ChallengeAdapter when each challenge tile is bound, so a listener set after binding
     * only reaches tiles bound afterwards.
     */
    private OnAdClickListener challengeClickListener;
    private OnAdClickListener bannerClickListener;
    /**
     * Applied to the hot row's moreLayout only during binding and only when non-null.
     */
    private DebouncedClickListener hotMoreClickListener;
    private DebouncedClickListener newMoreClickListener;

    /**
     * Maps positions to view types: 0 gives 2 (category), 1 gives 3 (banner), 2 gives 5 (hot
     * videos), 3 gives 4 (challenges), 4 gives 6 (new videos). The type numbers are not in screen
     * order, so reordering rows means changing this table and keeping onCreateViewHolder and
     * onBindViewHolder in step.
     */
    @Override
    public int getItemViewType(int position) {
        if (position==0){
            return 2;
        }else if (position==1){
            return 3;
        }else if (position==2){
            return 5;
        }else if (position==3){
            return 4;
        }else if (position==4){
            return 6;
        }
        // Positions past 4 fall back to the hot-video type; with getItemCount fixed at 5 they do
        // not arise.
        return 5;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captured first because the holder constructors called below build nested adapters and
        // layout managers from this field.
        context=parent.getContext();
        View view;
        if (viewType==1){
            view= LayoutInflater.from(context).inflate(R.layout.header_layout_flipper,parent,false);
            SkinManager.getInstance().applySkin(view);
            return new HeaderFlipperHolder(view);
        }else if (viewType==2){
            view= LayoutInflater.from(context).inflate(R.layout.holder_babyshow_category,parent,false);
            SkinManager.getInstance().applySkin(view);
            return new CategoryHolder(view);
        }else if (viewType==3){
            view= LayoutInflater.from(context).inflate(R.layout.holder_babyshow_banner,parent,false);
            SkinManager.getInstance().applySkin(view);
            return new BannerHolder(view);
        }else if (viewType==4){
            // Types 4, 5 and 6 all inflate holder_complix_layout; the holders differ only in which
            // of its sections they hide, how many grid columns they use and which list they bind.
            view= LayoutInflater.from(context).inflate(R.layout.holder_complix_layout,parent,false);
            SkinManager.getInstance().applySkin(view);
            return new ChallengeHolder(view);
        }else if (viewType==5){
            view= LayoutInflater.from(context).inflate(R.layout.holder_complix_layout,parent,false);
            SkinManager.getInstance().applySkin(view);
            return new HotVideoHolder(view);
        }else if (viewType==6){
            view= LayoutInflater.from(context).inflate(R.layout.holder_complix_layout,parent,false);
            SkinManager.getInstance().applySkin(view);
            return new NewVideoHolder(view);
        }
        // Any other type gets a blank placeholder View, so onBindViewHolder finds no branch for it
        // and binds nothing.
        return new BaseHolder(new View(context));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch casts the holder to the class onCreateViewHolder built for the same type, so
        // the two methods must keep the same type-to-holder pairing or the cast fails.
        if (getItemViewType(position)==2){
            CategoryHolder categoryHolder=(CategoryHolder) holder;
            // The nested adapter already holds the categories list, so notifying it is enough to
            // show that list's current contents.
            categoryHolder.categoryAdapter.notifyDataSetChanged();
        }else if (getItemViewType(position)==3){
            BannerHolder bannerHolder=(BannerHolder) holder;
            // Banners and the banner click listener are reapplied on every bind, so a listener set
            // through setOnBannerClickListener takes effect the next time this row is bound.
            bannerHolder.bannerAdapter.setBanners(banners);
            bannerHolder.bannerAdapter.setOnBannerItemClickListener(bannerClickListener);
        } else if (getItemViewType(position)==4){
            ChallengeHolder challengeHolder=(ChallengeHolder) holder;
            challengeHolder.challengeAdapter.notifyDataSetChanged();
        }else if (getItemViewType(position)==5){
            HotVideoHolder hotVideoHolder=(HotVideoHolder) holder;
            // The hot row's title is set before the emptiness check, whereas the new row sets its
            // title only when it has videos.
            hotVideoHolder.titleText.setText("热门精选");
            // A null or empty list hides the whole row with GONE instead of removing it, since the
            // row count stays fixed at 5; a later bind with videos makes it VISIBLE again.
            if (hotVideos!=null && hotVideos.size()>0){
                hotVideoHolder.itemView.setVisibility(View.VISIBLE);
                hotVideoHolder.adapter.notifyDataSetChanged();
            }else {
                hotVideoHolder.itemView.setVisibility(View.GONE);
            }
            // A null listener is skipped rather than cleared, so a listener already set on
            // moreLayout stays in place.
            if (hotMoreClickListener!=null){
                hotVideoHolder.moreLayout.setOnClickListener(hotMoreClickListener);
            }
        }else if (getItemViewType(position)==6){
            NewVideoHolder newVideoHolder=(NewVideoHolder) holder;
            // Title, nested refresh and the more listener are all applied only inside the
            // non-empty branch; an empty list just hides the row.
            if (newVideos!=null && newVideos.size()>0){
                newVideoHolder.itemView.setVisibility(View.VISIBLE);
                newVideoHolder.titleText.setText("最新萌拍");
                newVideoHolder.adapter.notifyDataSetChanged();
                if (newMoreClickListener!=null){
                    newVideoHolder.moreLayout.setOnClickListener(newMoreClickListener);
                }
            }else {
                newVideoHolder.itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Row count does not depend on the data; empty video rows are hidden during binding rather
        // than left out of the count.
        return 5;
    }

    /**
     * Holds the view flipper found in header_layout_flipper and binds nothing to it.
     */
    class HeaderFlipperHolder extends RecyclerView.ViewHolder{
        ViewFlipper viewFlipper;
        public HeaderFlipperHolder(@NonNull View itemView) {
            super(itemView);
            viewFlipper=itemView.findViewById(R.id.view_flipper);
        }
    }

    class CategoryHolder extends RecyclerView.ViewHolder{
        RecyclerView categoryList;
        CategoryAdapter categoryAdapter;
        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            categoryList=itemView.findViewById(R.id.rv_category_list);
            // Built after context was assigned in onCreateViewHolder; it receives the categories
            // list itself, not a copy, which is what lets the notify in onBindViewHolder show
            // updates.
            categoryAdapter=new CategoryAdapter(context,categories);
            LinearLayoutManager layoutManager=new LinearLayoutManager(context);
            // Categories scroll sideways in a single row.
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            categoryList.setLayoutManager(layoutManager);
            categoryList.setAdapter(categoryAdapter);
        }
    }

    public class BannerHolder extends RecyclerView.ViewHolder{
        BannerView banner;
        ArtSectionBannerAdapter bannerAdapter;
        public BannerHolder(@NonNull final View itemView) {
            super(itemView);
            banner=itemView.findViewById(R.id.banner);
            banner.setPlayDelay(3000);
            // The banner adapter is attached to the BannerView before the hint settings and the
            // resume call are applied to it.
            bannerAdapter=new ArtSectionBannerAdapter(context,banner);
            banner.setAdapter(bannerAdapter);
            banner.setHintGravity(2);
            banner.setHintMode(1);
            banner.resume();
        }
    }

    class ChallengeHolder extends RecyclerView.ViewHolder{
        RecyclerView challengeList;
        TextView titleText;
        LinearLayout joinButton;
        LinearLayout emptyLayout;
        ChallengeAdapter challengeAdapter;
        public ChallengeHolder(@NonNull final View itemView) {
            super(itemView);
            challengeList=itemView.findViewById(R.id.rv_content_list);
            titleText=itemView.findViewById(R.id.tv_title);
            // In this holder layout_header is taken as the join button and layout_more as
            // emptyLayout, which is hidden; the video holders instead use layout_more as the
            // visible more button and hide layout_header.
            joinButton=itemView.findViewById(R.id.layout_header);
            emptyLayout=itemView.findViewById(R.id.layout_more);
            emptyLayout.setVisibility(View.GONE);
            titleText.setText("一起加入挑战吧！");
            // Four challenge tiles per grid row.
            GridLayoutManager layoutManager=new GridLayoutManager(context,4);
            challengeList.setLayoutManager(layoutManager);
            challengeAdapter=new ChallengeAdapter(challenges);
            challengeList.setAdapter(challengeAdapter);
            joinButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {

                }
            });
        }
    }

    /**
     * In this holder moreLayout is bound to R.id.layout_more and emptyLayout to R.id.layout_empty.
     * The more-click listener therefore goes on layout_more, which is made visible here.
     */
    class HotVideoHolder extends RecyclerView.ViewHolder{
        RecyclerView hotVideoList;
        VideoAdapter2 adapter;
        LinearLayout moreLayout;
        LinearLayout headerLayout;
        LinearLayout emptyLayout;
        TextView titleText;
        public HotVideoHolder(@NonNull final View itemView) {
            super(itemView);
            hotVideoList=itemView.findViewById(R.id.rv_content_list);
            titleText=itemView.findViewById(R.id.tv_title);
            headerLayout=itemView.findViewById(R.id.layout_header);
            emptyLayout=itemView.findViewById(R.id.layout_empty);
            moreLayout=itemView.findViewById(R.id.layout_more);
            // The video rows hide layout_header and keep layout_more, the reverse of the challenge
            // row.
            headerLayout.setVisibility(View.GONE);
            // Two video cards per grid row.
            GridLayoutManager layoutManager=new GridLayoutManager(context,2);
            hotVideoList.setLayoutManager(layoutManager);
            // The nested adapter keeps the hotVideos reference, so the notify in onBindViewHolder
            // shows that list's current contents.
            adapter=new VideoAdapter2(hotVideos);
            hotVideoList.setAdapter(adapter);
            moreLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same layout as the hot row, and here too moreLayout is R.id.layout_more and layout_empty is
     * hidden.
     */
    class NewVideoHolder extends RecyclerView.ViewHolder{
        RecyclerView newVideoList;
        TextView titleText;
        VideoAdapter2 adapter;
        LinearLayout moreLayout;
        LinearLayout headerLayout;
        LinearLayout emptyLayout;
        public NewVideoHolder(@NonNull final View itemView) {
            super(itemView);
            newVideoList=itemView.findViewById(R.id.rv_content_list);
            titleText=itemView.findViewById(R.id.tv_title);
            headerLayout=itemView.findViewById(R.id.layout_header);
            moreLayout=itemView.findViewById(R.id.layout_more);
            emptyLayout=itemView.findViewById(R.id.layout_empty);
            headerLayout.setVisibility(View.GONE);
            GridLayoutManager layoutManager=new GridLayoutManager(context,2);
            newVideoList.setLayoutManager(layoutManager);
            // Bound to newVideos by reference, mirroring the hot row.
            adapter=new VideoAdapter2(newVideos);
            newVideoList.setAdapter(adapter);
            emptyLayout.setVisibility(View.GONE);
            moreLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps its own context and categories fields, which shadow the outer ones, so it uses
     * whatever list and context the constructor was given.
     */
    class CategoryAdapter extends RecyclerView.Adapter{
        private List<RecommendCategoryBean> categories;
        private Context context;

        public CategoryAdapter(Context context,List<RecommendCategoryBean> list) {
            this.categories =list;
            this.context=context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(context).inflate(R.layout.holder_category_layout2,parent,false);
            SkinManager.getInstance().applySkin(view);
            return new CategoryViewHolder(view,context);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            CategoryViewHolder viewHolder=(CategoryViewHolder) holder;
            final RecommendCategoryBean category= categories.get(position);
            // The logo is loaded only for a non-empty URL; otherwise the image view keeps whatever
            // it already shows.
            if (!TextUtils.isEmpty(category.getLogoUrl())){
                ImageLoader2.loadWithTransition(context,viewHolder.logoView,category.getLogoUrl());
            }
            viewHolder.nameText.setText(category.getCategoryName());
            // The outer categoryClickListener is checked at bind time; a tap passes the bound
            // category's id and name to onAdClick.
            if (categoryClickListener!=null){
                viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        categoryClickListener.onAdClick(category.getCategoryId(),category.getCategoryName());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return categories ==null ? 0 : categories.size();
        }

        class CategoryViewHolder extends RecyclerView.ViewHolder{
            ImageView logoView;
            TextView nameText;
            public CategoryViewHolder(@NonNull View itemView, Context context) {
                super(itemView);
                logoView=itemView.findViewById(R.id.iv_cover_item);
                nameText=itemView.findViewById(R.id.tv_title_item);
                nameText.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
        }
    }

    /**
     * Uses the outer context field for inflation and image loading, so it relies on the outer
     * onCreateViewHolder having run first.
     */
    class ChallengeAdapter extends RecyclerView.Adapter{
        private List<UniversalBean> items;

        public ChallengeAdapter(List<UniversalBean> data) {
            items=data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(context).inflate(R.layout.holder_round_imageview_layout,parent,false);
            SkinManager.getInstance().applySkin(view);
            return new ChallengeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ChallengeViewHolder viewHolder=(ChallengeViewHolder) holder;
            // Loads the custom image fitted to 150 by 150.
            ImageLoader2.loadFit(context,viewHolder.coverView,items.get(position).customImgUrl,150,150);
            viewHolder.titleText.setText(items.get(position).title);
            if (challengeClickListener!=null){
                viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        // The position is captured at bind time, but items.get runs at click time,
                        // so a tap reads whatever the shared list holds at that index then.
                        challengeClickListener.onAdClick(items.get(position).skipType,items.get(position).itemId);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items ==null ? 0 : items.size();
        }

        class ChallengeViewHolder extends RecyclerView.ViewHolder{
            ImageView coverView;
            TextView titleText;
            public ChallengeViewHolder(@NonNull View itemView) {
                super(itemView);
                coverView=itemView.findViewById(R.id.iv_cover);
                titleText=itemView.findViewById(R.id.tv_desc);
            }
        }
    }

    /**
     * Used by both video rows, each instance bound to its own outer list; it relies on the outer
     * context field set in onCreateViewHolder.
     */
    class VideoAdapter2 extends RecyclerView.Adapter{
        private List<VideoBean> items;

        public VideoAdapter2(List<VideoBean> data) {
            items=data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(context).inflate(R.layout.holder_video_layout,parent,false);
            SkinManager.getInstance().applySkin(view);
            return new VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VideoViewHolder viewHolder=(VideoViewHolder) holder;
            final VideoBean bean=items.get(position);
            // A like status of 0 shows the gray thumb; any other value shows the red one.
            if (bean.getLikeStatus()==0){
                viewHolder.likeIcon.setImageResource(R.drawable.ic_thumb_up_gray_24dp);
            }else {
                viewHolder.likeIcon.setImageResource(R.drawable.ic_thumb_up_red_24dp);
            }
            // Only an isVip value of exactly 1 shows the VIP badge; any other value hides it, so a
            // recycled card does not keep a stale badge.
            if (bean.getIsVip()==1){
                viewHolder.vipBadge.setVisibility(View.VISIBLE);
            }else {
                viewHolder.vipBadge.setVisibility(View.GONE);
            }
            // An empty resource URL falls back to the pic_preview drawable instead of loading an
            // image.
            if (TextUtils.isEmpty(bean.getResourceUrl())){
                viewHolder.coverView.setImageResource(R.drawable.pic_preview);
            }else {
                // The cover is fitted to 342 by 609.
                ImageLoader2.loadFit(context,viewHolder.coverView,bean.getResourceUrl(),342,609);
            }
            // An empty user icon URL falls back to the default head drawable.
            if (TextUtils.isEmpty(bean.getUserIcon())){
                viewHolder.avatarView.setImageResource(R.drawable.ic_default_head);
            }else {
                ImageLoader2.loadWithTransition(context,viewHolder.avatarView,bean.getUserIcon());
            }
            viewHolder.nameText.setText(bean.getUserName());
            // Converted to a String because TextView.setText with an int would treat the number as
            // a string resource id.
            viewHolder.likesText.setText(String.valueOf(bean.getLikes()));
            viewHolder.describeText.setText(bean.getDescribe());
            viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    List<String> list=new ArrayList<>();
                    for (VideoBean videoBean:items){
                        list.add(videoBean.getId());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items ==null ? 0 : items.size();
        }

        class VideoViewHolder extends RecyclerView.ViewHolder{
            private ImageView coverView;
            private ImageView avatarView;
            private TextView nameText;
            private TextView describeText;
            private TextView likesText;
            private ImageView likeIcon;
            private ImageView vipBadge;
            private ImageView commentIcon;
            private TextView commentCountText;
            public VideoViewHolder(@NonNull View itemView) {
                super(itemView);
                avatarView=itemView.findViewById(R.id.circle_avatar);
                coverView=itemView.findViewById(R.id.iv_first_img);
                likeIcon=itemView.findViewById(R.id.iv_like);
                vipBadge=itemView.findViewById(R.id.iv_vip);
                commentIcon=itemView.findViewById(R.id.iv_comment);
                nameText=itemView.findViewById(R.id.tv_user_name);
                describeText=itemView.findViewById(R.id.tv_desc);
                likesText=itemView.findViewById(R.id.tv_like_count);
                commentCountText=itemView.findViewById(R.id.tv_comment_count);
                // The comment icon and count are hidden once at creation, and binding never shows
                // them.
                commentIcon.setVisibility(View.GONE);
                commentCountText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each of these setters only stores the listener; rows already bound keep the old one until
     * they are bound again.
     */
    public void setOnCategoryItemClickListener(OnAdClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    public void setOnChallengeItemClickListener(OnAdClickListener challengeClickListener) {
        this.challengeClickListener = challengeClickListener;
    }

    public void setOnBannerClickListener(OnAdClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    /**
     * The hot row applies this listener during binding only if it is non-null, so set it before
     * the row binds or trigger a rebind.
     */
    public void setOnHotMoreClickListener(DebouncedClickListener hotMoreClickListener) {
        this.hotMoreClickListener = hotMoreClickListener;
    }

    /**
     * Takes effect only when the new row is bound with a non-empty newVideos list.
     */
    public void setOnNewMoreClickListener(DebouncedClickListener newMoreClickListener) {
        this.newMoreClickListener = newMoreClickListener;
    }

}
