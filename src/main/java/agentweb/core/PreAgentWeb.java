/*
 * Prepares an AgentWeb's WebView and loads a URL into it. Call ready() first, then go(). ready()
 * returns this so the two calls chain, and go() hands back the AgentWeb.
 */
package agentweb.core;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import java.util.Map;

/**
 * Gets an AgentWeb's WebView ready and loads its page.
 */
public final class PreAgentWeb {
    public final AgentWeb agentWeb;

    public PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /** Hands the WebView its two clients and the objects that page scripts reach by name. */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public PreAgentWeb ready() {
        WebView webView = agentWeb.webParent.webView;
        // The clients are set before any load, so the first page's progress and errors reach them.
        webView.setWebChromeClient(agentWeb.webChromeClient);
        webView.setWebViewClient(agentWeb.webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        // Each map key becomes the global name under which page scripts reach its object.
        for (Map.Entry<String, Object> entry : agentWeb.jsInterfaces.entrySet()) {
            webView.addJavascriptInterface(entry.getValue(), entry.getKey());
        }
        return this;
    }

    public AgentWeb go(String url) {
        agentWeb.webParent.webView.loadUrl(url);
        return agentWeb;
    }
}
