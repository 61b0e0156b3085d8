/*
 * Shows a bottom sheet of share targets. A tap only opens QQ, WeChat or Weibo through an explicit
 * launcher component; no content is passed. onCreateView inflates the layout, applies the skin and
 * wires the listeners, and onClick routes the tapped row to the matching launcher and then
 * dismisses. Each launcher notifies the optional callback only after startActivity returns without
 * throwing, and shows a toast when the app cannot be started. showSafely guards against adding the
 * sheet twice.
 */
package com.telvario.open.share;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telvario.open.R;

import java.lang.reflect.Field;

import io.reactivex.disposables.CompositeDisposable;
import skin.SkinManager;

public class OpenOtherAppSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Notified once per successful launch. It may stay null, and every launcher checks for that.
     */
    public ShareCallback callback;
    public View rootView;
    /**
     * Disposed in onDestroy when non-null.
     */
    public CompositeDisposable shareSession;

    public interface ShareCallback {
        void onAppLaunched();
    }

    public OpenOtherAppSheet setCallback(ShareCallback callback) {
        this.callback = callback;
        return this;
    }

    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * The tag is the runtime class's simple name, so a subclass guards under its own tag. The
     * sheet is added only if its dialog is not visible and no fragment with that tag is attached.
     */
    public void showSafely(FragmentManager fragmentManager) {
        String tag = getClass().getSimpleName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (!isDialogShowing() && (fragment == null || !fragment.isAdded())) {
            show(fragmentManager, tag);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // reset DialogFragment's internal state flags before adding the fragment
        try {
            // Sets mDismissed to false and a second DialogFragment flag to true before the add.
            // Lookup or access failures only print a trace, and the add still happens.
            Field mDismissField = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissField.setAccessible(true);
            mDismissField.set(this, false);
            Field flagField = DialogFragment.class.getDeclaredField("");
            flagField.setAccessible(true);
            flagField.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Lets the add go through after the host has saved its state, where a plain commit would
        // throw.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // The weixin and moments rows both open WeChat. The sheet is dismissed after any tap,
        // including one on an unlisted id.
        if (v.getId() == R.id.layout_qq) {
            shareToQq();
        } else if (v.getId() == R.id.layout_weixin) {
            shareToWeixin();
        } else if (v.getId() == R.id.layout_moments) {
            shareToWeixin();
        } else if (v.getId() == R.id.layout_weibo) {
            shareToWeibo();
        }
        dismiss();
    }

    private void dismissOnCancel(View v) {
        dismissAllowingStateLoss();
    }

    public final void bindClickListeners() {
        // Cancel uses dismissAllowingStateLoss, unlike the share rows, which go through onClick
        // and plain dismiss.
        this.rootView.findViewById(R.id.tv_cancel).setOnClickListener(view -> dismissOnCancel(view));
        this.rootView.findViewById(R.id.layout_qq).setOnClickListener(this);
        this.rootView.findViewById(R.id.layout_weixin).setOnClickListener(this);
        this.rootView.findViewById(R.id.layout_moments).setOnClickListener(this);
        this.rootView.findViewById(R.id.layout_weibo).setOnClickListener(this);
    }

    public final void shareToWeibo() {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            // The explicit component makes startActivity throw ActivityNotFoundException when the
            // target app is missing, and the catch turns that into a toast.
            ComponentName cn = new ComponentName("com.sina.weibo", "com.sina.weibo.SplashActivity");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            startActivity(intent);
            ShareCallback shareCallback = this.callback;
            if (shareCallback != null) {
                shareCallback.onAppLaunched();
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "您手机没有安装微博", Toast.LENGTH_SHORT).show();
        }
    }

    public final void shareToQq() {
        // Unlike the other two launchers, this one catches every Exception. A failure of any kind,
        // not only a missing app, prints a trace and shows the not-installed toast.
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            ComponentName cn = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            startActivity(intent);
            ShareCallback shareCallback = this.callback;
            if (shareCallback != null) {
                shareCallback.onAppLaunched();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "您手机没有安装QQ", Toast.LENGTH_SHORT).show();
        }
    }

    public final void shareToWeixin() {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            startActivity(intent);
            ShareCallback shareCallback = this.callback;
            if (shareCallback != null) {
                shareCallback.onAppLaunched();
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "您手机没有安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.layout_share_sheet_new, container, false);
        // Assumes the fragment is shown as a dialog; if getDialog() returned null here, this line
        // would throw NullPointerException.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Skinning runs on the whole inflated tree before the listeners are attached.
        SkinManager.getInstance().applySkin(this.rootView);
        bindClickListeners();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CompositeDisposable disposableManager = this.shareSession;
        if (disposableManager != null) {
            disposableManager.dispose();
        }
    }
}
