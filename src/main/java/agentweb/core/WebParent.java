/*
 * Records where a web container goes and builds it: a new frame layout with a fresh WebView
 * filling it. createLayout() stores the WebView in webView but leaves storing the returned layout
 * in layout to its caller.
 */
package agentweb.core;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Where the web layout goes: the parent, its layout params and the index in it.
 */
public final class WebParent {
    public boolean created = false;
    public final Activity activity;
    public final ViewGroup parent;
    public final ViewGroup.LayoutParams layoutParams;
    public final int index;
    public WebParentLayout layout = null;
    public WebView webView = null;
    public int mode = 0;

    public WebParent(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams, int index) {
        this.activity = activity;
        this.parent = parent;
        this.layoutParams = layoutParams;
        this.index = index;
    }

    public WebParent(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        // No index is given, so -1 stands for no chosen position; ViewGroup.addView reads -1 as
        // appending at the end.
        this(activity, parent, layoutParams, -1);
    }

    /** A WebParentLayout holding a new WebView. */
    public WebParentLayout createLayout() {
        WebParentLayout layout = new WebParentLayout(activity);
        webView = new WebView(activity);
        // Added first, so the WebView is child 0 of the layout.
        layout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }
}
