/*
 * Opens and closes Weex dialogs for JavaScript on the application's current top activity, not the
 * instance's own context. Each dialog is tagged with its nameKey, so a given key is shown at most
 * once, and close dismisses the dialog under that key.
 */
package com.telvario.magic.weex.module;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.telvario.magic.MagicApplication;
import app.util.Logger;
import com.telvario.magic.control.WeexDialogFragment;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

/**
 * js控制弹框组件
 * 1、打开弹框
 * 2、关闭弹框
 */
public class DialogModule extends WXModule {

    /**
     * 打开弹框
     *
     * @param nameKey 弹框标识
     * @param cancelable 是否可取消
     * @param param 参数
     */
    @JSMethod
    public void open(String nameKey, boolean cancelable, JSONObject param) {
        // Plain open is never fullscreen.
        openWithParams(nameKey, cancelable, false, param);
    }

    @JSMethod
    public void openWithParams(String nameKey, boolean cancelable, boolean fullscreen, JSONObject param) {
        // Both open and close log an error and do nothing when the top activity is missing or is
        // not a FragmentActivity.
        if (null == MagicApplication.getInstance().getTopActivity() || !(MagicApplication.getInstance().getTopActivity() instanceof FragmentActivity)) {
            Logger.error("DialogModule open fail,cause of top activity is null or not FragmentActivity.");
            return;
        }

        FragmentManager fragmentManager = ((FragmentActivity) MagicApplication.getInstance().getTopActivity()).getSupportFragmentManager();
        DialogFragment fgDialog = (DialogFragment) fragmentManager.findFragmentByTag(nameKey);
        // A dialog already shown under this key turns a second open into a no-op, even with
        // different params.
        if (null != fgDialog) {
            return;
        }

        DialogFragment dialogFragment = WeexDialogFragment.newInstance(nameKey, cancelable, fullscreen, param);
        dialogFragment.show(fragmentManager, nameKey);
    }

    /**
     * 关闭弹框
     *
     * @param nameKey 弹框标识
     */
    @JSMethod
    public void close(String nameKey) {
        if (null == MagicApplication.getInstance().getTopActivity() || !(MagicApplication.getInstance().getTopActivity() instanceof FragmentActivity)) {
            Logger.error("DialogModule close fail,cause of top activity is null or not FragmentActivity.");
            return;
        }

        FragmentManager fragmentManager = ((FragmentActivity) MagicApplication.getInstance().getTopActivity()).getSupportFragmentManager();
        DialogFragment fgDialog = (DialogFragment) fragmentManager.findFragmentByTag(nameKey);

        if (null != fgDialog) {
            // Unknown keys are ignored. Unlike the bottom-sheet close, this uses dismiss, which
            // does not allow state loss.
            fgDialog.dismiss();
        }
    }

}
