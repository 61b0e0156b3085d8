package com.telvario.common.base;

/**
 * Fragment that loads its data only when first seen (see {@link BaseFragment#loadData()}).
 */
public abstract class BaseLazyFragment extends BaseFragment {
}
