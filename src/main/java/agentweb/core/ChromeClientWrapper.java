/*
 * Passes each WebView progress update to the indicator controller of the WebParentLayout directly
 * around the WebView. A WebView with any other parent gets only the default handling.
 */
package agentweb.core;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Moves the progress indicator of the web layout that holds the WebView.
 */
public class ChromeClientWrapper extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (view.getParent() instanceof WebParentLayout) {
            ((WebParentLayout) view.getParent()).indicatorController.setProgress(newProgress);
        }
    }
}
