/*
 * Turns a WebView into an app page host with JavaScript, DOM storage, file access, wide viewport,
 * fixed text zoom, third-party cookies and a user agent ending in an app token and version. The
 * view must be built on a MutableContextWrapper, because attachActivity casts its context to one
 * before pointing it at the activity and registering a JsBridge. Load state moves from
 * FullscreenChromeClient.onProgressChanged, which sets loadPending, to
 * PageLoadClient.onPageFinished, which reads it, clears history once and notifies the
 * OnPageLoadListener. onOverScrolled and onTouchEvent share overScrolledY to decide when the
 * parent may take a drag. releaseWebView, which destroy also runs, resets all of this and detaches
 * the view.
 */
package com.telvario.web.view

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.common.AppInfo
import app.util.ScreenUtils
import com.telvario.web.bridge.JsBridge
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File

class BaseWebView(webContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : WebView(webContext, attrs, defStyleAttr) {
    private var hostActivity: Activity? = null
    private var loadListener: OnPageLoadListener? = null
    private var overScrolledY = false
    /**
     * Set only by attachActivity and nulled by releaseWebView, so getValue gives null outside that
     * span.
     */
    private var jsBridge: JsBridge? = null
    private var refreshStateListener: OnWebRefreshListener? = null
    /**
     * The page sees jsBridge under this name, and releaseWebView removes the interface by the same
     * name.
     */
    private val jsInterfaceName = "MaijimengApp"
    private val mWebChromeClient by lazy { FullscreenChromeClient() }
    private val mWebViewClient by lazy { PageLoadClient() }

    /**
     * The suffix is joined with no separator, so a cache dir of "/x/cache" gives
     * "/x/cache.webCache", a sibling of the cache dir rather than a child.
     */
    private val cachePath = webContext.cacheDir.absolutePath + ".webCache"

    /**
     * Set to true by onProgressChanged at 100% on a page that is not about:blank, and reset only
     * by releaseWebView. While false, onPageFinished does nothing.
     */
    private var loadPending = false
    /**
     * Makes onPageFinished call clearHistory only once after each attach or release, so back
     * navigation cannot reach entries loaded before the first real page.
     */
    private var historyCleared = false
    /**
     * clear() in releaseWebView disposes what was added but leaves the container usable for later
     * addDisposable calls.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    init {
        val settings = settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        // The application cache (setAppCacheEnabled/Path/MaxSize) is gone since API 33.
        val cache = File(cachePath)
        if (!cache.exists()) {
            cache.mkdir()
        }
        settings.useWideViewPort = true
        settings.setSupportZoom(false)
        settings.loadWithOverviewMode = true
        settings.textZoom = 100
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.defaultTextEncodingName = "utf-8"
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        // Both branches keep the default agent and add one space and a token, e.g. "<default>
        // MaijiTVApp/<version>" when ScreenUtils.isPad() is false.
        settings.userAgentString = if (ScreenUtils.isPad()) "${settings.getUserAgentString()} MaijiTVHDApp/${AppInfo.appVersion}"
        else "${settings.getUserAgentString()} MaijiTVApp/${AppInfo.appVersion}"
        isVerticalScrollBarEnabled = false
        setVerticalScrollbarOverlay(false)
        isHorizontalScrollBarEnabled = false
        setHorizontalScrollbarOverlay(false)
        initClients()
    }

    /**
     * Looks up the platform's webViewStyle attribute id at run time and passes it as the default
     * style, as the two-argument constructor also does.
     */
    constructor(webContext: Context): this(webContext, null, Resources.getSystem().getIdentifier("webViewStyle", "attr", "android"))

    constructor(webContext: Context, attrs: AttributeSet?): this(webContext, attrs, Resources.getSystem().getIdentifier("webViewStyle", "attr", "android"))

    /**
     * Release runs first so the bridge, the JS interface and the parent link are dropped while the
     * native WebView still exists.
     */
    override fun destroy() {
        Log.d("WebContainer", "webView destroy")
        releaseWebView()
        super.destroy()
    }

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Throws ClassCastException unless the context is a MutableContextWrapper. Calling it again
     * replaces the bridge under the same interface name.
     */
    fun attachActivity(activity: Activity) {
        hostActivity = activity
        (context as MutableContextWrapper).baseContext = activity
        jsBridge = JsBridge(activity, this)
        addJavascriptInterface(jsBridge!!, jsInterfaceName)
    }

    /**
     * Runs a global page function with no arguments, e.g. "onReady" loads "javascript:onReady()".
     */
    fun notifyCallback(jsMethod: String) {
        loadUrl("javascript:$jsMethod()")
    }

    /**
     * Passes params as one single-quoted string literal inserted as is, e.g. ("cb", "ok") loads
     * "javascript:cb('ok')".
     */
    fun notifyCallbackWithData(jsMethod: String, params:String) {
        loadUrl("javascript:$jsMethod('$params')")
    }

    fun initClients() {
        val start = System.currentTimeMillis()
        setWebChromeClient(mWebChromeClient)
        setWebViewClient(mWebViewClient)
        Log.d("WebContainer", "doInit cast:" + (System.currentTimeMillis() - start))
    }

    /**
     * The chooser runs in IntentActivity, which is given the callback to deliver the picked Uris.
     */
    fun launchFileChooser(callback: ValueCallback<Array<Uri>>?, acceptType: String) {
        IntentActivity.Companion.startWithAcceptType(context, acceptType)
        IntentActivity.Companion.assignCallback(callback)
    }

    fun getValue(key: String): String? {
        return jsBridge?.getConfig(key)
    }

    /**
     * Steps run in this order: the bridge's plugins are released before the interface goes;
     * about:blank replaces the page; clearCache(false) keeps disk files; the flags are reset so
     * the next load is gated again; the view is taken from its parent; the activity reference is
     * dropped.
     */
    fun releaseWebView() {
        jsBridge?.releasePlugins()
        jsBridge = null
        removeJavascriptInterface(jsInterfaceName)
        loadUrl("about:blank")
        clearCache(false)
        clearHistory()
        loadPending = false
        historyCleared = false
        compositeDisposable.clear()
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
        hostActivity = null
    }

    /**
     * clampedY is true when the vertical scroll hit a content edge. It is stored for the next
     * ACTION_MOVE and forwarded to the refresh listener.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        overScrolledY = clampedY
        if (refreshStateListener != null) {
            refreshStateListener!!.onRefreshEnableChanged(clampedY)
        }
    }

    override fun onPause() {
        Log.d("WebContainer", "webView onPause")
        super.onPause()
    }

    override fun onResume() {
        Log.d("WebContainer", "webView onResume")
        jsBridge?.resumePlugins()
        super.onResume()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Keep the parent from intercepting moves until the page has over-scrolled
        with(event!!) {
            when (action) {
                // A new gesture forgets earlier over-scroll, claims the touch stream and reports
                // refresh as disabled until onOverScrolled reports an edge.
                MotionEvent.ACTION_DOWN -> {
                    overScrolledY = false
                    parent.requestDisallowInterceptTouchEvent(true)
                    if (refreshStateListener != null) {
                        refreshStateListener!!.onRefreshEnableChanged(false)
                    }
                }
                // Until an over-scroll this keeps disallow set to true, and once clampedY arrives
                // the parent may intercept, e.g. for pull-to-refresh. Up, cancel and other actions
                // release the stream.
                MotionEvent.ACTION_MOVE -> parent.requestDisallowInterceptTouchEvent(!overScrolledY)
                else -> parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        return super.onTouchEvent(event)
    }

    fun setOnLoadListener(onLoadListener: OnPageLoadListener?) {
        loadListener = onLoadListener
    }

    fun setRefreshStateListener(refreshStateListener: OnWebRefreshListener) {
        this.refreshStateListener = refreshStateListener
    }

    inner class PageLoadClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (loadListener != null) {
                loadListener!!.onPageStart()
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Relies on progress 100 arriving before the finish. After a release, the about:blank
            // finish is skipped because loadPending is false. A real page sets loadPending at
            // 100%, and its finish and every later non-blank finish call onPageFinish.
            val loadFinished =  loadPending && !TextUtils.equals(url, "about:blank")
            if (loadFinished) {
                if (!historyCleared) {
                    historyCleared = true
                    clearHistory()
                }

                if (loadListener != null) {
                    loadListener!!.onPageFinish()
                }
            }
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
        }
    }

    inner class FullscreenChromeClient : WebChromeClient() {
        var customViewContainer: FullscreenVideoContainer? = null
        var customViewCallback: CustomViewCallback? = null

        /**
         * With no activity attached nothing happens and the callback is not stored. Otherwise it
         * forces landscape and covers the decor view with a container that holds the video view.
         */
        fun enterFullscreen(view: View?, callback: CustomViewCallback?) {
            val activity = hostActivity
            if (activity != null) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                val window = activity.window
                val decorView = window.decorView as FrameLayout
                val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                customViewContainer = FullscreenVideoContainer(activity)
                customViewContainer!!.addView(view, layoutParams)
                decorView.addView(customViewContainer, layoutParams)
                // The parameter means "show the status bar", so false adds FLAG_FULLSCREEN.
                setFullscreenFlag(false)
                customViewCallback = callback
            }
        }

        /**
         * Restores portrait rather than the earlier orientation, clears the fullscreen flag,
         * removes the container and tells the page the custom view is hidden.
         */
        fun exitFullscreen() {
            val activity = hostActivity
            if (activity != null) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                setFullscreenFlag(true)
                val decorView = activity.window.decorView as FrameLayout
                if (customViewContainer != null) {
                    customViewContainer!!.removeAllViews()
                }
                decorView.removeView(customViewContainer)
                customViewContainer = null
                if (customViewCallback != null) {
                    customViewCallback!!.onCustomViewHidden()
                }
            }
        }

        fun setFullscreenFlag(enable: Boolean) {
            // FLAG_FULLSCREEN is also the mask, so a value of 0 clears only that flag and leaves
            // the other window flags as they are.
            val flagValue = if (enable) 0 else WindowManager.LayoutParams.FLAG_FULLSCREEN
            val activity = hostActivity
            activity?.window?.setFlags(
                flagValue, WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            enterFullscreen(view, callback)
        }

        override fun onHideCustomView() {
            exitFullscreen()
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (newProgress == 100 && view?.url != "about:blank") {
                loadPending = true
            }
            loadListener?.onProgress(newProgress)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            if (fileChooserParams != null) {
                val refinedAcceptTypes = fileChooserParams.acceptTypes.let {
                    if (it.isEmpty()) {
                        false
                    } else {
                        true
                    }
                }
                val preferredType = if (refinedAcceptTypes) fileChooserParams.acceptTypes[0] else ""
                launchFileChooser(filePathCallback, preferredType )
            }
            return true
        }

        override fun getDefaultVideoPoster(): Bitmap {
            // Blank 1x1 poster by default
            val result: Bitmap
            try {
                // A 1x1 ARGB_8888 bitmap stands in for the poster. If creation throws, the
                // platform default is used.
                result = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            } catch (e: Exception) {
                return super.getDefaultVideoPoster()!!
            }
            return result
        }

        override fun getVideoLoadingProgressView(): View? {
            return super.getVideoLoadingProgressView()
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A null title reaches the listener as "".
            loadListener?.onTitle(title?:"")
        }
    }

    /**
     * Receives the clamped-edge state from onOverScrolled, and false at each touch down.
     */
    interface OnWebRefreshListener {
        fun onRefreshEnableChanged(refreshEnable: Boolean)
    }

    interface OnPageLoadListener {
        fun onProgress(progress: Int)
        fun onTitle(title: String)
        fun onPageStart()
        fun onPageFinish()
    }
}
