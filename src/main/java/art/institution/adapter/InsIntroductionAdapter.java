/*
 * Binds the institution introduction section for an InsIntroAdItem: a list of image and ad entries
 * plus one inflated video cover row per video URL. convert builds a fresh ImageListAdapter over
 * the item's image entries on every bind. A tap on an image goes through onChildClick into a
 * downloadable preview that starts at the tapped position. Each video row is filled by
 * bindVideoCover.
 */
package art.institution.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telvario.magee.preview.PreviewActivity;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.AdItem;
import com.telvario.magic.art.entity.InsIntroductionItem;
import com.telvario.magic.art.entity.UrlItem;

import app.image.ImageLoader2;
import app.preview.PreviewListFactory;
import artitem.InsIntroAdItem;
import mvvm.base.SimpleItemProvider;

import java.util.List;

/**
 * 机构简介
 */
public class InsIntroductionAdapter extends SimpleItemProvider<InsIntroductionItem, BaseViewHolder> {
    /**
     * TYPE_SHOW routes introduction items to this provider. Keep it distinct from the other
     * InsIntroductionItem types, TYPE_TITLE (InsOrgInfoAdapter) and TYPE_DESC
     * (IntroductionDescAdapter).
     */
    @Override
    public int viewType() {
        return InsIntroductionItem.TYPE_SHOW;
    }

    @Override
    public int layout() {
        return R.layout.art_item_ins_introduction_show;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InsIntroductionItem data, int position) {
        // Only InsIntroAdItem carries images and videos; any other subtype with this view type is
        // skipped, so the recycled row is not rebound.
        if (data instanceof InsIntroAdItem) {
            InsIntroAdItem insImagesItem = (InsIntroAdItem) data;
            RecyclerView recyclerView = helper.getView(R.id.rv_img);

            // A new layout manager and adapter are set on every bind, so a recycled row never
            // keeps the previous item's images.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            ImageListAdapter imageListAdapter = new ImageListAdapter(insImagesItem.getImageItems());
            imageListAdapter.setOnItemChildClickListener((adapter, view, imagePosition) -> onChildClick(insImagesItem, adapter, view, imagePosition));
            recyclerView.setAdapter(imageListAdapter);

            helper.itemView.setTag(Integer.MAX_VALUE);

            // The holder is recycled, so the container is cleared first; without removeAllViews
            // each bind would append more video rows after those of earlier items. A null or empty
            // videoUrls leaves the container empty, and three URLs yield three rows in list order.
            LinearLayout llAddVideo = helper.getView(R.id.ll_add_video);
            llAddVideo.removeAllViews();
            if (insImagesItem.videoUrls != null && insImagesItem.videoUrls.size() > 0) {
                for (int i = 0; i < insImagesItem.videoUrls.size(); i++) {
                    // Inflating with attachToRoot false gives the child the parent's layout params
                    // but leaves it unattached, so bindVideoCover can fill it before addView
                    // attaches it.
                    View inflateView = LayoutInflater.from(mContext).inflate(R.layout.art_item_ins_introduction_show_video, llAddVideo, false);
                    bindVideoCover(inflateView, insImagesItem.videoUrls.get(i));
                    llAddVideo.addView(inflateView);
                }
            }
        }

    }

    /**
     * Glide uses the same drawable as placeholder and error, so a null or failing URL still shows
     * the player placeholder. Setting a click listener makes the card clickable, so taps on it go
     * to onVideoClick instead of passing through to the row.
     */
    public final void bindVideoCover(View view, String url) {
        CardView cv_player = view.findViewById(R.id.cv_player);
        FrameLayout fl_cover = view.findViewById(R.id.fl_cover);
        ImageView iv_video_cover = view.findViewById(R.id.iv_video_cover);
        Glide.with(iv_video_cover).load(url)
                .placeholder(R.drawable.image_player_placeholer_nnt)
                .error(R.drawable.image_player_placeholer_nnt).into(iv_video_cover);
        cv_player.setOnClickListener(InsIntroductionAdapter::onVideoClick);
    }

    /**
     * imagePosition is the adapter position of the tapped image row, and it is used directly as
     * the start index into the preview list built from imageUrls.
     */
    private void onChildClick(InsIntroAdItem insImagesItem, BaseQuickAdapter adapter, View view, int imagePosition) {
        PreviewActivity.launchPreviewDownloadable(mContext, PreviewListFactory.buildPreviewList(insImagesItem.imageUrls), imagePosition, true);
    }

    public static void onVideoClick(View view) {
        // No action on video click
    }


    /**
     * Inner adapter for the image list: entries of item type 0 inflate the image layout and
     * entries of type 1 inflate the ad layout, each chosen by the entity's own item type.
     */
    public class ImageListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        public ImageListAdapter(List<MultiItemEntity> list) {
            super(list);
            addItemType(0, R.layout.art_item_ins_introduction_show_img);
            addItemType(1, R.layout.art_item_ins_introduction_show_ad);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
            // UrlItem rows load the image with a placeholder and register iv_img for child clicks.
            // Without this registration the outer setOnItemChildClickListener never fires.
            if (item instanceof UrlItem) {
                UrlItem urlItem = (UrlItem) item;
                ImageView iv_img = helper.getView(R.id.iv_img);
                ImageLoader2.loadWithPlaceholder(mContext, iv_img, urlItem.url, R.drawable.placeholder);
                helper.addOnClickListener(R.id.iv_img);
            } else if (item instanceof AdItem) {
                // AdItem rows have every child view removed, so the ad layout is left with no
                // content.
                AdItem adItem = (AdItem) item;
                ((ViewGroup) helper.itemView).removeAllViews();
            }
        }
    }

}
