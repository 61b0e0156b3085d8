/*
 * Relays upload commands from Weex scripts to EventBus subscribers, off the UI thread. Each method
 * wraps its argument in a Message tagged with a MsgId and posts it on the default bus. upload and
 * refreshToken first parse their JSON string into an UploadEntity, while pause, cancel and resume
 * forward the guid string unchanged. The module handles no results itself.
 */
package com.telvario.magic.weex.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import app.util.Logger;
import com.telvario.magic.services.entity.Message;
import com.telvario.magic.services.entity.UploadEntity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import org.greenrobot.eventbus.EventBus;

public class UploadModule extends WXModule {

    @JSMethod(uiThread = false)
    public void upload(String json, String type) {
        Logger.debug("上传参数是:" + json);
        // The anonymous TypeReference subclass keeps the full generic type for fastjson; malformed
        // JSON makes parseObject throw before anything is posted.
        UploadEntity entity = JSON.parseObject(json, new TypeReference<UploadEntity>() {
        });
        Logger.debug("entity.id:" + entity.getAccessKeyId());
        // Only the exact type "img" selects UPLOAD_IMAGE; any other value, null included, posts a
        // plain UPLOAD.
        if ("img".equals(type)) {
            EventBus.getDefault().post(new Message<UploadEntity>().setData(entity)
                    .setMsg_id(Message.MsgId.UPLOAD_IMAGE));
        } else {
            EventBus.getDefault().post(new Message<UploadEntity>().setData(entity)
                    .setMsg_id(Message.MsgId.UPLOAD));
        }
    }

    @JSMethod(uiThread = false)
    public void pause(String guid) {
        EventBus.getDefault().post(new Message<String>().setData(guid)
                .setMsg_id(Message.MsgId.PAUSE));
    }

    @JSMethod(uiThread = false)
    public void cancel(String guid) {
        EventBus.getDefault().post(new Message<String>().setData(guid)
                .setMsg_id(Message.MsgId.CANCEL));
    }

    @JSMethod(uiThread = false)
    public void resume(String guid) {
        EventBus.getDefault().post(new Message<String>().setData(guid)
                .setMsg_id(Message.MsgId.RESUME));
    }

    @JSMethod(uiThread = false)
    public void refreshToken(String json) {
        UploadEntity entity = JSON.parseObject(json, new TypeReference<UploadEntity>() {
        });
        EventBus.getDefault().post(new Message<UploadEntity>().setData(entity)
                .setMsg_id(Message.MsgId.REFRESH_TOKEN));
    }
}
