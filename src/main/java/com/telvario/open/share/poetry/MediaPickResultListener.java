/*
 * Receives the PictureSelector result for the poster's background picker and forwards only the
 * first picked item to PoetryExcerptsActivity.onMediaPicked; a cancelled pick does nothing.
 */
package com.telvario.open.share.poetry;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.CollectionUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

public class MediaPickResultListener implements OnResultCallbackListener<LocalMedia> {

    public final PoetryExcerptsActivity activity;

    public MediaPickResultListener(PoetryExcerptsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResult(List<LocalMedia> result) {
        // Null or empty results are skipped, so get(0) never runs on an empty list; any items
        // after the first are ignored.
        if (CollectionUtils.isNotEmpty(result)) {
            PoetryExcerptsActivity.onMediaPicked(activity, result.get(0));
        }
    }

    @Override
    public void onCancel() {
    }

}
