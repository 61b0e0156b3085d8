/*
 * Centered dialog that shows a service phone number and places the call when its button is tapped.
 * Callers build it with newInstance, set the number and divider flag through the chained setters,
 * then call showIfNotShown. initData reads those fields when it binds the layout, so they must be
 * set before it runs. On Android 6.0 and later a tap first requests CALL_PHONE through
 * RxPermissions: granting it dials and closes the dialog, and denying it only closes the dialog.
 */
package com.telvario.common.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telvario.common.R;
import com.telvario.common.base.BaseContentLayout;
import com.telvario.common.base.BaseViewDialogFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import listener.DebouncedClickListener;

public class CallPhoneDialog extends BaseViewDialogFragment {

    public TextView serviceView;//服务电话
    public TextView submitView;//拨打电话
    public View dividerView;
    public TextView serviceTimeView;
    public ImageView closeView;
    public String phoneNumber;
    public boolean showDivider = true;

    @SuppressLint("CheckResult")
    public final void requestPermissionAndCall() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(this::handlePermissionResult);
    }

    private void handlePermissionResult(Boolean granted) throws Exception {
        // A null result counts as denied, which only dismisses the dialog.
        if (granted != null && granted) {
            call();
        } else {
            dismiss();
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void call() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // ACTION_CALL dials immediately instead of opening the dialer, which requires CALL_PHONE;
        // the dialog closes once the activity is started.
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
        dismiss();
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    public static CallPhoneDialog newInstance() {
        return new CallPhoneDialog();
    }

    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public CallPhoneDialog setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public CallPhoneDialog setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }

    public void showIfNotShown(FragmentManager fm) {
        // The simple class name is the fragment tag, so show is skipped while the dialog is
        // visible or while a fragment with this tag is already added.
        String tag = getClass().getSimpleName();
        Fragment fragment = fm.findFragmentByTag(tag);
        boolean shown = isDialogShowing() || (fragment != null && fragment.isAdded());
        if (!shown)
            show(fm, tag);
    }

    @Override
    public void setContentConfig(BaseContentLayout.ContentConfig config) {
        // Transparent background without system-window fitting, applied through the base layout's
        // content config.
        config.setBackgroundColor(Color.TRANSPARENT).setFitsSystemWindows(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        closeView = rootLayout.findViewById(R.id.iv_mall_goods_detail_pop_close);
        serviceView = rootLayout.findViewById(R.id.tv_mall_goods_detail_pop_server);
        submitView = rootLayout.findViewById(R.id.tv_mall_goods_detail_pop_submit);
        dividerView = rootLayout.findViewById(R.id.v_line);
        serviceTimeView = rootLayout.findViewById(R.id.tv_service_time);

        serviceView.setText("咨询电话： " + phoneNumber);
        // showDivider controls both the divider and the service-time line.
        dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        serviceTimeView.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        submitView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Runtime permissions exist from API 23, so older versions call directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissionAndCall();
                } else {
                    call();
                }
            }
        });
        closeView.setOnClickListener(this::onCloseClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_art_server_window;
    }

    @Override
    public void finishRefresh() {

    }
}
