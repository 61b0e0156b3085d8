package com.telvario.common.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The pay channel sheet of a web page's native payment: Alipay or WeChat, handed on as the cashType
 * that the pay order takes ("ALIPAY" or "WECHATPAY").
 */
public class PaySheet extends DialogFragment {

    public interface OnPaySelected {
        void onPaySelected(String cashType);
    }

    private OnPaySelected onPaySelected;

    public void setOnPaySelected(OnPaySelected onPaySelected) {
        this.onPaySelected = onPaySelected;
    }

    public void show(FragmentManager manager) {
        show(manager, "PaySheet");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setItems(new String[]{"支付宝", "微信"}, (dialog, which) -> {
                    if (onPaySelected != null) {
                        onPaySelected.onPaySelected(which == 0 ? "ALIPAY" : "WECHATPAY");
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
