package com.telvario.magic.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The media row of a goods review: "add picture" and "add video" buttons, then each picked picture
 * (addImage) and the cover of the recorded video once its upload gives one (setImageUrl). Tapping
 * the cover plays the video, "删除视频" removes it. The row holds one video, reported as position 0.
 */
public class EvaluationChoiceImageView extends LinearLayout {

    public interface OnClickAddImageListener {
        void onClick();
    }

    public interface OnClickAddVideoListener {
        void onClick();
    }

    public interface OnClickDeleteImageListener {
    }

    public interface OnClickDeleteVideoListener {
        void onClick(int position);
    }

    public interface OnClickImageListener {
    }

    public interface OnClickVideoListener {
        void onClick(int position);
    }

    public OnClickAddImageListener addImageListener;
    public OnClickAddVideoListener addVideoListener;
    public OnClickDeleteImageListener deleteImageListener;
    public OnClickDeleteVideoListener deleteVideoListener;
    public OnClickImageListener imageListener;
    public OnClickVideoListener videoListener;
    public final ImageView videoCover;
    public final TextView deleteVideo;

    public EvaluationChoiceImageView(Context context) {
        this(context, null);
    }

    public EvaluationChoiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        addView(button("添加图片", v -> {
            if (addImageListener != null) {
                addImageListener.onClick();
            }
        }), new LayoutParams(size, size));
        addView(button("添加视频", v -> {
            if (addVideoListener != null) {
                addVideoListener.onClick();
            }
        }), new LayoutParams(size, size));
        videoCover = new ImageView(context);
        videoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoCover.setVisibility(GONE);
        videoCover.setOnClickListener(v -> {
            if (videoListener != null) {
                videoListener.onClick(0);
            }
        });
        addView(videoCover, new LayoutParams(size, size));
        deleteVideo = button("删除视频", v -> {
            videoCover.setVisibility(GONE);
            v.setVisibility(GONE);
            if (deleteVideoListener != null) {
                deleteVideoListener.onClick(0);
            }
        });
        deleteVideo.setVisibility(GONE);
        addView(deleteVideo, new LayoutParams(size, size));
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(android.view.Gravity.CENTER);
        button.setTextColor(0xFF666666);
        button.setBackgroundColor(0xFFF2F2F2);
        button.setOnClickListener(listener);
        return button;
    }

    /** Shows a picked picture after those picked before it. */
    public void addImage(String path) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(path).into(image);
        addView(image, indexOfChild(videoCover), new LayoutParams(videoCover.getLayoutParams()));
    }

    /** Shows the uploaded video's cover. */
    public void setImageUrl(String url) {
        Glide.with(this).load(url).into(videoCover);
        videoCover.setVisibility(VISIBLE);
        deleteVideo.setVisibility(VISIBLE);
    }

    public void setOnClickAddImageListener(OnClickAddImageListener listener) {
        addImageListener = listener;
    }

    public void setOnClickAddVideoListener(OnClickAddVideoListener listener) {
        addVideoListener = listener;
    }

    public void setOnClickDeleteImageListener(OnClickDeleteImageListener listener) {
        deleteImageListener = listener;
    }

    public void setOnClickDeleteVideoListener(OnClickDeleteVideoListener listener) {
        deleteVideoListener = listener;
    }

    public void setOnClickImageListener(OnClickImageListener listener) {
        imageListener = listener;
    }

    public void setOnClickVideoListener(OnClickVideoListener listener) {
        videoListener = listener;
    }
}
