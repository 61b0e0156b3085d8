package com.telvario.magic.ui.adapters;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Watches the web row's load progress. While below 100 it shows the progress and error views and
 * hides the page. The first time progress reaches 100, it marks the ad as loaded, appends the ad
 * row type and rebinds the whole list, then returns before calling super.
 */
public class ChromeClient extends WebChromeClient {
        private final CampaignDetailAdapter.WebHolder holder;

        public ChromeClient(CampaignDetailAdapter.WebHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                if (!CampaignDetailAdapter.isAdLoaded(holder.adapter)) {
                    CampaignDetailAdapter.setAdLoaded(holder.adapter, true);
                    CampaignDetailAdapter.getItemTypes(holder.adapter).add(3);
                    holder.adapter.notifyDataSetChanged();//现在需要显示当前adData
                    return;
                }
            } else {
                holder.progressView.setVisibility(View.VISIBLE);
                holder.errorView.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
