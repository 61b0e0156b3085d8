/*
 * Wires a view model's four LiveData streams to page updates, bound to the screen's lifecycle
 * owner. observeViewModel feeds the status stream to onListStateChanged, the refresh stream to
 * onStatusMessage, the error stream to onRefreshResult and the loading stream to onLoadResult,
 * each acting on the BasePageView. initObservers does the same inline for a ViewModelHolder's
 * BaseView2 page. Each call registers a fresh set of lambda observers, so it should run once per
 * lifecycle owner, and LiveData delivers only while the owner is at least started.
 */
package mvvm.base;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.telvario.common.base.BasePageView;
import com.telvario.common.base.BaseView2;
import com.telvario.common.base.BaseViewModel;
import com.telvario.common.base.ViewModelHolder;
import com.telvario.common.view.LoadingDialog;

import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

import data.ResultData;

public final class ViewModelBinder {

    public static void observeViewModel(@NotNull MvvmView mvvmView) {
        final BasePageView pageView = mvvmView.getBaseView();
        mvvmView.getViewModel().getStatusLiveData().observe(mvvmView.getLifecycleOwner(),
                resultData -> onListStateChanged(pageView, resultData));
        mvvmView.getViewModel().getRefreshLiveData().observe(mvvmView.getLifecycleOwner(),
                resultData -> onStatusMessage(pageView, resultData));
        mvvmView.getViewModel().getErrorLiveData().observe(mvvmView.getLifecycleOwner(),
                resultData -> onRefreshResult(mvvmView, pageView, resultData));
        mvvmView.getViewModel().getLoadingLiveData().observe(mvvmView.getLifecycleOwner(),
                resultData -> onLoadResult(mvvmView, pageView, resultData));
    }

    /**
     * On every result the page binds events and shows content and the empty state; refresh is
     * re-enabled, with load-more taken from resultData.enableLoadMore, only on success.
     */
    public static void onRefreshResult(@NotNull MvvmView mvvmView, @NotNull BasePageView pageView, @NotNull ResultData resultData) {
        pageView.bindEvents();
        pageView.showContentView();
        pageView.showEmptyState();
        if (resultData.isSuccess()) {
            mvvmView.getBaseView().setRefreshEnabled(true, resultData.enableLoadMore);
        }
    }

    /**
     * Success turns refresh and load-more off. Failure hides the state layout first. Then
     * errorCode 2 shows the error's message as a short toast, skipped when there is no error or
     * its message is empty; errorCode 1 shows the error state; any other code shows nothing
     * further.
     */
    public static void onLoadResult(@NotNull MvvmView mvvmView, @NotNull BasePageView pageView, @NotNull ResultData resultData) {
        pageView.bindEvents();
        pageView.showContentView();
        if (resultData.isSuccess()) {
            mvvmView.getBaseView().setRefreshEnabled(false, false);
        } else {
            pageView.hideStateLayout();
            switch (resultData.errorCode) {
                case 2:
                    String message = resultData.error != null ? resultData.error.getMessage() : "";
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showShort(message);
                    }
                    break;
                case 1:
                    pageView.showErrorState();
                    break;
                default:
                    break;
            }
        }
    }

    public static void onListStateChanged(@NotNull BasePageView pageView, @NotNull ResultData resultData) {
        // Only states 1 and 2 act; any other state value leaves the page unchanged.
        switch (resultData.state) {
            case 1: {
                pageView.showLoadingState();
            }
            break;
            case 2: {
                pageView.setRightText(resultData.message);
            }
            break;
            default: {
                break;
            }
        }
    }

    /**
     * Passes the stream's stateType and stateMessage, not its message, to the state manager after
     * showing content.
     */
    public static void onStatusMessage(@NotNull BasePageView pageView, @NotNull ResultData resultData) {
        pageView.bindEvents();
        pageView.showContentView();
        pageView.getStateManager().showLoadingMessage(resultData.stateType, resultData.stateMessage);
    }

    /**
     * The same four streams for a BaseView2 page (BaseViewVMActivity), through its own hooks: list
     * state 1 shows loading, 2 the loading dialog with the message; a state message goes to
     * showMessage; a result shows the content and, on success, ends the refresh; a failed load
     * toasts its message (code 2) or shows the error view (code 1).
     */
    public static void initObservers(@NotNull ViewModelHolder holder) {
        final BaseView2 page = holder.getBaseView();
        final BaseViewModel viewModel = holder.getViewModel();
        final LifecycleOwner owner = holder.getLifecycleOwner();
        viewModel.getStatusLiveData().observe(owner, resultData -> {
            if (resultData.state == 1) {
                page.showLoading();
            } else if (resultData.state == 2) {
                // For state 2 the message goes into the loading dialog, which is shown through
                // getSupportFragments only when showLoading returns a dialog.
                LoadingDialog dialog = page.showLoading(true, resultData.message, true);
                if (dialog != null) {
                    dialog.showIfNotShowing(page.getSupportFragments());
                }
            }
        });
        viewModel.getRefreshLiveData().observe(owner, resultData -> {
            page.showContentView();
            page.showMessage(resultData.stateType, resultData.stateMessage);
        });
        viewModel.getErrorLiveData().observe(owner, resultData -> {
            page.showContentView();
            if (resultData.isSuccess()) {
                page.setRefreshEnabled();
            }
        });
        viewModel.getLoadingLiveData().observe(owner, resultData -> {
            page.showContentView();
            if (resultData.isSuccess()) {
                page.setRefreshEnabled();
            } else if (resultData.errorCode == 2) {
                // With no error attached, the toast gets an empty string; failure codes other than
                // 1 and 2 show nothing.
                page.showToast(resultData.error != null ? resultData.error.getMessage() : "");
            } else if (resultData.errorCode == 1) {
                page.showErrorView();
            }
        });
    }

}
