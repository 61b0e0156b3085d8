/*
 * Base ViewModel that holds the LiveData channels a page observes through StateLiveData, plus an
 * optional set of Rx subscriptions that is disposed when the ViewModel is cleared.
 */
package com.telvario.common.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import data.ResultData;

import mvvm.base.StateLiveData;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel extends AndroidViewModel implements StateLiveData {
    /**
     * 订阅集合
     */
    public CompositeDisposable disposables;
    public final MutableLiveData<ResultData> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<ResultData> refreshLiveData = new MutableLiveData<>();
    public final MutableLiveData<ResultData> errorLiveData = new MutableLiveData<>();
    public final MutableLiveData<ResultData> finishLiveData = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public MutableLiveData<ResultData> getStatusLiveData() {
        // getStatusLiveData returns loadingLiveData, while getLoadingLiveData returns
        // finishLiveData.
        return loadingLiveData;
    }

    @Override
    public MutableLiveData<ResultData> getErrorLiveData() {
        return errorLiveData;
    }

    @Override
    public MutableLiveData<ResultData> getLoadingLiveData() {
        return finishLiveData;
    }

    public MutableLiveData<ResultData> getRefreshLiveData() {
        return refreshLiveData;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (disposables != null) {
            // dispose() leaves the container disposed, unlike clear(), so anything added after
            // this is disposed at once; onCleared is the ViewModel's last callback.
            disposables.dispose();
        }
    }
}
