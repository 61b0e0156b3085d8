/*
 * Opens and closes a Weex bottom sheet for JavaScript through the support FragmentManager of the
 * instance's context, which must be a FragmentActivity. Every sheet is shown under one fixed tag,
 * the simple name of BottomSheetDialogFragment, and close looks it up by that same tag.
 */
package com.telvario.magic.weex.module;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.telvario.magic.control.WeexBottomSheetFragment;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

/**
 * 底部弹框
 */
public class BottomSheetModule extends WXModule {

    @JSMethod
    public void openWithHeight(String nameKey, boolean cancelable, boolean fromUser , JSONObject param, int height){
        if (mWXSDKInstance.getContext() == null){
            return;
        }
        // The cast throws ClassCastException when the context is not a FragmentActivity; only null
        // is checked above.
        FragmentManager fragmentManager = ((FragmentActivity) mWXSDKInstance.getContext()).getSupportFragmentManager();
        if (fragmentManager == null){
            return;
        }
        WeexBottomSheetFragment sheetFragment = WeexBottomSheetFragment.newInstance(nameKey,cancelable,fromUser,param,height);
        // Changing this tag would stop close from finding the sheet.
        sheetFragment.show(fragmentManager, BottomSheetDialogFragment.class.getSimpleName());
    }

    /**
     * 打开底部弹框，高度为-1
     */
    @JSMethod
    public void open(String nameKey, boolean cancelable, boolean fromUser , JSONObject param){
        openWithHeight(nameKey,cancelable,fromUser,param,-1);
    }

    /**
     * 关闭底部弹框
     */
    @JSMethod
    public void close(){
        if (mWXSDKInstance.getContext() == null){
            return;
        }
        FragmentManager fragmentManager = ((FragmentActivity) mWXSDKInstance.getContext()).getSupportFragmentManager();
        if (fragmentManager == null){
            return;
        }
        BottomSheetDialogFragment sheetFragment = (BottomSheetDialogFragment) fragmentManager.findFragmentByTag(BottomSheetDialogFragment.class.getSimpleName());
        if (sheetFragment != null){
            // dismissAllowingStateLoss lets close run even after the activity state has been
            // saved, as during destroy.
            sheetFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * activity被销毁，移除弹框
     */
    @Override
    public void onActivityDestroy() {
        // Dismisses any open sheet before the module's own destroy handling.
        close();
        super.onActivityDestroy();
    }

}
