/*
 * Receives the outcome of the avatar picker that MineFragment.pickAvatar starts; both callbacks
 * have empty bodies.
 */
package com.telvario.magic.ui.main.mine;

import android.annotation.SuppressLint;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

public class PhotoResultListener implements OnResultCallbackListener<LocalMedia> {

    public PhotoResultListener(MineFragment mineFragment) {
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResult(List<LocalMedia> result) {
    }

    @Override
    public void onCancel() {
    }
}
