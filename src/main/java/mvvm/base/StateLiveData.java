package mvvm.base;

import androidx.lifecycle.MutableLiveData;

import data.ResultData;

/**
 * 提供页面状态的 LiveData
 */
public interface StateLiveData {

    /**
     * @return 状态监听
     */
    MutableLiveData<ResultData> getStatusLiveData();

    /**
     * Holds the latest ResultData for a load request.
     */
    MutableLiveData<ResultData> getLoadingLiveData();

    /**
     * Holds the latest ResultData for a failed request.
     */
    MutableLiveData<ResultData> getErrorLiveData();

}
