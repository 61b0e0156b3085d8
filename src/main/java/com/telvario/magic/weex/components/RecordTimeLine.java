/*
 * Exposes a recording timeline view to Weex. The "init" property sets the view's duration bounds
 * and four colours. While clips are recorded, handleRecordStatus ends each clip by either
 * committing its duration as a segment or resetting the duration to zero, and selectLast,
 * deleteLast and clearAll act on the segments. Every call forwards to mRecordTimelineView, which
 * initComponentHostView creates, so that view must exist first.
 */
package com.telvario.magic.weex.components;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import app.util.Logger;
import com.telvario.magic.shortvideo.record.RecordTimelineView;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

public class RecordTimeLine extends WXComponent {

    private static final String TAG = "RecordTimeLine";

    private RecordTimelineView mRecordTimelineView;

    public RecordTimeLine(WXSDKInstance instance, WXDomObject dom, WXVContainer
            parent) {
        super(instance, dom, parent);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        mRecordTimelineView = new RecordTimelineView(context);
        return mRecordTimelineView;
    }

    @WXComponentProp(name = "init")
    public void init(JSONObject initObj) {
        // A missing duration key reads as 0 through getIntValue. Each colour string must parse,
        // because Color.parseColor throws on null or unknown input.
        int minDuration = initObj.getIntValue("minDuration");
        int maxDuration = initObj.getIntValue("maxDuration");
        String durationColor = initObj.getString("durationColor");
        String selectColor = initObj.getString("selectColor");
        String offsetColor = initObj.getString("offsetColor");
        String backgroundColor = initObj.getString("backgroundColor");

        mRecordTimelineView.setMinDuration(minDuration);
        mRecordTimelineView.setMaxDuration(maxDuration);
        mRecordTimelineView.setColors(Color.parseColor(durationColor), Color.parseColor(selectColor),
                Color.parseColor(offsetColor), Color.parseColor(backgroundColor));
    }

    @JSMethod
    public void setMaxDuration(int duration) {
        Logger.debug(TAG, "setMaxDuration ==> " + duration);
        mRecordTimelineView.setMaxDuration(duration);
    }

    @JSMethod
    public void setDuration(long duration) {
        // The long from script is narrowed to int before being passed to the view.
        mRecordTimelineView.setDuration((int) duration);
    }

    @JSMethod
    public void selectLast() {
        mRecordTimelineView.selectLast();
    }

    @JSMethod
    public void deleteLast() {
        mRecordTimelineView.deleteLast();
    }

    @JSMethod
    public void handleRecordStatus(JSONObject data) {
        boolean validDuration = data.getBoolean("validClip");
        long duration = data.getLongValue("clipDuration");
        // A valid clip has its duration applied and then committed. For example, validClip true
        // with clipDuration 3000 calls setDuration(3000) and then commitSegment(). An invalid clip
        // only resets the duration to 0 and commits nothing.
        if (validDuration) {
            mRecordTimelineView.setDuration((int) duration);
            mRecordTimelineView.commitSegment();
        } else {
            mRecordTimelineView.setDuration(0);
        }
    }

    @JSMethod
    public void clearAll(){
        // Removes all recorded segments in one call, unlike deleteLast, which affects only the
        // most recent one.
        mRecordTimelineView.clearSegments();

    }

}
