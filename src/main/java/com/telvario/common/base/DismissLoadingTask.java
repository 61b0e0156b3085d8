/*
 * Runnable that, when run, asks the given activity to close its loading dialog through
 * requestAndDismissLoading.
 */
package com.telvario.common.base;

/**
 * 关闭加载对话框的任务
 */
public class DismissLoadingTask implements Runnable {

    private final BaseActivity activity;

    public DismissLoadingTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestAndDismissLoading();
    }
}
