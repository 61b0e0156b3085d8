package com.taobao.weex.ui.component;

import android.content.Context;

import androidx.annotation.NonNull;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.view.WXEditText;

/**
 * Stand-in for the Weex SDK's input component base: its host is a text field, styled once it is
 * made (the page's declared styles would come from the script, which does not run here), and it
 * measures to the size it is given.
 */
public abstract class AbstractEditComponent extends WXComponent<WXEditText> {

    /** A measured size. */
    public static class MeasureOutput {
        public int width;
        public int height;
    }

    public AbstractEditComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean isLazy) {
        super(instance, dom, parent);
    }

    @Override
    protected WXEditText initComponentHostView(@NonNull Context context) {
        WXEditText editText = new WXEditText(context);
        appleStyleAfterCreated(editText);
        return editText;
    }

    protected void appleStyleAfterCreated(WXEditText editText) {
    }

    protected MeasureOutput measure(int width, int height) {
        MeasureOutput output = new MeasureOutput();
        output.width = width;
        output.height = height;
        return output;
    }
}
