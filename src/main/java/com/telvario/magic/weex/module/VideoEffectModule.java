/*
 * Loads the effect list for an index on a new background thread, then hands it to the script's
 * callback on the UI thread.
 */
package com.telvario.magic.weex.module;

import android.app.Activity;
import android.content.Context;

import com.telvario.magic.shortvideo.effect.EffectLoader;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.List;

public class VideoEffectModule extends WXModule {

    @JSMethod
    public void loadData(final int index, final JSCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Context context = mWXSDKInstance.getContext();
                EffectLoader loader = new EffectLoader(context);
                final List list = loader.loadEffects(index);
                ((Activity)mWXSDKInstance.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null list means the callback is never invoked, so the script gets no
                        // reply.
                        if(null != list)
                            callback.invoke(list);
                    }
                });
            }
        }).start();
    }
}
