/*
 * Dialog that collects a refund reason for one order and submits it. newInstance puts the order id
 * in the arguments and sets the listener directly; initView reads the id back and wires up the
 * input and the commit and cancel buttons. A commit with empty text only shows a toast. Otherwise
 * submitRefund shows a loading dialog and posts the id and reason; on success it notifies the
 * listener, hides the keyboard and closes. Pending requests are cleared when the view is
 * destroyed.
 */
package com.telvario.magic.art.ui.order;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseDialogFragment;
import com.telvario.common.view.LoadingDialog;
import com.telvario.magic.art.R;

import network.HttpResponseObserver;

import app.util2.ToastUtil;
import api2.ApiHolder;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class OrderRefundFragment extends BaseDialogFragment {
    private String orderId;

    /**
     * The listener is not part of the arguments bundle, so only the instance built here carries
     * it.
     */
    public static OrderRefundFragment newInstance(String orderId, OnRefundListener listener) {
        OrderRefundFragment orderRefundFragment = new OrderRefundFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        orderRefundFragment.setArguments(bundle);
        orderRefundFragment.setOnOrderRefundListener(listener);
        return orderRefundFragment;
    }

    /**
     * Set in initView; the null checks before each use cover calls made before the view exists.
     */
    private InputMethodManager inputMethodManager;

    private EditText inputEdit;
    private TextView commitButton;

    public void setOnOrderRefundListener(OnRefundListener listener) {
        this.refundListener = listener;
    }

    private OnRefundListener refundListener;

    private void onCancelClick(View v) {
        dismiss();
    }


    /**
     * Empty input is rejected with a toast before any loading dialog or request is started.
     */
    private void onCommitClick(View v) {
        if (TextUtils.isEmpty(inputEdit.getText().toString())) {
            ToastUtil.showTextToastWithContext(getContext(), "请输入退款原由");
            return;
        }
        submitRefund();
    }

    private LoadingDialog loadingDialog;

    /**
     * Back consumes the event and closes through dismiss, so the keyboard is hidden. Other keys
     * return false and get the default handling.
     */
    private boolean onKeyDismiss(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dismiss();
            return true;
        }
        return false;
    }

    public void submitRefund() {
        // The loading dialog is built on the first submit and reused by later ones.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder().setMessage("处理中").build();
        }
        loadingDialog.showIfNotShowing(getChildFragmentManager());
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        // The reason is sent exactly as typed, with no trimming, so whitespace-only text passes
        // the empty check.
        params.put("refundReson", inputEdit.getText().toString());
        HttpResponseObserver<HttpResponse> observer = ApiHolder.getArtService().refundOrder(
                ParameterParser.createRequestBodyFromMap(params)
        ).compose(RxSchedulers.applySchedulers()).subscribeWith(
                new HttpResponseObserver<HttpResponse>() {
                    @Override
                    public void onRequestFailed() {
                        // Each callback closes the loading dialog with dismissAllowingStateLoss,
                        // so closing still works when the response arrives after state was saved.
                        if (loadingDialog != null) {
                            loadingDialog.dismissAllowingStateLoss();
                        }
                        ToastUtil.showTextToastWithContext(getContext(), "退款失败");
                    }

                    @Override
                    public void onApiError(HttpResponse body) {
                        if (loadingDialog != null) {
                            loadingDialog.dismissAllowingStateLoss();
                        }
                        if (body != null && !TextUtils.isEmpty(body.getMsgInfo())) {
                            ToastUtil.showTextToastWithContext(getContext(), body.getMsgInfo());
                        } else {
                            ToastUtil.showTextToastWithContext(getContext(), "退款失败");
                        }
                    }

                    @Override
                    public void onApiSuccess(HttpResponse body) {
                        if (loadingDialog != null) {
                            loadingDialog.dismissAllowingStateLoss();
                        }
                        if (body != null && !TextUtils.isEmpty(body.getMsgInfo())) {
                            ToastUtil.showTextToastWithContext(getContext(), body.getMsgInfo());
                        } else {
                            ToastUtil.showTextToastWithContext(getContext(), "退款已受理");
                        }
                        // The listener is notified before this dialog closes.
                        if (refundListener != null) {
                            refundListener.onRefundSuccess();
                        }
                        // dismissAllowingStateLoss does not go through the overridden dismiss, so
                        // the keyboard has to be hidden here explicitly.
                        if (inputMethodManager != null && inputEdit != null) {
                            inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                        }
                        dismissAllowingStateLoss();
                    }
                }
        );
        // The composite is created lazily on the first submit. onDestroyView clears it so that
        // in-flight responses are disposed along with the view.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(observer);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before closing, for both the cancel button and the back key.
        if (inputMethodManager != null && inputEdit != null) {
            inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
        super.dismiss();
    }

    private CompositeDisposable disposables;

    @Override
    public void initView(View view) {
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        orderId = getArguments().getString("orderId");
        inputEdit = view.findViewById(R.id.et_input);
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        // Focus is requested right away so the field is ready for typing when the dialog opens.
        inputEdit.requestFocus();
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The commit button's style follows whether the field is empty. commitButton is
                // assigned later in this method, but before any user typing can fire this
                // callback.
                if (TextUtils.isEmpty(s.toString())) {
                    commitButton.setBackgroundResource(R.drawable.art_btn_commit_normal);
                    commitButton.setTextColor(Color.parseColor("#7B7B7B"));
                } else {
                    commitButton.setBackgroundResource(R.drawable.art_btn_commit_pressed);
                    commitButton.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> onCancelClick(v));
        commitButton = view.findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(v -> onCommitClick(v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.art_dialog_order_refund;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposables != null) {
            // clear disposes the pending requests but leaves the composite usable if the fragment
            // creates a new view.
            disposables.clear();
        }
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 软键盘始终可见
        (this.getDialog().getWindow()).setSoftInputMode(5);
        this.getDialog().setOnKeyListener((dialog, keyCode, event) -> this.onKeyDismiss(dialog, keyCode,
                event));
    }

    public static interface OnRefundListener {
        public void onRefundSuccess();
    }
}
