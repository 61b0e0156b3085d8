package com.telvario.magic.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.telvario.magic.R;

import callback.EventListener;

/**
 * The share sheet: WeChat moments, WeChat, QQ and Weibo; a tap hands the tapped target's view id
 * to the listener and closes the sheet.
 */
public class ShareDialogFragment extends DialogFragment {

    private static final int[] TARGETS = {R.id.ll_friends, R.id.ll_wechat, R.id.ll_qq, R.id.ll_weibo};

    private EventListener onShareClickListener;

    public void setOnShareClickListener(EventListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        for (int id : TARGETS) {
            view.findViewById(id).setOnClickListener(v -> {
                if (onShareClickListener != null) {
                    onShareClickListener.onEvent(v.getId());
                }
                dismiss();
            });
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, ShareDialogFragment.class.getSimpleName());
    }
}
