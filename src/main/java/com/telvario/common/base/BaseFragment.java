package com.telvario.common.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.telvario.common.view.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment base: loads its data the first time it is seen, holds its requests until its view goes,
 * and shows a loading dialog and toasts.
 */
public abstract class BaseFragment extends SupportFragment {

    public CompositeDisposable disposables;
    public LoadingDialog loadingDialog;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadData();
    }

    /**
     * Loads the page's data; runs the first time the fragment is seen.
     */
    public void loadData() {
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder().build();
        }
        loadingDialog.showIfNotShowing(getChildFragmentManager());
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Dismisses on the main thread after the current message, so a request callback may call it.
     */
    public void dismissLoadingAsync() {
        View view = getView();
        if (view != null) {
            view.post(this::dismissLoading);
        } else {
            dismissLoading();
        }
    }

    public void showToast(String message) {
        if (getContext() != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposables != null) {
            disposables.clear();
        }
    }
}
