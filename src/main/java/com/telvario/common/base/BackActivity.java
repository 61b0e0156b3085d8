/*
 * Deprecated base screen that adds a toolbar on top of BaseActivity, with back button, title and
 * optional right-side text or icon, all pushed below the status bar. onCreate sets a white, light
 * status bar, inflates the subclass layout from getLayoutId, injects routing parameters and binds
 * ButterKnife. It then looks up each toolbar view by id, skipping any the layout lacks, and
 * offsets it by the status bar height before calling initViews last. One lazily created progress
 * dialog is shared by showProgressDialog and dismissProgressDialog, and onDestroy dismisses it and
 * unbinds the views.
 */
package com.telvario.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.util.StatusBarUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.common.R;

/**
 * Description : 带返回头部的Activity,已经废弃，请勿使用。
 */
@Deprecated
public abstract class BackActivity extends BaseActivity  {

    /**
     * Null when the subclass layout has no R.id.fragment_toolbar; every toolbar view below is
     * optional in the same way.
     */
    public FrameLayout toolbarContainer;

    public ImageButton backButton;
    public TextView rightTextView;
    public ImageView rightIconView;

    public TextView titleView;
    /**
     * Assigned in onCreate and released in onDestroy, which relies on onCreate having run to
     * completion.
     */
    public Unbinder unbinder;

    /**
     * Created on the first showProgressDialog call and reused afterwards, so only one dialog
     * exists per activity.
     */
    public ProgressDialog progressDialog;

    /**
     * 将dp值转换为px
     *
     * @param dp dp
     * @return int
     */
    public int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.0, so 28px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * @param context 上下文对象
     * @return int 状态栏高度
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension by name; if it is not found the id is 0 and every status
        // bar offset in onCreate becomes 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 关闭进度条
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, "#ffffff");
        StatusBarUtils.setLightStatusBar(this);
        // The layout must be set before the findViewById calls below, otherwise they all return
        // null.
        setContentView(getLayoutId());
        //设置背景透明
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        ARouter.getInstance().inject(this);
        unbinder = ButterKnife.bind(this);
        toolbarContainer = findViewById(R.id.fragment_toolbar);
        backButton = findViewById(R.id.imageButton_back);
        titleView = findViewById(R.id.textView_toolbar);
        rightTextView = findViewById(R.id.tv_right);
        rightIconView = findViewById(R.id.iv_right);

        if (toolbarContainer != null) {
            ViewGroup.LayoutParams params = toolbarContainer.getLayoutParams();
            // The toolbar grows by the full status bar height so that it extends under the status
            // bar, e.g. 48px plus a 72px status bar gives 120px.
            params.height += getStatusBarHeight(this);
            toolbarContainer.setLayoutParams(params);
        }

        if (rightIconView != null) {
            // The icon's parent must be a FrameLayout, or this cast throws.
            FrameLayout.LayoutParams rightIconParams = (FrameLayout.LayoutParams) rightIconView.getLayoutParams();
            // Uses half the status bar height as the top margin, with integer division, e.g. 75px
            // gives 37px.
            rightIconParams.setMargins(0, getStatusBarHeight(this) / 2, 0, 0);
            rightIconView.setLayoutParams(rightIconParams);
        }

        if (backButton != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) backButton.getLayoutParams();
            params.setMargins(0, getStatusBarHeight(this), 0, 0);
            backButton.setLayoutParams(params);
            backButton.setOnClickListener(this::onBackClick);
        }

        if (titleView != null) {
            titleView.setPadding(0, getStatusBarHeight(this), 0, 0);
        }

        // The title is only replaced when the view exists and the text is non-empty, so otherwise
        // the layout's own text stays.
        if (!(titleView == null || TextUtils.isEmpty(getTitleText()))) {
            titleView.setText(getTitleText());
        }

        if (rightTextView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rightTextView.getLayoutParams();
            params.setMargins(0, getStatusBarHeight(this) / 2, 0, 0);
            rightTextView.setLayoutParams(params);
        }
        // Runs after every view has been found and offset, so subclasses see the final toolbar
        // layout.
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        // Dismissing the dialog before unbinding keeps a showing dialog from outliving the window.
        unbinder.unbind();
    }

    /**
     * 返回键点击事件
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 初始化具体的视图（数据加载）
     */
    public abstract void initViews();

    /**
     * 获取当前要显示的activity视图布局
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 获取要显示的标题，无可显示内容时为空字符串
     */
    public abstract String getTitleText();

    /**
     * 显示加载进度框
     *
     * @param message 显示信息
     */
    public void showProgressDialog(String message) {
        // Only the first call configures the dialog; later calls just update the message and show
        // it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(message);
            // The dialog cannot be cancelled by the user, so it stays open until
            // dismissProgressDialog or onDestroy closes it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }
}
