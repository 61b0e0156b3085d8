package com.telvario.magic.ui.adapters;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvario.magic.view.ScrollLinearLayoutManager;

/**
 * When a page finishes loading and the adapter's ad flag is already set, it shows the page, hides
 * the progress and error views and turns list scrolling back on. The flag is set by ChromeClient,
 * so scrolling returns only after that first full-progress pass has been seen.
 */
public class PageClient extends WebViewClient {
        private final CampaignDetailAdapter.WebHolder holder;

        public PageClient(CampaignDetailAdapter.WebHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (CampaignDetailAdapter.isAdLoaded(holder.adapter)) {
                view.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.GONE);
                holder.errorView.setVisibility(View.GONE);
                ScrollLinearLayoutManager layoutManager = ((ScrollLinearLayoutManager) CampaignDetailAdapter.getRecyclerView(holder.adapter).getLayoutManager());
                layoutManager.setScrollEnabled(true);
            }
        }

    }
