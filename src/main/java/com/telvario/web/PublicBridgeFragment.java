package com.telvario.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvario.web.view.WebPageView;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * A web page with the app's JS bridge: MainActivity's web tab ("/activity/web" with tabShow 1)
 * and the page of PublicBridgeTempActivity ("/web/web"). It shows the loading and error states of
 * WebPageView, and its retry button loads the page again.
 */
public class PublicBridgeFragment extends SupportFragment {
    public WebPageView webPageView;
    public String webUrl;

    public static PublicBridgeFragment newInstance(String webUrl) {
        PublicBridgeFragment fragment = new PublicBridgeFragment();
        Bundle args = new Bundle();
        args.putString("webUrl", webUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webUrl = getArguments() == null ? null : getArguments().getString("webUrl");
        webPageView = new WebPageView(inflater.getContext());
        webPageView.attachActivity(getActivity());
        webPageView.setOnRetryClickListener(v -> loadPage());
        loadPage();
        return webPageView;
    }

    public void loadPage() {
        webPageView.setLoading(true);
        webPageView.loadUrl2(webUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
        webPageView.resumeWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        webPageView.pauseWebView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webPageView.configureWebView();
    }
}
