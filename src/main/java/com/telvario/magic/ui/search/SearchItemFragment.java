/*
 * Base class for the search result tabs. onCreateView inflates the subclass's layout into rootView
 * and then calls initData, so subclasses can look up views there. Requests are collected in a
 * lazily created CompositeDisposable and cleared when the view is destroyed. The keyword is read
 * again from the host SearchActivity on each call.
 */
package com.telvario.magic.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class SearchItemFragment extends SupportFragment {
    public View rootView;
    public String searchContent = "";
    public String searchKeyword;
    public String searchModel;

    public CompositeDisposable disposables;

    /**
     * 获取布局界面id
     *
     * @return 布局id
     */
    public abstract int getLayoutId();

    /**
     * 初始化数据和视图
     *
     * @param savedInstanceState Bundle
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * 添加单个请求对象至内存管理中
     *
     * @param disposable 请求对象
     */
    public void addDisposable(Disposable disposable) {
        // Created on first use, so a tab that never sends a request holds no composite.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * 取消当前的请求
     */
    public void cancelRequests() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * 获取当前搜索内容
     *
     * @return 搜索内容
     */
    public String getSearchContent() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SearchActivity) {
            // Refreshes the cached keyword on each call. Outside SearchActivity, the last value is
            // returned, which starts out empty.
            searchContent = ((SearchActivity) activity).getKeyword();
        }
        return searchContent;
    }

    public String getSearchModel() {
        return searchModel;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initData(savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposables != null) {
            // clear disposes pending requests but keeps the composite usable if the view is
            // recreated.
            disposables.clear();
        }
    }
}
