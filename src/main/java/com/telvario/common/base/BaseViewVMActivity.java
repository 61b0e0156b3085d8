/*
 * Extends the base page so that each page also owns a ViewModel of the class it names as its
 * generic argument. The model is built and its observers are bound in onViewCreated, which the
 * base onCreate calls before the page hooks, so init and loadData can use viewModel.
 */
package com.telvario.common.base;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import mvvm.base.ViewModelBinder;

import java.lang.reflect.ParameterizedType;

public abstract class BaseViewVMActivity<VM extends BaseViewModel> extends BaseViewActivity implements ViewModelHolder {
    public VM viewModel;

    @Override
    public void onViewCreated() {
        viewModel = createViewModel();
        initObservers();

        onViewModelCreated();
    }

    // 按子类声明的泛型参数创建 ViewModel
    public final VM createViewModel() {
        // Reads the first type argument of the direct generic superclass, so a page must directly
        // extend BaseViewVMActivity with a concrete class. Otherwise a cast here throws
        // ClassCastException.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Class<VM> viewModelClass = (Class<VM>) type.getActualTypeArguments()[0];
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(viewModelClass);
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void initObservers() {
        ViewModelBinder.initObservers(this);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public BaseView2 getBaseView() {
        return this;
    }
}
