package helper;

import android.content.Context;
import android.content.MutableContextWrapper;

import com.telvario.web.view.BaseWebView;

/**
 * Makes the web container's web views and lets them go. A web view is built on a
 * MutableContextWrapper, so BaseWebView.attachActivity can point it at its host activity.
 */
public final class WebViewHelper {

    public static final WebViewHelper INSTANCE = new WebViewHelper();

    private WebViewHelper() {
    }

    public BaseWebView create(Context context) {
        return new BaseWebView(new MutableContextWrapper(context));
    }

    /**
     * Called when the page's screen goes away: the bridge and page are released and the web
     * view is destroyed.
     */
    public void configure(BaseWebView webView) {
        webView.destroy();
    }
}
