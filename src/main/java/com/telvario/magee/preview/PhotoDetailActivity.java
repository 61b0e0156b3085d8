/*
 * Shows full-screen, horizontally paged images from a list of PhotoDetailBean entries passed in
 * the launching Intent under "photo_list", opening at the index given in "position". init reads
 * the extras first and only then builds the RecyclerView, because the inner PhotoAdapter reads the
 * outer photoList field directly on every count and bind call. A PagerLayoutManager moves one page
 * at a time and reports the settled page back into position. Each page inflates its own close
 * button, which finishes the activity.
 */
package com.telvario.magee.preview;

import app.image.ImageLoader2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.base.RebuildBaseActivity;
import com.telvario.magee.preview.entity.PhotoDetailBean;
import com.telvario.magee.preview.utils.PagerLayoutManager;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import skin.SkinManager;

/**
 * 描述: 大图预览
 **/
public class PhotoDetailActivity extends RebuildBaseActivity {

    public RecyclerView recyclerView;
    public PagerLayoutManager layoutManager;
    public PhotoAdapter adapter;

    /**
     * Shared with PhotoAdapter and never null after loadPhotoList, so an Intent without the extra
     * yields zero pages.
     */
    public List<PhotoDetailBean> photoList;
    /**
     * Index of the page to open first, later overwritten with the last settled page.
     */
    public int position = 0;

    /**
     * 大图预览-单张图片
     */
    public static void startSinglePhoto(Activity context, PhotoDetailBean photoDetailBean) {
        // Wraps the single bean in a one-element list at index 0, so a single photo uses the same
        // extras as a multi-photo launch.
        Intent intent = new Intent(context, PhotoDetailActivity.class);
        ArrayList<PhotoDetailBean> photoList = new ArrayList<>();
        photoList.add(photoDetailBean);
        intent.putParcelableArrayListExtra("photo_list", photoList);
        intent.putExtra("position", 0);
        context.startActivity(intent);
        // Swaps the default window animation for a fade; it has to follow startActivity to apply
        // to this transition.
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: setupViews scrolls to position and the adapter counts photoList, and
        // loadPhotoList fills both.
        loadPhotoList();
        setupViews();
    }

    public final void loadPhotoList() {
        if (getIntent() != null) {
            // A missing extra returns null here; the null check below covers it.
            this.photoList = getIntent().getParcelableArrayListExtra("photo_list");
            this.position = getIntent().getIntExtra("position", 0);
        }
        if (this.photoList == null) {
            this.photoList = new ArrayList<>();
        }
    }

    public final void setupViews() {
        this.recyclerView = findViewById(R.id.rlv_photo);
        this.recyclerView.setHasFixedSize(true);

        this.layoutManager = new PagerLayoutManager(context, RecyclerView.HORIZONTAL);
        this.layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        this.layoutManager.setItemPrefetchEnabled(true);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new PhotoAdapter();
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();

        // Jumps without animation to the requested page, e.g. position 2 in a list of 5 shows the
        // third image first; it comes after setAdapter so the items exist.
        this.layoutManager.scrollToPosition(this.position);
        this.layoutManager.setOnViewPagerListener(new PagerLayoutManager.PageChangeListener() {
            @Override
            public void onPageDetached(boolean isNext, int detachedPosition, View view) {

            }

            @Override
            public void onPageSelected(View view) {

            }

            @Override
            public void onPageSettled(int settledPosition, boolean isBottom, View view) {
                // Only the settled callback does anything; position follows the page the user ends
                // on.
                position = settledPosition;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_detail;
    }

    public class PhotoAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return photoList == null ? 0 : photoList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type comes from each bean's getType, but every type inflates the same item
            // layout.
            return photoList.get(position).getType();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            // A bean with a null or empty path gets no image load.
            if (!TextUtils.isEmpty(photoList.get(position).getPath())) {
                ImageLoader2.loadDefault(context, viewHolder.photoView, photoList.get(position).getPath());
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_photo_detail, parent, false);
            // Applies the current skin to each newly inflated page before it is held by a view
            // holder.
            SkinManager.getInstance().applySkin(view);
            return new PhotoViewHolder(view);
        }

        public class PhotoViewHolder extends RecyclerView.ViewHolder {

            public PhotoView photoView;
            public ImageView closeButton;

            public PhotoViewHolder(View itemView) {
                super(itemView);
                this.photoView = itemView.findViewById(R.id.photo_view);
                this.closeButton = itemView.findViewById(R.id.iv_close);


                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing from any page finishes the whole preview, not just that page.
                        PhotoDetailActivity.this.finish();
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
