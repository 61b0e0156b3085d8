/*
 * Base fragment on Fragmentation's SupportFragment. onCreate injects routed fields with ARouter.
 * onCreateView inflates getLayoutId(), applies the skin when enableSkin is true, then calls
 * initData. onDestroyView clears the RxJava disposables collected by addDisposable, and
 * showLoading and dismissLoading share one lazily created LoadingDialog.
 */
package com.telvario.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.common.view.LoadingDialog;

import me.yokeyword.fragmentation.SupportFragment;

import skin.SkinManager;

/**
 * 基类fragment
 */
@Deprecated
public abstract class RebuildBaseFragment extends SupportFragment {
    /**
     * Read in onCreateView, so it has to be set before the view is created to skip skinning.
     */
    public boolean enableSkin = true;
    public View contentView;
    public io.reactivex.disposables.CompositeDisposable compositeDisposable;
    public LoadingDialog loadingDialog;

    /**
     * The container is created on first use. clear() in onDestroyView disposes its members but
     * leaves it usable, so a recreated view can add again.
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void dismissLoading() {
        if (loadingDialog != null)
            loadingDialog.dismissAllowingStateLoss();
    }

    /**
     * Later calls reuse the same dialog and only replace its message.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder().setMessage(msg).build();
        } else {
            loadingDialog.setMessage(msg);
        }
        loadingDialog.showIfNotShowing(getFragmentManager());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        contentView = inflater.inflate(getLayoutId(), container, false);
        if (enableSkin)
            SkinManager.getInstance().apply(contentView);
        // Runs after contentView is assigned, so child views can be looked up, but before the view
        // is returned.
        initData(savedInstanceState);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    abstract public int getLayoutId();

    public void initData(Bundle savedInstanceState) {

    }
}
