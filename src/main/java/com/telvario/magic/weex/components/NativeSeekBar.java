/*
 * Wraps a SeekBarCompat as a Weex component whose colours, progress, secondary progress and
 * maximum are set from script properties. initComponentHostView builds the bar and stores it in
 * mSeekBar, which every property setter uses, so those setters depend on the host view existing.
 * Only the end of a drag is reported back to script: releasing the thumb fires
 * "onStopTrackingTouch" with the final progress.
 */
package com.telvario.magic.weex.components;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.widget.SeekBar;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.HashMap;
import java.util.Map;

public class NativeSeekBar extends WXComponent<SeekBar> {
    private static final String TAG = "NativeSeekBar";

    /**
     * Typed as SeekBarCompat rather than SeekBar so that the colour setters used by appearance are
     * reachable.
     */
    private SeekBarCompat mSeekBar;

    public NativeSeekBar(WXSDKInstance instance, WXDomObject dom, WXVContainer
            parent) {
        super(instance, dom, parent);
    }

    @Override
    protected SeekBar initComponentHostView(@NonNull Context context) {
        mSeekBar = new SeekBarCompat(context);
        mSeekBar.getThumb().setBounds(100,100,100,100);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The payload is a one-key map, for example {progress: 42} after the thumb is
                // released at 42.
                Map<String, Object> map = new HashMap<>();
                map.put("progress", seekBar.getProgress());
                NativeSeekBar.this.fireEvent("onStopTrackingTouch", map);
            }
        });

        return mSeekBar;
    }

    @WXComponentProp(name = "appearance")
    public void appearance(JSONObject appearance){
        // All three keys must be present and valid, because Color.parseColor throws on a null or
        // unrecognised string; it accepts forms such as "#RRGGBB" or "#AARRGGBB".
        String progressColor = appearance.getString("progressColor");
        String thumbColor = appearance.getString("thumbColor");
        String progressBackgroundColor = appearance.getString("progressBackgroundColor");
        mSeekBar.setThumbColor(Color.parseColor(thumbColor));
        mSeekBar.setProgressColor(Color.parseColor(progressColor));
        mSeekBar.setProgressBackgroundColor(Color.parseColor(progressBackgroundColor));
    }

    @WXComponentProp(name = "progress")
    public void progress(int progress){
        mSeekBar.setProgress(progress);
    }

    @WXComponentProp(name = "secondaryProgress")
    public void secondaryProgress(int progress){
        mSeekBar.setSecondaryProgress(progress);
    }

    @WXComponentProp(name = "max")
    public void setMax(int max){
        // Android's progress bar clamps the current progress to the new maximum. For example,
        // progress 80 followed by max 50 leaves the progress at 50.
        mSeekBar.setMax(max);
    }
}
