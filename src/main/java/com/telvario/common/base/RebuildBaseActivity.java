/*
 * Older base page. Its onCreate locks portrait, sets a layout from getLayoutId, optionally applies
 * SkinManager, injects ARouter fields, and then calls the abstract init. getResources and
 * onConfigurationChanged undo any non-default system font scale. The class also tracks Rx
 * subscriptions until onDestroy, hides the keyboard when a tap lands outside the focused EditText,
 * and manages a single cached LoadingDialog through its show and dismiss methods.
 */
package com.telvario.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.common.view.LoadingDialog;

import java.lang.reflect.Method;

import skin.SkinManager;

import me.yokeyword.fragmentation.SupportActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

@Deprecated
public abstract class RebuildBaseActivity extends SupportActivity{

    /**
     * 在初始化前检测, 默认不检测
     */
    public boolean shouldInitialize() {
        // When a subclass returns false, onCreate stops right after super.onCreate, so no layout
        // is set, nothing is injected and init is never called.
        return true;
    }

    public Context context;
    public InputMethodManager inputMethodManager;
    public LoadingDialog loadingDialog;
    public CompositeDisposable callbacks;
    public boolean immersionEnabled = true;

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A font scale other than 1 is replaced by a fresh default Configuration, whose fontScale
        // is 1, so text size stays fixed whatever the system font setting is. This runs on every
        // getResources call while the scale differs.
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                createConfigurationContext(newConfig);
            } else {
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    public void hideKeyboardFrom(EditText currentFocus) {
        // The manager is looked up once and cached. The argument must not be null, because its
        // window token is read without a check.
        if (inputMethodManager == null)
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    public void addCallback(Disposable cb) {
        if (callbacks == null) {
            callbacks = new CompositeDisposable();
        }
        callbacks.add(cb);
    }

    public void removeCallback(Disposable cb) {
        if (callbacks != null) {
            // In RxJava 2, removing a disposable from the composite also disposes it, so this
            // cancels the subscription rather than only no longer tracking it.
            callbacks.remove(cb);
        }
    }

    public void fixOrientation() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            fixTranslucentOrientation(this);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void fixTranslucentOrientation(Activity activity) {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!shouldInitialize()) return;
        fixOrientation();
        // requestWindowFeature must come before setContentView, because Android rejects features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        if (immersionEnabled){
            // The skin is applied after setContentView, so the layout's views are already under
            // the decor view when SkinManager processes it.
            SkinManager.getInstance().apply(getWindow().getDecorView());
        }
        context = this;
        ARouter.getInstance().inject(this);
        init(savedInstanceState);
    }

    public abstract void init(Bundle savedInstanceState);

    public abstract int getLayoutId();


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here resets the non-default font scale before the superclass
        // handles the change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder().build();
        }
        loadingDialog.showDialog(getSupportFragmentManager());
    }

    public void showLoadingMessage(String loadingMsg) {
        if (loadingDialog == null) {
            // The first call builds the dialog with this message; later calls update the existing
            // dialog's text and show it again.
            loadingDialog = new LoadingDialog.Builder().setMessage(loadingMsg).build();
        } else {
            loadingDialog.updateMessage(loadingMsg);
        }
        loadingDialog.showDialog(getSupportFragmentManager());
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public void showLoadingCancelable(boolean cancelable) {
        if (loadingDialog == null) {
            // Cancelability is set only when the dialog is first built; if showLoading or
            // showLoadingMessage built it earlier, the argument has no effect.
            loadingDialog = new LoadingDialog.Builder().setCancelable(cancelable).build();
        }
        loadingDialog.showDialog(getSupportFragmentManager());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callbacks != null) {
            callbacks.clear();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Unlike BaseViewActivity, there is no flag here: every ACTION_DOWN outside the focused
        // EditText hides the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if (isOutsideEditText(v, ev))
                hideKeyboard(v.getWindowToken());
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOutsideEditText(View v, MotionEvent ev) {
        if (v != null && v instanceof EditText) {
            int coords[] = {0, 0};
            v.getLocationInWindow(coords);
            int left = coords[0];
            int top = coords[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are exclusive, as in BaseViewActivity, so a tap exactly on the EditText's
            // edge counts as outside.
            return !(ev.getX() > left) || !(ev.getX() < right)
                    || !(ev.getY() > top) || !(ev.getY() < bottom);
        } else
            return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
