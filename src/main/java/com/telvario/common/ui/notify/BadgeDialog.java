/*
 * Shows a full-screen badge notice built from a MessageBadgeGet passed in the arguments under
 * "data". initData finds the views and hands the badge to bindData, which picks one of two setups.
 * An earned badge gets a wear button that posts to the server and a check button that opens the
 * share page. An unearned badge gets a relabelled button that routes to its url. Both start an
 * endless background rotation, which onDestroyView cancels. DialogState.state is set while the
 * dialog is configured and reset on dismiss.
 */
package com.telvario.common.ui.notify;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import network.ApiServices;
import network.ErrorAwareObserver;
import network.JsonRequestBuilder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.R;
import com.telvario.common.base.BaseContentLayout;
import com.telvario.common.base.BaseViewDialogFragment;
import com.telvario.common.entity.MessageBadgeGet;

import app.image.ImageLoader2;
import app.router2.AppRouter;
import app.util.Logger;
import okhttp3.RequestBody;
import dialog.DialogState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BadgeDialog extends BaseViewDialogFragment {

    public ImageView bgImage;
    public ImageView badgeImage;
    public TextView titleView2;
    public TextView conditionView;
    public TextView timeView;
    public Button wearButton;
    public View checkButton;

    /**
     * Seq of the earned badge, set by bindData and read by both the wear request and the share
     * route; it stays 0 when the badge is unearned.
     */
    public int badgeSeq;

    /** Shows the badge notice; its arguments carry the badge as "data". */
    public static void show(FragmentManager fragmentManager, MessageBadgeGet badge) {
        // The fragment is added under the tag "BadgeDialog", so the manager can find it by that
        // name.
        BadgeDialog dialog = new BadgeDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", badge);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "BadgeDialog");
    }

    /**
     * Created lazily by startRotation and reused. onDestroyView cancels and clears it, so a
     * recreated view gets a fresh animation.
     */
    public RotateAnimation rotateAnimation;


    /**
     * Wired only when the badge is earned; it sends the wear request for the seq that bindData
     * stored.
     */
    private void onWearClicked(View it) {
        wearBadge(badgeSeq);
    }

    /**
     * Routes to the badge's task url, then closes; bindData attaches this only when the url is
     * non-empty.
     */
    private void onCompleteClicked(MessageBadgeGet data, View it) {
        AppRouter.routeWithUrlParams(data.url);
        dismiss();
    }

    /**
     * Attached to the content area only for unearned badges, so a tap there closes the notice.
     */
    private void onContentClicked(View it) {
        dismiss();
    }


    @Override
    public void setContentConfig(BaseContentLayout.ContentConfig config) {
        // Set before the content is configured and restored by DialogState.reset() in onDismiss;
        // MagicCoinsDialog sets the same value in initData instead.
        DialogState.state = Integer.MIN_VALUE;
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
        // The title bar's back button is turned into a close button.
        backButton.setImageResource(R.drawable.picture_icon_close);
        backButton.setOnClickListener(this::onCloseClicked);
        bgImage = rootLayout.findViewById(R.id.iv_bg);
        badgeImage = rootLayout.findViewById(R.id.iv_badge);
        titleView2 = rootLayout.findViewById(R.id.tv_title);
        conditionView = rootLayout.findViewById(R.id.tv_condition);
        timeView = rootLayout.findViewById(R.id.tv_time);
        wearButton = rootLayout.findViewById(R.id.btn_wearing);

        checkButton = rootLayout.findViewById(R.id.btn_check);
        checkButton.setOnClickListener(this::onCheckClicked);

        // Missing arguments or a missing "data" entry give null, and bindData answers that by
        // dismissing.
        Bundle bundle = getArguments();
        MessageBadgeGet data = null;
        if (bundle != null) {
            data = bundle.getParcelable("data");
        }
        bindData(data);

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancelling stops the endless animation from outliving the view. Clearing the field makes
        // startRotation build a new one if the view is created again.
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
        ImmersionBar.destroy(BadgeDialog.this);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Restores the shared state set in setContentConfig on every dismissal path: the close
        // button, wear success, route or content tap.
        DialogState.reset();
    }

    @Override
    public void initStateLayout() {
        // Inside VideoDetailActivity or EducationDetailActivity the status bar is left alone.
        // Elsewhere ImmersionBar makes it transparent and pads the state layout below it.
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
        return R.layout.common_dialog_badge_get;
    }

    @Override
    public void onBackClick(View backView) {
        super.onBackClick(backView);

    }

    public final void bindData(MessageBadgeGet data) {
        if (data != null) {
            // Earned badge: the wear button keeps its layout label and visibility and wears this
            // badge, while the time and check button stay shown.
            if (data.isGotted) {
                badgeSeq = data.seq;
                wearButton.setOnClickListener(this::onWearClicked);
                ImageLoader2.loadPlaceholder(badgeImage.getContext(), badgeImage, data.image);
                titleView2.setText(data.title);
                timeView.setText(data.subTitle);
                conditionView.setText(data.getFullDesc());
            } else {
                // Prefers originalImage and falls back to image when originalImage is null or
                // empty.
                String image = TextUtils.isEmpty(data.originalImage) ? data.image : data.originalImage;
                ImageLoader2.loadPlaceholder(badgeImage.getContext(), badgeImage, image);
                Logger.error("跳转的路由地址是："+data.url);
                titleView2.setText(data.title);


                // With no url there is nowhere to send the user, so the button is hidden rather
                // than left doing nothing.
                if (!TextUtils.isEmpty(data.url)) {
                    wearButton.setVisibility(View.VISIBLE);
                    wearButton.setText("去完成");
                    wearButton.setOnClickListener(it -> BadgeDialog.this.onCompleteClicked(data, it));
                } else {
                    wearButton.setVisibility(View.GONE);
                }

                timeView.setVisibility(View.GONE);
                conditionView.setText(data.getFullDesc());
                checkButton.setVisibility(View.GONE);
                rootLayout.findViewById(R.id.cl_content).setOnClickListener(this::onContentClicked);
            }

            // Runs in both branches, after the views are filled.
            startRotation();

        } else {
            // There is no badge to show, so the dialog closes at once.
            dismiss();
        }
    }

    public final void startRotation() {
        if (rotateAnimation == null) {
            // (0.5f, 0.5f) turns the view about its own centre. That is one linear turn every
            // 6000 ms, repeating forever.
            rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(6000);
            rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
            // RESTART with a linear interpolator makes each turn begin at 0 degrees at constant
            // speed, so the loop shows no jump; fillAfter keeps the last angle applied.
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
            rotateAnimation.setInterpolator(new LinearInterpolator());
        }
        // On a second call the existing animation is restarted on the same view instead of a new
        // one being stacked.
        bgImage.startAnimation(rotateAnimation);
    }

    public final void wearBadge(int seq) {
        // The body carries medalSeqs as a one-item list of strings, so seq 12 is sent as ["12"].
        List<String> seqList = new ArrayList<>();
        seqList.add(String.valueOf(seq));
        RequestBody body = new JsonRequestBuilder()
                .put("medalSeqs", seqList)
                .build();
        ErrorAwareObserver<Object> observer = ApiServices.getFeedbackService()
                .wearMedal(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BadgeDialog.WearBadgeObserver(this, seq));
        addDisposable(observer);
    }

    /**
     * Holds the dialog through a WeakReference, so a pending request does not keep a closed dialog
     * reachable. On success it dismisses the dialog only if the dialog is still reachable; on
     * failure it does nothing and leaves the dialog open.
     */
    private static class WearBadgeObserver extends ErrorAwareObserver<Object> {
        private final int seq;

        private WeakReference<BadgeDialog> dialogRef;

        public WearBadgeObserver(BadgeDialog dialog, int seq) {
            this.dialogRef = new WeakReference<>(dialog);
            this.seq = seq;
        }

        @Override
        public void onSuccess(@Nullable Object data, @Nullable String extra) {
            BadgeDialog dialog = dialogRef.get();
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        public void onFailure(@Nullable String code, @Nullable String message) {
        }
    }

    private void onCheckClicked(View v) {
        // Opens the share page for the earned badge, passing badgeSeq as "id".
        ARouter.getInstance().build("/moduleMine/shareBadge")
                .withInt("id", badgeSeq)
                .navigation();
        // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss throws if
        // navigation has already let the state be saved.
        dismissAllowingStateLoss();
    }


}
