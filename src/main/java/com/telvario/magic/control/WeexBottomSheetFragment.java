package com.telvario.magic.control;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;

/**
 * A Weex page shown as a bottom sheet (BottomSheetModule): the page that nameKey names, handed param
 * as its data. cancelable lets back and outside taps close it, fromUser lets the user drag it, and
 * a height above 0 (px) fixes the sheet's height; -1 wraps the page.
 */
public class WeexBottomSheetFragment extends BottomSheetDialogFragment {

    private WXSDKInstance instance;

    public static WeexBottomSheetFragment newInstance(String nameKey, boolean cancelable, boolean fromUser, JSONObject param, int height) {
        WeexBottomSheetFragment fragment = new WeexBottomSheetFragment();
        Bundle args = new Bundle();
        args.putString("nameKey", nameKey);
        args.putBoolean("fromUser", fromUser);
        args.putSerializable("param", param);
        args.putInt("height", height);
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.getBehavior().setDraggable(requireArguments().getBoolean("fromUser"));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        int height = requireArguments().getInt("height");
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        if (height > 0) {
            frame.setMinimumHeight(height);
        }
        instance = renderInto(frame, requireArguments());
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

    /** Renders the page that args' nameKey names into the frame, with args' param as its data. */
    static WXSDKInstance renderInto(FrameLayout frame, Bundle args) {
        WXSDKInstance instance = new WXSDKInstance(frame.getContext());
        instance.registerRenderListener(new IWXRenderListener() {
            @Override
            public void onViewCreated(WXSDKInstance wxsdkInstance, View view) {
                frame.removeAllViews();
                frame.addView(view);
            }

            @Override
            public void onRenderSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
            }

            @Override
            public void onRefreshSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
            }

            @Override
            public void onException(WXSDKInstance wxsdkInstance, String errCode, String msg) {
            }
        });
        WXPageActivity.render(frame.getContext(), instance, args.getString("nameKey"), args.getSerializable("param"));
        return instance;
    }
}
