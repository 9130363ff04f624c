/*
 * Shows a web page whose URL comes from the "url" intent extra, but only when Utils.isVPNConnected
 * returns false. An AgentWeb builder is given a full-size parent container, a progress indicator
 * colour and the two client wrappers declared below. The builder is wrapped in PreAgentWeb, and
 * ready() is called before go() loads the URL. The resulting WebView is then tuned for scrolling,
 * user agent, exposed JavaScript bridges and viewport.
 */
package com.ralmelio.wechatprice.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.ralmelio.wechatprice.R
import com.ralmelio.wechatprice.utils.Utils
import databinding.ActivityBrowserBinding
import agentweb.core.AgentWeb
import agentweb.core.ChromeClientWrapper
import agentweb.core.PreAgentWeb
import agentweb.core.WebViewClientWrapper

class BrowserActivity : BaseActivity() {

    private lateinit var binding: ActivityBrowserBinding
    private var mAgentWeb: AgentWeb? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ImmersionBar.with(this).titleBarMarginTop(binding.root)
            .statusBarColor("#EDEDED")
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()

        // When a VPN is reported connected, nothing is built, the container stays empty and
        // mAgentWeb stays null.
        if (!Utils.isVPNConnected(this)) {
            // Attach the web view builder to the linear container and load the URL passed in the intent
            val builder = AgentWeb.with(this)
            builder.parent = binding.linear
            builder.params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            val color = resources.getColor(R.color.blue_200)
            builder.indicatorEnabled = true
            builder.indicatorColor = color
            // The client fields are initialised at construction, before onCreate runs, so they are
            // non-null here.
            builder.webChromeClient = mWebChromeClient
            builder.webViewClient = mWebViewClient
            // When state is 1 a container is required, and a null one fails here with an explicit
            // message.
            if (builder.state == 1 && builder.parent == null) {
                throw NullPointerException("ViewGroup is null,Please check your parameters .")
            }
            // ready() must precede go(), which loads the url extra and returns the AgentWeb used
            // below.
            val preAgentWeb = PreAgentWeb(AgentWeb(builder))
            preAgentWeb.ready()
            mAgentWeb = preAgentWeb.go(intent.getStringExtra("url"))

            // These settings are applied through the returned AgentWeb's WebView after go() has
            // already been called.
            val webView = mAgentWeb!!.webParent.webView //用 WebView 对象
            val settings = webView.settings
            //消除滚动过度
            webView.overScrollMode = View.OVER_SCROLL_NEVER
            // Replaces any user agent set earlier with the platform default for this device.
            settings.userAgentString = WebSettings.getDefaultUserAgent(this)
            // Removes these named JavaScript interfaces so page scripts cannot call them if they
            // were registered on the WebView.
            webView.removeJavascriptInterface("searchBoxJavaBridge_")
            webView.removeJavascriptInterface("accessibility")
            webView.removeJavascriptInterface("accessibilityTraversal")
            // Wide viewport plus overview mode make pages follow their viewport meta tag and start
            // zoomed out to fit the screen width.
            settings.setUseWideViewPort(true)
            settings.setLoadWithOverviewMode(true)
        }

    }

    /**
     * Empty subclass, so ChromeClientWrapper's own behaviour applies unchanged.
     */
    private val mWebChromeClient: ChromeClientWrapper = object : ChromeClientWrapper() {
    }

    private val mWebViewClient: WebViewClientWrapper = object : WebViewClientWrapper() {
        // The suppression covers the WebResourceRequest overload, which exists only on newer API
        // levels. The override just delegates, so URL handling is unchanged.
        @SuppressLint("NewApi")
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
