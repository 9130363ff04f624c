/*
 * Wraps a WebView and turns on its DOM storage as soon as the helper is built.
 */
package agentweb.core;

import android.webkit.WebView;

/**
 * Gives the WebView the storage that pages keep their data in.
 */
public final class WebHelper {
    public final WebView webView;

    public WebHelper(WebView webView) {
        this.webView = webView;
        webView.getSettings().setDomStorageEnabled(true);
    }
}
