/*
 * Weex input component that keeps its edit text on one line without losing password masking, and
 * exposes clear and show to JavaScript. Both JS methods act only when the host view exists.
 */
package com.telvario.magic.weex.components;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.Component;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.AbstractEditComponent;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.view.WXEditText;

/**
 * 输入框组件
 */
@Component(lazyload = false)
public class WxEdInput extends AbstractEditComponent {
    public WxEdInput(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean isLazy) {
        super(instance, dom, parent, isLazy);
    }

    @Deprecated
    public WxEdInput(WXSDKInstance instance, WXDomObject node, WXVContainer parent, String instanceId, boolean lazy) {
        this(instance, node, parent, lazy);
    }

    @Override
    protected void appleStyleAfterCreated(WXEditText editText) {
        super.appleStyleAfterCreated(editText);
        // Read before setSingleLine because setSingleLine installs the single-line transformation,
        // which replaces password masking. This flag lets the mask be put back afterwards.
        boolean masked = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        // 单行输入
        editText.setSingleLine();
        if (masked) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    protected MeasureOutput measure(int width, int height) {
        return super.measure(width, height);
    }

    /**
     * 清空按钮 主动清空
     */
    @JSMethod()
    public void clear() {
        WXEditText editText = getHostView();
        // Skips the clear when there is no view yet or the text is already empty.
        if(null != editText && editText.getText().length() > 0){
            editText.getText().clear();
        }
    }


    /**
     * 是否显示输入内容
     */
    @JSMethod()
    public void show(boolean show){
        WXEditText editText = getHostView();
        if (null != editText){
            // true shows the text with HideReturnsTransformationMethod, and false masks it with
            // PasswordTransformationMethod. Either call replaces whatever transformation is
            // active.
            if (show){
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }else{
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }
}
