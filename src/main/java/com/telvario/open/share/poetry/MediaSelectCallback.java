/*
 * Carries the image picker's result back to CardActivity. A non-empty list passes its first item
 * to showSelectedImage, while a null or empty list and a cancel leave the card unchanged.
 */
package com.telvario.open.share.poetry;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.CollectionUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

public class MediaSelectCallback implements OnResultCallbackListener<LocalMedia> {

    public final CardActivity activity;

    public MediaSelectCallback(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResult(List<LocalMedia> result) {
        // openMediaPicker caps the picker at one item, so the first entry is the only image
        // expected.
        if (CollectionUtils.isNotEmpty(result)) {
            activity.showSelectedImage(result.get(0));
        }
    }

    @Override
    public void onCancel() {
        // 取消
    }
}
