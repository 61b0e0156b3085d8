/*
 * Shows an HTML string in a transparent WebView hosted as a Weex component. The "html" property
 * loads the markup with no base URL, and "scrollHeight" sets the view's height, with 0 meaning
 * fill the parent. JavaScript, zoom, scrollbar and encoding settings are applied once when the
 * host view is created.
 */
package com.telvario.magic.weex.components;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.util.Logger;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

public class RichText extends WXComponent<WebView> {
    private WebView mWebview;

    public RichText(WXSDKInstance instance, WXDomObject node, WXVContainer parent) {
        super(instance, node, parent);
    }

    @Override
    protected WebView initComponentHostView(@NonNull Context context) {
        mWebview = new WebView(context);
        mWebview.setBackgroundColor(Color.TRANSPARENT);
        initWebView();
        return mWebview;
    }

    @WXComponentProp(name = "html")
    public void setText(String html) {
        Logger.d("html:" + html);
        // With a null base URL, relative links in the markup have no base to resolve against; the
        // text is read as UTF-8.
        mWebview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @WXComponentProp(name = "scrollHeight")
    public void setHeight(float height) {
        ViewGroup.LayoutParams params = mWebview.getLayoutParams();
        // Fractional heights are truncated, so 120.7 becomes 120 pixels.
        int intHeight = (int) height;

        // A height of 0 means fill the parent.
        if (intHeight == 0) {
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            params.height = intHeight;
        }
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mWebview.requestLayout();

        // Requires the WebView to be attached to a parent; a parent of height 0 is widened to
        // match its own parent.
        View parent = (View) mWebview.getParent();
        ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
        if (parentParams.height == 0) {
           parentParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        }

        mWebview.invalidate();
    }

    private void initWebView() {

        mWebview.getSettings().setJavaScriptEnabled(true);
        //支持缩放
        mWebview.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom is enabled, while the on-screen zoom buttons stay hidden.
        mWebview.getSettings().setDisplayZoomControls(false);
        //滚动条样式
        mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //编码
        mWebview.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebview.getSettings().setBlockNetworkImage(false);
        // Fixed at 100 percent, so the system font-size setting does not scale the text.
        mWebview.getSettings().setTextZoom(100);
        mWebview.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient makes links open inside this WebView instead of in an external
        // browser.
        mWebview.setWebViewClient(new WebViewClient());
    }
}
