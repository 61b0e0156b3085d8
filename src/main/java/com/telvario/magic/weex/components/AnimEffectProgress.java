/*
 * Exposes AnimEffectProgressBar to Weex: the bar is the host view, the backgroundColor and corner
 * props style it, and the script methods undo, start, updateProgress and end forward straight to
 * it.
 */
package com.telvario.magic.weex.components;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.telvario.magic.shortvideo.view.widget.AnimEffectProgressBar;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

public class AnimEffectProgress extends WXComponent {
    private AnimEffectProgressBar mAnimEffectProgressBar;

    public AnimEffectProgress(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);

    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        // Kept in a field because every prop and method calls into it, and they all assume the
        // host view already exists.
        mAnimEffectProgressBar = new AnimEffectProgressBar(context);
        return mAnimEffectProgressBar;



    }


    @Override
    @WXComponentProp(name = "backgroundColor")
    public void setBackgroundColor(String color) {
        mAnimEffectProgressBar.setBackgroundColor(color);
    }

    @WXComponentProp(name = "corner")
    public void setCorner(int corner) {
        // The same radius is passed for both values.
        mAnimEffectProgressBar.setCornerRadius(corner, corner);
    }


    /**
     * 撤销进度条
     */
    @JSMethod()
    public void undo() {
        mAnimEffectProgressBar.undo();
    }

    @JSMethod
    public void start(String color) {
        mAnimEffectProgressBar.start(color);
    }

    @JSMethod
    public void updateProgress(float progress) {
        mAnimEffectProgressBar.updateProgress(progress);
    }

    @JSMethod
    public void end() {
        mAnimEffectProgressBar.end();
    }
}
