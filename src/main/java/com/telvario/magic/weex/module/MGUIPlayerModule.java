/*
 * Bridges Weex script to native playback screens. One call parses a programme item and hands it to
 * event bus subscribers. The other two start detail activities from the Weex context, passing the
 * script's data as intent extras.
 */
package com.telvario.magic.weex.module;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import app.util.Logger;
import com.telvario.magic.control.TvDetailActivity;
import com.telvario.magic.network.bean.TvNewBean;
import com.telvario.play.ui.program.VideoDetailActivity;
import com.telvario.magic.services.entity.Message;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import org.greenrobot.eventbus.EventBus;

public class MGUIPlayerModule extends WXModule {
    @JSMethod(uiThread = true)
    public void playerParam(String source)
    {
        // source must be programme item (TvNewBean) JSON. Playback is left to whichever EventBus subscriber handles
        // PLAY_SOURCE.
        TvNewBean tvBean = JSON.parseObject(source, TvNewBean.class);
        Logger.log("playSource:"+source);
        EventBus.getDefault().post(new Message().setData(tvBean).setMsg_id(Message.MsgId.PLAY_SOURCE));
    }

    @JSMethod(uiThread = true)
    public void playerDetail(String param)
    {
        Intent intent = new Intent(mWXSDKInstance.getContext(), TvDetailActivity.class);
        JSONObject jsonObject = JSON.parseObject(param);
        // The full parsed object becomes the "vData" extra, and its url field is repeated as a
        // separate "url" extra.
        intent.putExtra("vData", jsonObject);
        intent.putExtra("url",jsonObject.getString("url"));
        mWXSDKInstance.getContext().startActivity(intent);
    }

    @JSMethod(uiThread = true)
    public void gotoMagicTv(String id) {
        Intent intent=new Intent(mWXSDKInstance.getContext(),VideoDetailActivity.class);
        // The programme player reads the id as its "resId" extra.
        intent.putExtra("resId",id);
        mWXSDKInstance.getContext().startActivity(intent);
    }
}
