/*
 * Shows a coin reward notice from a MessageMagicCoins passed in the arguments under "data".
 * initData wires the close and confirm buttons and hands the data to bindCoins. bindCoins loads
 * the coin image, starts an endless background rotation and builds a title with the coin amount
 * highlighted. onDestroyView cancels the rotation. DialogState.state is set in initData and reset
 * on dismiss, and missing data closes the dialog at once.
 */
package com.telvario.common.ui.notify;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.telvario.common.R;
import com.telvario.common.base.BaseContentLayout;
import com.telvario.common.base.BaseViewDialogFragment;
import com.telvario.common.entity.MessageMagicCoins;

import app.image.ImageLoader2;

import dialog.DialogState;

public class MagicCoinsDialog extends BaseViewDialogFragment {
    public ImageView bgImage;
    public ImageView coinsImage;
    public TextView titleView3;

    /**
     * Built lazily by startRotation and cleared in onDestroyView, so a recreated view starts a
     * fresh animation.
     */
    public RotateAnimation rotateAnimation;


    @Override
    public void setContentConfig(BaseContentLayout.ContentConfig config) {
        config.setHasTitleBar(true)
                .setShowBack(true)
                .setBackgroundColor(Color.TRANSPARENT);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }



    @Override
    public void bindListeners() {

    }

    /** Nothing to load: the arguments hold the notice. */
    @Override
    public void finishRefresh() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Set when the views are bound and restored by DialogState.reset() in onDismiss on every
        // way out.
        DialogState.state = Integer.MIN_VALUE;
        backButton.setImageResource(R.drawable.picture_icon_close);
        backButton.setOnClickListener(this::onCloseClicked);

        bgImage = rootLayout.findViewById(R.id.iv_bg);
        coinsImage = rootLayout.findViewById(R.id.iv_coins);
        titleView3 = rootLayout.findViewById(R.id.tv_title);
        rootLayout.findViewById(R.id.btn_sure).setOnClickListener(this::onSureClicked);

        // Null arguments or no "data" entry leave data null, and bindCoins then dismisses.
        Bundle bundle = getArguments();
        MessageMagicCoins data = null;
        if (bundle != null) {
            data = bundle.getParcelable("data");
        }
        bindCoins(data);
    }

    private void onSureClicked(View it) {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the endless animation once the view is gone; clearing the field lets startRotation
        // rebuild it for a new view.
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
        ImmersionBar.destroy(MagicCoinsDialog.this);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogState.reset();
    }

    @Override
    public void initStateLayout() {
        // In VideoDetailActivity or EducationDetailActivity the status bar is left untouched;
        // elsewhere it is made transparent and the state layout is padded below it.
        if (getActivity() != null && (getActivity().getLocalClassName().contains(".VideoDetailActivity") || getActivity().getLocalClassName().contains(".EducationDetailActivity"))) {

        } else {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .titleBar(getStateLayout())
                    .init();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_magic_coins;
    }

    @Override
    public void onBackClick(View backView) {
        super.onBackClick(backView);

    }

    public final void bindCoins(MessageMagicCoins data) {
        if (data != null) {
            // Any exception while loading the image or building the title is printed and
            // swallowed. The dialog stays open with whatever had been set by then.
            try {
                ImageLoader2.loadPlaceholder(coinsImage.getContext(), coinsImage, data.coinImage);
                // Started before the title is parsed, so an exception there does not stop the
                // rotation.
                startRotation();
                if (!TextUtils.isEmpty(data.coinTitle)) {
                    // every "%s" in the title is replaced by the highlighted coin amount
                    String[] parts = data.coinTitle.split("%s", -1);
                    // The limit -1 keeps trailing empty parts, so parts.length - 1 equals the
                    // number of "%s". For example, "Got %s coins" splits into ["Got ", " coins"]
                    // and count is 1; with coinAmount 50 the text becomes "Got  50  coins" with 50
                    // coloured. A title without "%s" is shown unchanged.
                    int count = parts.length - 1;
                    SpanUtils spanUtils = SpanUtils.with(titleView3);
                    for (int i = 0; i < parts.length; i++) {
                        spanUtils.append(parts[i]);
                        // The amount goes only between parts, never after the last one, and it is
                        // padded with a space on each side.
                        if (i != count) {
                            spanUtils.append(" ")
                                    .append(String.valueOf(data.coinAmount))
                                    .setForegroundColor(Color.parseColor("#F9E414"))
                                    .append(" ");
                        }
                    }
                    // create() puts the built text into titleView3; an empty coinTitle skips this
                    // and leaves the layout's own text.
                    spanUtils.create();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // There is no reward to show, so the notice closes straight away.
            dismiss();
        }
    }

    public final void startRotation() {
        if (rotateAnimation == null) {
            // Rotates about the view's centre, one linear turn per 6000 ms, forever.
            rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(6000);
            rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
            rotateAnimation.setInterpolator(new LinearInterpolator());
        }
        // Repeated calls restart the one cached animation instead of creating another.
        bgImage.startAnimation(rotateAnimation);
    }
}
