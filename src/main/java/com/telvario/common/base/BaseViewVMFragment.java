/*
 * Adds a ViewModel to BaseViewFragment. onInitViews, which runs first in onViewCreated, creates
 * the ViewModel from the subclass's type argument, registers its observers through ViewModelBinder
 * and calls reload, so viewModel is set before initData runs.
 */
package com.telvario.common.base;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import mvvm.base.ViewModelBinder;
import mvvm.base.MvvmView;

import java.lang.reflect.ParameterizedType;

public abstract class BaseViewVMFragment<VM extends BaseViewModel> extends BaseViewFragment implements MvvmView {
    public VM viewModel;

    @Override
    public void onInitViews() {
        // 创建viewModel
        viewModel = createViewModel();
        // 绑定viewModel
        bindViewModel();
        // 开始刷新
        reload();
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    /**
     * 根据泛型参数创建viewModel
     */
    @SuppressWarnings("unchecked")
    public final VM createViewModel() {
        // Reads VM from the direct superclass. Example: class ShopFragment extends
        // BaseViewVMFragment<ShopViewModel> yields ShopViewModel, but a subclass of ShopFragment
        // has a non-generic superclass, so this cast throws ClassCastException.
        // AndroidViewModelFactory builds VM through its Application constructor.
        Class<VM> modelClass = (Class<VM>) ((ParameterizedType) (getClass().getGenericSuperclass())).getActualTypeArguments()[0];
        // Needs an attached activity. The instance is kept in this fragment's ViewModelStore.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()))
                .get(modelClass);
    }

    /**
     * 初始化数据之前需要绑定监听
     */
    public void bindViewModel() {
        ViewModelBinder.observeViewModel(this);
    }

    @Override
    public BasePageView getBaseView() {
        return this;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
