/*
 * When a load fails, shows the error view of the WebParentLayout that holds the WebView.
 */
package agentweb.core;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the web layout's error page when the main page fails to load.
 */
public class WebViewClientWrapper extends WebViewClient {
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failures of sub-resources, such as an image, are ignored. errorView must already be set
        // on the layout.
        if (request.isForMainFrame() && view.getParent() instanceof WebParentLayout) {
            ((WebParentLayout) view.getParent()).errorView.setVisibility(View.VISIBLE);
        }
    }
}
