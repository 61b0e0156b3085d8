package com.telvario.common.base;

import listener.RetryListener;

/**
 * Asks for the next page of a {@link BaseLoadAdapter}; a load request is a retry of the next page.
 */
public interface LoadMoreListener extends RetryListener {

    void onLoadMore();

    @Override
    default void onRetry() {
        onLoadMore();
    }
}
