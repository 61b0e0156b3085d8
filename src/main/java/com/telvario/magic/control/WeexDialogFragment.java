package com.telvario.magic.control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;

/**
 * A Weex page shown as a dialog (DialogModule): the page that nameKey names, handed param as its
 * data; cancelable lets back and outside taps close it, fullscreen fills the screen.
 */
public class WeexDialogFragment extends DialogFragment {

    private WXSDKInstance instance;

    public static WeexDialogFragment newInstance(String nameKey, boolean cancelable, boolean fullscreen, JSONObject param) {
        WeexDialogFragment fragment = new WeexDialogFragment();
        Bundle args = new Bundle();
        args.putString("nameKey", nameKey);
        args.putBoolean("fullscreen", fullscreen);
        args.putSerializable("param", param);
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (requireArguments().getBoolean("fullscreen")) {
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        instance = WeexBottomSheetFragment.renderInto(frame, requireArguments());
        return frame;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (instance != null) {
            instance.onActivityDestroy();
            instance = null;
        }
    }
}
