/*
 * Video preview page that reads a PreviewInfo from its arguments and wires up a play button and a
 * controller view, with the base layout configured to show a title bar. finishRefresh uses the
 * stored info, so it depends on initData having run first.
 */
package com.telvario.magee.preview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.telvario.common.base.BaseContentLayout;
import com.telvario.common.base.BaseViewFragment;
import com.luck.picture.lib.config.PictureMimeType;

import listener.DebouncedClickListener;

public class PreviewVideoFragment extends BaseViewFragment {
    public PreviewInfo info;
    public View controller;
    public ImageView playButton;

    @Override
    public int getLayoutId() {
        return R.layout.preview_fragment_video;
    }


    @Override
    public void finishRefresh() {
        // Only a remote item, with no local path and a non-empty URL, reaches the isUrlHasVideo
        // check.
        if (null != info) {
            if (TextUtils.isEmpty(info.getLocalPath()) && !TextUtils.isEmpty(info.getUrl())) {
                PictureMimeType.isUrlHasVideo(info.getUrl());
            }
        }

    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void setContentConfig(BaseContentLayout.ContentConfig holder) {
        holder.setTitleBarEnabled(true)
                .setUseStateOnly(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        final Bundle bundle = getArguments();
        // Reads the same "previewInfo" key that PreviewImageFragment.newInstance writes; without
        // arguments info stays null and finishRefresh does nothing.
        info = bundle != null ? (PreviewInfo) bundle.getParcelable("previewInfo") : null;
        controller = rootLayout.findViewById(R.id.v_controller);
        playButton = rootLayout.findViewById(R.id.iv_play);
        // The play button starts invisible, and clicking it hides it again through hideView.
        playButton.setVisibility(View.INVISIBLE);
        playButton.setOnClickListener(v -> PreviewVideoFragment.hideView(playButton));
        controller.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
            }
        });
    }

    public static void hideView(final View view) {
        view.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
