/*
 * A WebChromeClient with every default behaviour; the holder argument is not kept.
 */
package com.telvario.magic.ui.adapters;

import android.webkit.WebChromeClient;

public class PlainWebChromeClient extends WebChromeClient {

    public PlainWebChromeClient(CampaignDetailAdapter.WebHolder holder) {
    }
}
