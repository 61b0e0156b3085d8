package com.telvario.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Fragment whose view is its {@link #getLayoutId()} layout, set up by initViews then initListeners.
 */
public abstract class BaseFragment2 extends BaseFragment {

    @LayoutRes
    public abstract int getLayoutId();

    public void initViews(View view) {
    }

    public void initListeners(View view) {
    }

    public void initData(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initListeners(view);
        initData(view);
    }
}
