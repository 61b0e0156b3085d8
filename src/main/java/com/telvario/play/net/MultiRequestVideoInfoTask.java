/*
 * Fetches display info for several video sources in parallel and blocks the caller until each
 * request has answered. The constructor filters the input and sizes a CountDownLatch to the kept
 * sources. request() fires one VideoApi.getDispInfo call per source, and each callback writes its
 * result into that source and counts the latch down. request() then awaits the latch and returns
 * the same filtered list, while the gathered disposables let cancel() drop outstanding
 * subscriptions.
 */
package com.telvario.play.net;

import android.text.TextUtils;

import com.telvario.play.entity.MgtvDisp;
import com.telvario.play.entity.VideoSource;

import api.VideoApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.observers.DisposableObserver;

public class MultiRequestVideoInfoTask {

    private List<VideoSource> videoSourceList;
    private CountDownLatch countDownLatch;

    private CompositeDisposable compositeDisposable;

    /**
     * If filtering leaves nothing, the latch and disposable set stay null and request() returns
     * the empty list at once.
     */
    public MultiRequestVideoInfoTask(List<VideoSource> videoSourceList) {
        this.videoSourceList = filter(videoSourceList);
        if (!this.videoSourceList.isEmpty()) {
            compositeDisposable = new CompositeDisposable();
            countDownLatch = new CountDownLatch(this.videoSourceList.size());
        }
    }

    private void addSubscribe(Disposable request) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(request);
    }

    /**
     * Only the definition strings "0", "2" and "3" pass; null or any other value is rejected.
     */
    private boolean available(String definition) {
        return TextUtils.equals(definition, "0")
                || TextUtils.equals(definition, "2")
                || TextUtils.equals(definition, "3");
    }

    private void requestData(VideoSource videoSource) {
        Disposable disposable = VideoApi.getDispInfo(videoSource.url, new DisposableObserver<MgtvDisp>() {
            @Override
            public void onError(Throwable e) {
                // A failed request still counts down so the waiting caller is released; that
                // source's disp stays unset.
                countDownLatch.countDown();
            }

            @Override
            public void onNext(MgtvDisp data) {
                // set the result before releasing the waiting thread
                videoSource.disp = data;
                countDownLatch.countDown();
            }

            @Override
            public void onComplete() {

            }
        });
        addSubscribe(disposable);
    }

    public void cancel() {
        if (compositeDisposable != null)
            compositeDisposable.clear();
    }

    /**
     * Example: a source with url "" or with definition "1" is dropped, and one with a url and
     * definition "2" is kept; the result is a new list and the argument is not changed.
     */
    public List<VideoSource> filter(List<VideoSource> videoSourceList) {
        List<VideoSource> result = new ArrayList<>();
        for (VideoSource videoSource : videoSourceList) {
            if (!TextUtils.isEmpty(videoSource.url) && available(videoSource.definition)) {
                result.add(videoSource);
            }
        }
        return result;
    }

    /**
     * 请求所有视频源信息，阻塞直到全部返回
     */
    public List<VideoSource> request() {
        for (VideoSource videoSource : videoSourceList) {
            requestData(videoSource);
        }
        try {
            if (countDownLatch != null) {
                countDownLatch.await();
            }
        } catch (InterruptedException e) {
            // An interrupt while waiting is rethrown unchecked, so callers of request() need no
            // checked-exception handling.
            throw new RuntimeException(e);
        }
        return videoSourceList;
    }



}
