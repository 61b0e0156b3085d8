/*
 * Shows a full-screen, horizontally paged preview of a list of media URLs passed in through the
 * launching intent. The start method packs the list, the start position and the preview type into
 * extras, and onCreate reads them back before the views are built. A PagerSnapHelper settles the
 * list on one page per swipe, and scrollToItem then moves it to the requested position.
 * PreviewAdapter binds each page: with type 2 the first page plays as a looping video, and every
 * other page loads as an image through Glide.
 */
package com.telvario.magic.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvario.common.base.BaseActivity;
import com.telvario.magic.R;

import java.util.ArrayList;
import java.util.List;

import skin.SkinManager;
import app.util.StatusBarUtils;

public class CommentPreviousActivity extends BaseActivity {
    public RecyclerView previewList;
    /**
     * Read back from the "list_url" extra; null when the activity is opened without extras, which
     * PreviewAdapter turns into an empty list.
     */
    public ArrayList<String> urls;
    public int previewType = 1; // 2: the first item is a video
    /**
     * Stays -1 only when there are no extras at all; if extras exist but lack "location", onCreate
     * falls back to 1 instead.
     */
    public int location = -1;
    public FrameLayout container;

    /**
     * The cast means callers must pass an actual ArrayList, otherwise it throws ClassCastException
     * before the activity is launched.
     */
    public static void start(Activity startActivity, List<String> urls, int location, int previewType) {
        Intent intent = new Intent(startActivity, CommentPreviousActivity.class);
        intent.putExtra("list_url", (ArrayList<String>) urls);
        intent.putExtra("location", location);
        intent.putExtra("type", previewType);
        startActivity.startActivity(intent);
    }

    /**
     * Uses three cases. A target at or above the first visible row, or below the last, is reached
     * with scrollToPosition. A visible target is scrolled by its own top offset, so it lines up
     * with the start edge. Example: rows 3 to 5 are visible and position is 4, so child index 4 -
     * 3 = 1 is measured and the list scrolls by its top.
     */
    public static void scrollToItem(LinearLayoutManager mLayoutManager,
                                    RecyclerView recyclerView, int position) {
        int firstItem = mLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLayoutManager.findLastVisibleItemPosition();

        if (position <= firstItem) {
            recyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            int top = recyclerView.getChildAt(position - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window format and translucent status bar are set before the layout is inflated; the skin
        // is applied afterwards because it needs the inflated decor view tree.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        StatusBarUtils.setTranslucentStatus(this);
        setContentView(R.layout.activity_cl_preview);
        SkinManager.getInstance().apply(getWindow().getDecorView());

        // Without extras the defaults stay: type 1, null urls and location -1.
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            previewType = extras.getInt("type", 1);
            urls = (ArrayList<String>) extras.get("list_url");
            location = extras.getInt("location", 1);
        }
        // Must follow the extras read, since initViews hands urls to the adapter and scrolls to
        // location.
        initViews();
        onSetupComplete();
    }

    public final void onSetupComplete() {

    }

    public final void initViews() {
        previewList = findViewById(R.id.list_preview);
        container = findViewById(R.id.container);
        findViewById(R.id.ic_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The cast requires the container's parent to be a FrameLayout. The top margin equal to
        // the status bar height keeps the content below the translucent status bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
        container.setLayoutParams(layoutParams);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(previewList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        previewList.setLayoutManager(layoutManager);
        PreviewAdapter adapter = new PreviewAdapter(urls);
        previewList.setAdapter(adapter);
        // Runs before the first layout pass, when both visible-position lookups normally return
        // -1. A position of 0 or more therefore falls through to scrollToPosition.
        scrollToItem(layoutManager, previewList, location);
    }


    public class PreviewAdapter extends RecyclerView.Adapter {
        public List<String> items;

        /**
         * A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
         */
        public PreviewAdapter(@Nullable List<String> data) {
            super();
            if (data != null) {
                this.items = data;
            } else {
                this.items = new ArrayList<>();
            }
        }

        /**
         * Wires a fresh MediaController and three listeners to the holder's VideoView. Playback
         * starts as soon as the source is prepared and restarts on completion, so the video loops.
         * Returning true from onError marks the error as handled, so VideoView shows no dialog of
         * its own.
         */
        public final void setupPlayer(final PreviewHolder holder) {
            MediaController mediaController = new MediaController(context);
            holder.video.setMediaController(mediaController);

            holder.video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    holder.video.start();
                }
            });

            holder.video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    holder.video.start();
                }
            });

            holder.video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    Toast.makeText(context, "onError", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });
        }

        /**
         * Needed when a recycled holder that played a video is rebound as an image page.
         */
        public final void stopPreview(final PreviewHolder holder) {
            holder.video.stopPlayback();
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PreviewHolder viewHolder = (PreviewHolder) holder;
            // Only page 0 of a type-2 preview is a video. Example: type 2 with three URLs gives a
            // video on page 0 and images on pages 1 and 2.
            if (position == 0 && previewType == 2) {
                viewHolder.image.setVisibility(View.GONE);
                viewHolder.video.setVisibility(View.VISIBLE);
                setupPlayer(viewHolder);
                Uri uri = Uri.parse((items.get(position)));
                viewHolder.video.setVideoURI(uri);
            } else {
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.video.setVisibility(View.GONE);
                stopPreview(viewHolder);
                Glide.with(context).load((items.get(position))).into(viewHolder.image);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // There is a single view type. Every page inflates both a video and an image view, and
            // onBindViewHolder toggles which one is visible.
            View holder = LayoutInflater.from(context).inflate(R.layout.item_preview_image, parent, false);
            SkinManager.getInstance().apply(holder);
            return new PreviewHolder(holder);
        }

        public class PreviewHolder extends RecyclerView.ViewHolder {
            public VideoView video;
            public ImageView image;

            public PreviewHolder(View itemView) {
                super(itemView);
                this.video = itemView.findViewById(R.id.v_video);
                this.image = itemView.findViewById(R.id.image);
            }
        }
    }
}
