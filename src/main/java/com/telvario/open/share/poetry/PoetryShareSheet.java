/*
 * Share bottom sheet for a poetry request. newInstance stores the OpenRequest in the arguments,
 * onCreateView reads it back and inflates the layout, and onViewCreated fills an optional strip of
 * form cards. Tapping one of four platform rows sets the matching platform on the request, passes
 * it to OpenSdk and dismisses the sheet. Tapping a form card routes to that card's eventTarget.
 * onClick and onViewCreated both read the request, so it must be in the arguments before the sheet
 * is shown.
 */
package com.telvario.open.share.poetry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvario.open.R;
import com.telvario.open.entity.PoetryFormItem;
import com.telvario.open.share.base.BaseShareSheet;
import com.telvario.open.share.poetry.adapter.PoetryFormAdapter;

import app.router2.AppRouter;
import app.share.OpenRequest;
import app.share.OpenSdk;

import java.util.List;

public class PoetryShareSheet extends BaseShareSheet implements View.OnClickListener {
    public View divider;
    public TextView hintView;
    public View rootView;
    public RecyclerView formList;
    public OpenRequest shareData;

    /**
     * onCreateView reads the "data" argument back, so sheets need to be built here to carry it.
     */
    public static PoetryShareSheet newInstance(OpenRequest data) {
        PoetryShareSheet shareSheet = new PoetryShareSheet();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        shareSheet.setArguments(bundle);
        return shareSheet;
    }

    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Static so it can be passed as a method reference. Items that are not PoetryFormItem are
     * ignored.
     */
    public static void onFormItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Object data = baseQuickAdapter.getItem(position);
        if (data instanceof PoetryFormItem)
            AppRouter.routeWithUrlParams(((PoetryFormItem) data).eventTarget);
    }

    /**
     * Needs rootView to be inflated first. Cancel gets its own handler, while the four platform
     * rows share onClick.
     */
    public final void initViews() {
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        rootView.findViewById(R.id.layout_qq).setOnClickListener(this);
        rootView.findViewById(R.id.layout_weixin).setOnClickListener(this);
        rootView.findViewById(R.id.layout_moments).setOnClickListener(this);
        rootView.findViewById(R.id.layout_weibo).setOnClickListener(this);
        formList = rootView.findViewById(R.id.recyclerForm);
        hintView = rootView.findViewById(R.id.hintForm);
        divider = rootView.findViewById(R.id.divider);
    }

    @Override
    public void onClick(View view) {
        // Without a request there is nothing to share, so the sheet only closes.
        if (shareData == null) {
            dismiss();
            return;
        }
        if (view.getId() == R.id.layout_qq) {
            shareData.setPlatform(OpenRequest.QQ);
            OpenSdk.share(getActivity(), shareData);
            dismiss();
        } else if (view.getId() == R.id.layout_weixin) {
            shareData.setPlatform(OpenRequest.WX);
            OpenSdk.share(getActivity(), shareData);
            dismiss();
        } else if (view.getId() == R.id.layout_moments) {
            shareData.setPlatform(OpenRequest.FRIENDS);
            OpenSdk.share(getActivity(), shareData);
            dismiss();
        } else {
            // Any other clicked view lands here, and only the Weibo row reaches it, being the last
            // row registered with this listener.
            shareData.setPlatform(OpenRequest.WEIBO);
            OpenSdk.share(getActivity(), shareData);
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        shareData = (OpenRequest) getArguments().getSerializable("data");
        rootView = inflater.inflate(R.layout.open_poetry_dialog_share, container, false);
        // The dialog already exists when onCreateView runs, so its title area can be dropped here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<PoetryFormItem> formData = shareData.getPoetryFormItems();
        // With no form items, the hint and list leave the layout, while the divider keeps its
        // space by being INVISIBLE rather than GONE.
        if (formData == null || formData.isEmpty()) {
            hintView.setVisibility(View.GONE);
            formList.setVisibility(View.GONE);
            divider.setVisibility(View.INVISIBLE);
        } else {
            hintView.setVisibility(View.VISIBLE);
            formList.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            PoetryFormAdapter formAdapter = new PoetryFormAdapter(formData);
            // Card taps go to the static onFormItemClick, which routes without touching this
            // sheet.
            formAdapter.setOnItemClickListener(PoetryShareSheet::onFormItemClick);
            formList.setAdapter(formAdapter);
        }

    }
}
