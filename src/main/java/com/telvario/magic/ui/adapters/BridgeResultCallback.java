/*
 * Handles a JSON HTTP reply by showing its stateInfo text as a toast, using the context of the
 * adapter that the holder belongs to.
 */
package com.telvario.magic.ui.adapters;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.telvario.magic.tools.HttpUtil;

import app.util2.ToastUtil;

public class BridgeResultCallback implements HttpUtil.JsonCallback {

    public final CampaignDetailAdapter.WebHolder holder;

    public BridgeResultCallback(CampaignDetailAdapter.WebHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(JSONObject json) {
        if (json!=null){
            // A null reply or an empty stateInfo shows nothing.
            if (!TextUtils.isEmpty(json.getString("stateInfo"))){
                ToastUtil.showTextToastWithContext(holder.adapter.getContext(),json.getString("stateInfo"));
            }
        }
    }
}
