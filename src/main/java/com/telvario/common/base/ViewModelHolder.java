package com.telvario.common.base;

import androidx.lifecycle.LifecycleOwner;

/**
 * A {@link BaseView2} page with a view model (BaseViewVMActivity): what
 * mvvm.base.ViewModelBinder.initObservers observes with.
 */
public interface ViewModelHolder {

    BaseViewModel getViewModel();

    void initObservers();

    LifecycleOwner getLifecycleOwner();

    BaseView2 getBaseView();

    /** The page's hook once its view model is made and observed. */
    default void onViewModelCreated() {
    }
}
