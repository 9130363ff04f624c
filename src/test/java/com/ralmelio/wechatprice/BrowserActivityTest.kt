/*
 * Robolectric tests of the browser screen and its web container. They cover what the page is
 * loaded with, the VPN check, progress and error handling, where the container is placed, and the
 * file upload round trip from page to chooser and back. Most tests build a BrowserActivity with a
 * url and a title and dig out its WebView.
 */
package com.ralmelio.wechatprice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import agentweb.core.AgentWeb
import agentweb.core.FileChooserBridge
import agentweb.core.WebParentLayout
import androidx.core.content.ContextCompat
import com.ralmelio.wechatprice.activity.BrowserActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest {
    /**
     * setup() runs create, start and resume before the checks.
     */
    private fun browser(): BrowserActivity = Robolectric.buildActivity(BrowserActivity::class.java,
        Intent().putExtra("url", "https://page.example/").putExtra("title", "t")).setup().get()

    /**
     * The container is the first child of R.id.linear, and the WebView is the container's first
     * child, as WebParent.createLayout adds it.
     */
    private fun webView(activity: Activity) =
        (activity.findViewById<LinearLayout>(R.id.linear).getChildAt(0) as WebParentLayout).getChildAt(0) as WebView

    @Test
    fun browserLoadsUrlInContainerWithSettingsAndBridge() {
        val activity = browser()
        val webView = webView(activity)
        assertEquals("https://page.example/", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.OVER_SCROLL_NEVER, webView.overScrollMode)
        // The user agent must be left at the system default.
        assertEquals(WebSettings.getDefaultUserAgent(activity), webView.settings.userAgentString)
        assertTrue(webView.settings.useWideViewPort && webView.settings.loadWithOverviewMode)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(shadowOf(webView).getJavascriptInterface("agentWeb") is FileChooserBridge)
        // searchBoxJavaBridge_ must not be present as an interface.
        assertNull(shadowOf(webView).getJavascriptInterface("searchBoxJavaBridge_"))
    }

    @Test
    fun browserBuildsNoWebViewWhileVpnIsConnected() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val vpn = ShadowNetworkCapabilities.newInstance()
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        // Marks the active network as a VPN before the activity is built.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, vpn)
        // Under a VPN, the linear container must stay empty.
        assertEquals(0, browser().findViewById<LinearLayout>(R.id.linear).childCount)
    }

    @Test
    fun progressMovesIndicatorAndMainFrameErrorShowsErrorPage() {
        val activity = browser()
        val webView = webView(activity)
        val layout = webView.parent as WebParentLayout
        val indicator = layout.indicatorController.indicator
        // The indicator must take its colour from R.color.blue_200.
        assertEquals(ContextCompat.getColor(activity, R.color.blue_200), indicator.progressTintList!!.defaultColor)
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 40)
        // At 40, the bar shows with that progress.
        assertEquals(40, indicator.progress)
        assertEquals(View.VISIBLE, indicator.visibility)
        // At 100, the bar hides, through the >= 100 check in IndicatorController.setProgress.
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
        assertEquals(View.GONE, indicator.visibility)

        assertEquals(View.GONE, layout.errorView.visibility)
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://page.example/")
            // A main-frame request, so WebViewClientWrapper acts on it.
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = -2
            override fun getDescription() = "host lookup"
        }
        shadowOf(webView).webViewClient.onReceivedError(webView, request, error)
        assertEquals(View.VISIBLE, layout.errorView.visibility)
    }

    @Test
    fun containerGoesToContentOrIntoParentAtIndex() {
        // A plain Activity, with no layout of its own.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val alone = AgentWeb(AgentWeb.with(activity))
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // With no parent given, the container goes into the activity's content view.
        assertSame(alone.webParent.layout, content.getChildAt(0))

        val parent = FrameLayout(activity).apply { addView(View(activity)) }
        val appended = AgentWeb(AgentWeb.with(activity).apply { this.parent = parent; params = FrameLayout.LayoutParams(-1, -1) })
        // With no index, it is appended after the existing child, at position 1.
        assertSame(appended.webParent.layout, parent.getChildAt(1))
        val first = AgentWeb(AgentWeb.with(activity).apply { this.parent = parent; params = FrameLayout.LayoutParams(-1, -1); index = 0 })
        // Index 0 puts it ahead of the existing child.
        assertSame(first.webParent.layout, parent.getChildAt(0))
        assertNull(first.indicator)
        // A null activity must be rejected with exactly this message.
        assertEquals("activity can not be null .", runCatching { AgentWeb.with(null) }.exceptionOrNull()!!.message)
    }

    @Test
    fun pageUploadOpensChooserAndReturnsPickedFileToPage() {
        val activity = browser()
        val webView = webView(activity)
        val bridge = shadowOf(webView).getJavascriptInterface("agentWeb") as FileChooserBridge
        // Calls the bridge as a page script would.
        bridge.uploadFile("image/*")
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        // The chooser must wrap a content request of the type that was asked for.
        assertEquals("image/*", started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://files/1")))
        // The URI arrives quoted, with escaped slashes, as JSONObject.quote writes it.
        assertEquals("uploadFileResult(\"content:\\/\\/files\\/1\")", shadowOf(webView).lastEvaluatedJavascript)

        // With the activity reference cleared, a new upload must start no chooser.
        bridge.activityRef.clear()
        bridge.uploadFile("image/*")
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
