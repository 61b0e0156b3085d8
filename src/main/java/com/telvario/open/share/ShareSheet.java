/*
 * Share sheet that passes an OpenRequest to OpenSdk.share for the tapped platform. newInstance
 * stores the request in the arguments under "data", and onCreateView reads it back and wires the
 * rows. onClick sets the platform on that request, shares it and dismisses.
 */
package com.telvario.open.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvario.open.R;
import com.telvario.open.share.base.BaseShareSheet;

import app.share.OpenRequest;
import app.share.OpenSdk;

public class ShareSheet extends BaseShareSheet implements View.OnClickListener {
    public View rootView;
    public OpenRequest shareContent;

    public static ShareSheet newInstance(OpenRequest openRequest) {
        ShareSheet sheet = new ShareSheet();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", openRequest);
        sheet.setArguments(bundle);
        return sheet;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null, which holds when the sheet comes from newInstance. A
        // missing "data" entry leaves shareContent null, and then every tap only dismisses.
        this.shareContent = (OpenRequest) getArguments().getSerializable("data");
        this.rootView = inflater.inflate(R.layout.layout_share_sheet_new, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        bindClickListeners();
        return this.rootView;
    }

    @Override
    public void onClick(View v) {
        if (this.shareContent == null) {
            dismiss();
        } else if (v.getId() == R.id.layout_qq) {
            // The platform is written into the request object itself, so a later tap overwrites
            // the earlier choice.
            this.shareContent.setPlatform(OpenRequest.QQ);
            OpenSdk.share(getActivity(), this.shareContent);
            dismiss();
        } else if (v.getId() == R.id.layout_weixin) {
            this.shareContent.setPlatform(OpenRequest.WX);
            OpenSdk.share(getActivity(), this.shareContent);
            dismiss();
        } else if (v.getId() == R.id.layout_moments) {
            this.shareContent.setPlatform(OpenRequest.FRIENDS);
            OpenSdk.share(getActivity(), this.shareContent);
            dismiss();
        } else {
            // Any id not matched above, including layout_weibo, selects WEIBO.
            this.shareContent.setPlatform(OpenRequest.WEIBO);
            OpenSdk.share(getActivity(), this.shareContent);
            dismiss();
        }
    }

    private void dismissOnCancel(View v) {
        dismissAllowingStateLoss();
    }

    public final void bindClickListeners() {
        // Cancel bypasses onClick and uses dismissAllowingStateLoss, so it still works after the
        // host has saved its state.
        this.rootView.findViewById(R.id.tv_cancel).setOnClickListener(view -> dismissOnCancel(view));
        this.rootView.findViewById(R.id.layout_qq).setOnClickListener(this);
        this.rootView.findViewById(R.id.layout_weixin).setOnClickListener(this);
        this.rootView.findViewById(R.id.layout_moments).setOnClickListener(this);
        this.rootView.findViewById(R.id.layout_weibo).setOnClickListener(this);
    }
}
