/*
 * Shows a video's price in a bottom sheet, lets the user pick one of two payment rows, and starts
 * a payment order. newInstance stores the id in the arguments. onCreateView reads it back in
 * initViews, wires the clicks and calls loadPayPrice, whose success fills priceText. The pay
 * button calls pay, which refuses while priceText is empty and otherwise requests an order and
 * hands its orderInfo to OpenRequest. The payment callback shows a toast, posts a TextHolder on
 * EventBus on success, and dismisses. showDialog, dismiss and onDismiss share the shown flag so
 * each super call runs once per showing.
 */
package com.telvario.play.ui.education;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import network.JsonRequestBuilder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.play.R;
import com.telvario.play.entity.UserPayVideoPriceBean;
import com.telvario.play.entity.VideoOrderInfo;
import com.telvario.play.net.PlayApiClient;

import app.util2.ToastUtil;

import app.share.OpenRequest;
import app.share.OpenResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.model.TextHolder;

import network.HttpResponseObserver;

import org.greenrobot.eventbus.EventBus;

public class PayDialog extends BottomSheetDialogFragment {
    /**
     * Read from the "id" argument in initViews; it stays null until onCreateView runs, and both
     * loadPayPrice and pay take it from there.
     */
    public String videoId;
    public AppCompatTextView priceText;

    public ConstraintLayout wechatPayLayout;
    public ConstraintLayout aliPayLayout;

    public AppCompatTextView wechatPayText;
    public AppCompatTextView aliPayText;

    public AppCompatImageView wechatPayIcon;
    public AppCompatImageView aliPayIcon;

    public AppCompatImageView wechatPayCheck;
    public AppCompatImageView aliPayCheck;

    public AppCompatTextView payButton;

    /**
     * Created lazily by addDisposable and cleared, not disposed, in onDestroyView, so it can still
     * accept requests if the view is created again.
     */
    public CompositeDisposable disposables;

    // Guards against showing or dismissing the dialog more than once
    public boolean shown = false;

    /**
     * Set in onStart only when the material design_bottom_sheet container is found inside the
     * dialog.
     */
    public BottomSheetBehavior<FrameLayout> sheetBehavior;

    /**
     * Passes the video id through fragment arguments, so it survives the FragmentManager
     * re-creating the fragment; initViews reads it back under the same "id" key.
     */
    public static PayDialog newInstance(String videoId) {
        PayDialog fragment = new PayDialog();
        Bundle args = new Bundle();
        args.putString("id", videoId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * false selects the wechat row and clears the ali row.
     */
    private void onWechatPayClicked(View view) {
        selectPayMethod(false);
    }

    private void onAliPayClicked(View view) {
        selectPayMethod(true);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Calls through only while shown is true, so a second close, such as onPayResult after the
     * user already closed the sheet, does not reach super.dismiss again.
     */
    @Override
    public void dismiss() {
        if (shown) {
            super.dismiss();
            shown = false;
        }
    }

    /**
     * The chosen method is read back from aliPayLayout's selected state, which selectPayMethod
     * keeps opposite to the wechat row.
     */
    private void onPayClicked(View view) {
        pay(videoId, aliPayLayout.isSelected());
    }

    /**
     * Creates the composite on first use, so requests can be added without a separate setup step.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Requests the price for id. On success, when isVip is 1 it shows vipPayPrice with a suffix;
     * otherwise it shows payPrice. For example, isVip 1 and vipPayPrice 9.9 show "¥9.9" followed
     * by the suffix. Errors and request failures leave priceText as it is, which keeps pay
     * refusing to start.
     */
    public final void loadPayPrice(String id) {
        JsonRequestBuilder builder = new JsonRequestBuilder().put("resourceType", "1").put("id", id);
        addDisposable(PlayApiClient.getApiService().getPayVideoPrice(builder.build()).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<UserPayVideoPriceBean>>() {
            @Override
            public void onApiSuccess(HttpResponse<UserPayVideoPriceBean> response) {
                UserPayVideoPriceBean body = response.getBody();
                // A null body leaves the price text unchanged.
                if (body != null) {
                    if (body.isVip == 1) {
                        priceText.setText("¥" + body.vipPayPrice + "(会员价)");
                    } else {
                        priceText.setText("¥" + body.payPrice);
                    }
                }
            }

            @Override
            public void onApiError(HttpResponse<UserPayVideoPriceBean> response) {

            }

            @Override
            public void onRequestFailed() {

            }


        }));
    }

    /**
     * Falls back to the default dialog when the fragment has no context; otherwise it builds a
     * BottomSheetDialog with the bottom sheet style.
     */
    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        return new BottomSheetDialog(getContext(), R.style.BottomSheetStyle);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_pay, container, false);
        Dialog dialog = getDialog();
        // requestWindowFeature must run before the dialog's content view is set, and
        // DialogFragment sets that only after onCreateView returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheetStyle);
        // Order matters: initViews assigns the views and videoId that bindClickListeners and
        // loadPayPrice then use.
        initViews(root);
        bindClickListeners(root);
        loadPayPrice(videoId);
        // Also set by showDialog; setting it here marks the dialog as shown even when show was
        // called without showDialog.
        shown = true;
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposables != null) {
            // Disposes the pending price or order requests, so their callbacks no longer write to
            // views of the destroyed layout.
            disposables.clear();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also reached when the user closes with back or an outside tap; resetting shown lets
        // showDialog open the sheet again.
        if (shown) {
            super.onDismiss(dialog);
            shown = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the soft keyboard hidden when the sheet opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // Finds the sheet container inside the BottomSheetDialog and forces it fully expanded, so
        // the sheet does not open at its peek height.
        FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate()
                .findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            sheetBehavior = BottomSheetBehavior.from(bottomSheet);
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Must run after initViews, because the rows and payButton it uses are assigned there.
     */
    public final void bindClickListeners(View root) {
        wechatPayLayout.setOnClickListener(v -> onWechatPayClicked(v));
        aliPayLayout.setOnClickListener(v -> onAliPayClicked(v));
        root.findViewById(R.id.icon_back).setOnClickListener(v -> onCloseClicked(v));
        payButton.setOnClickListener(v -> onPayClicked(v));
    }


    public final void initViews(View root) {
        // getArguments is non-null only when the dialog was built through newInstance.
        videoId = getArguments().getString("id");

        priceText = (AppCompatTextView) root.findViewById(R.id.price);
        wechatPayLayout = (ConstraintLayout) root.findViewById(R.id.cl_wechat_pay);
        aliPayLayout = (ConstraintLayout) root.findViewById(R.id.cl_ali_pay);

        wechatPayText = (AppCompatTextView) root.findViewById(R.id.wechat_pay_text);
        aliPayText = (AppCompatTextView) root.findViewById(R.id.ali_pay_text);

        wechatPayIcon = (AppCompatImageView) root.findViewById(R.id.wechat_pay_icon);
        aliPayIcon = (AppCompatImageView) root.findViewById(R.id.ali_pay_icon);

        wechatPayCheck = (AppCompatImageView) root.findViewById(R.id.wechat_pay_check);
        aliPayCheck = (AppCompatImageView) root.findViewById(R.id.ali_pay_check);

        payButton = (AppCompatTextView) root.findViewById(R.id.pay_btn);

        // Preselects the ali row, so exactly one row is selected before the user taps anything.
        selectPayMethod(true);
    }

    /**
     * While priceText is blank, which it stays until loadPayPrice succeeds, it only shows a toast.
     * Otherwise it posts an order whose cashType is ALIPAY or WECHATPAY according to
     * aliPaySelected. On success it passes orderInfo, the platform code and the host activity to
     * OpenRequest.pay.
     */
    public final void pay(String videoId, boolean aliPaySelected) {
        if (TextUtils.isEmpty(priceText.getText().toString().trim())) {
            ToastUtil.showTextToastWithContext(getContext(), "正在获取视频信息");
            return;
        }
        JsonRequestBuilder builder = new JsonRequestBuilder().put("chargeType", "ANDROID").put("resourceType", "1").put("bundleId", videoId).put("cashType", aliPaySelected
                ? "ALIPAY" : "WECHATPAY");

        addDisposable(PlayApiClient.getApiService().payVideoPrice(builder.build()).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<VideoOrderInfo>>() {
            @Override
            public void onApiSuccess(HttpResponse<VideoOrderInfo> response) {
                VideoOrderInfo body = response.getBody();
                if (body != null) {
                    OpenRequest request = new OpenRequest();
                    request.setOrderInfo(body.orderInfo);
                    // The payment result comes back through this listener and goes to onPayResult
                    // with the same videoId.
                    request.setPlatformActionListener(openResponse -> onPayResult(videoId, openResponse));
                    // 105: Alipay, 102: WeChat Pay
                    if (aliPaySelected) {
                        request.setPlatform(105);
                    } else {
                        request.setPlatform(102);
                    }
                    request.pay(getActivity());
                }
            }

            @Override
            public void onApiError(HttpResponse<VideoOrderInfo> response) {

            }

            @Override
            public void onRequestFailed() {

            }

            // Counts as success only when action is 202 and result is 1. Success posts a
            // TextHolder carrying videoId on the default EventBus for subscribers elsewhere; any
            // other outcome shows a failure toast. Both paths dismiss.
            private void onPayResult(String videoId, OpenResponse response) {
                if (response.action == 202 && response.result == 1) {
                    ToastUtil.showTextToastWithContext(getContext(), "支付成功");
                    EventBus.getDefault().post(new TextHolder(videoId));
                } else {
                    ToastUtil.showTextToastWithContext(getContext(), "支付失败");
                }
                dismiss();
            }
        }));

    }

    /**
     * Sets the selected state on all four views of each row, the wechat row to the opposite of
     * aliPaySelected, so exactly one row is selected and its drawables can show it.
     */
    public final void selectPayMethod(boolean aliPaySelected) {
        wechatPayLayout.setSelected(!aliPaySelected);
        wechatPayCheck.setSelected(!aliPaySelected);
        wechatPayIcon.setSelected(!aliPaySelected);
        wechatPayText.setSelected(!aliPaySelected);

        aliPayLayout.setSelected(aliPaySelected);
        aliPayCheck.setSelected(aliPaySelected);
        aliPayIcon.setSelected(aliPaySelected);
        aliPayText.setSelected(aliPaySelected);
    }

    /**
     * Shows the dialog only when this instance is not marked shown and no added fragment holds the
     * class-name tag, so repeated taps do not stack copies. shown is set right away because show
     * commits its transaction later.
     */
    public void showDialog(FragmentManager manager) {
        String tag = this.getClass().getSimpleName();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (!shown && (fragment == null || !fragment.isAdded())) {
            this.show(manager, tag);
            shown = true;
        }
    }

}
