package u6e6u6d6u6ec;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import java.util.Map;

import agentweb.core.AgentWeb;

/**
 * Gets an AgentWeb's WebView ready and loads its page.
 */
public final class u6e6u6d7u6d7_2 {
    public final AgentWeb agentWeb;

    public u6e6u6d7u6d7_2(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /** Hands the WebView its two clients and the objects that page scripts reach by name. */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public u6e6u6d7u6d7_2 ۥۡ۬ۤ() {
        WebView webView = agentWeb.webParent.webView;
        webView.setWebChromeClient(agentWeb.webChromeClient);
        webView.setWebViewClient(agentWeb.webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        for (Map.Entry<String, Object> entry : agentWeb.jsInterfaces.entrySet()) {
            webView.addJavascriptInterface(entry.getValue(), entry.getKey());
        }
        return this;
    }

    public AgentWeb ۦۖۢ(String url) {
        agentWeb.webParent.webView.loadUrl(url);
        return agentWeb;
    }
}
