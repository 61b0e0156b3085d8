/*
 * Full-width dialog fragment that shows one image, loaded from imageUrl through ImageLoader2 or,
 * when imageUrl is null or empty, decoded from the drawable resource imageResId. The caller sets
 * the public margin, URL and resource fields before the view is created, because onCreateView
 * calls initView right after inflating. showBitmap applies the margins and sizes the image view to
 * the bitmap's aspect ratio once a bitmap is available. Tapping the content view dismisses the
 * dialog, while touches outside the window do not.
 */
package com.telvario.common.view.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.telvario.common.R;

import app.image.ImageLoader2;

import app.util.ScreenUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * 图片弹窗
 */
public class ImageDialog extends DialogFragment {
    public int leftMargin;
    public int rightMargin;
    public int topMargin;
    public int bottomMargin;
    public String imageUrl;
    public int imageResId;
    public GifImageView imageView;

    private void onDismissClick(View view) {
        dismiss();
    }

    public final void initView(View contentView) {
        // The listener sits on the root view, so a tap anywhere in the layout, the image included
        // unless it handles clicks itself, closes the dialog.
        contentView.setOnClickListener(this::onDismissClick);
        imageView = contentView.findViewById(R.id.iv_show);
        if (TextUtils.isEmpty(imageUrl)) {
            // The resource path runs synchronously; showBitmap ignores a null bitmap, so an
            // undecodable resource leaves the view empty.
            showBitmap(BitmapFactory.decodeResource(getContext().getResources(), imageResId));
            return;
        }
        // Loading is asynchronous, so the image appears only when onResourceReady runs. The empty
        // onLoadCleared leaves the last bitmap on the view.
        ImageLoader2.loadBitmap(getContext(), imageUrl, new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                showBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    public final void showBitmap(Bitmap resource) {
        if (resource != null) {
            // The cast requires the parent of iv_show in dialog_image to be a ConstraintLayout.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            lp.leftMargin = this.leftMargin;
            lp.topMargin = this.topMargin;
            lp.rightMargin = this.rightMargin;
            lp.bottomMargin = this.bottomMargin;
            // The ratio string comes straight from the bitmap size, so with one dimension
            // constrained the other follows. Example: a 1080×1920 bitmap gives "1080:1920".
            lp.dimensionRatio = resource.getWidth() + ":" + resource.getHeight();
            imageView.setLayoutParams(lp);
            imageView.setImageBitmap(resource);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_image, container, false);
        // The no-title feature must be requested before the dialog's content is set, which is why
        // it happens here in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp;
        getDialog().setCanceledOnTouchOutside(false);
        // A transparent window background leaves only the inflated layout visible.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height fills the screen below the status bar. Example: a 2340 px screen with an 80
        // px status bar gives 2260 px.
        lp.height = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext());
        dialogWindow.setAttributes(lp);
    }
}
