/*
 * A frame layout that stacks the WebView, its progress indicator and a hidden error page.
 */
package agentweb.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the WebView, its progress indicator and its error page.
 */
public final class WebParentLayout extends FrameLayout {
    public IndicatorController indicatorController;
    public int webIndex;
    public int errorLayoutRes;
    public View errorView;

    public WebParentLayout(Context context) {
        super(context);
    }

    /** Adds the error page, hidden; a null view is inflated from errorLayoutRes. */
    public void setErrorView(View view) {
        // errorLayoutRes must be set before null is passed. Inflating with this layout as parent,
        // but unattached, gives the view this layout's params.
        errorView = view != null ? view : LayoutInflater.from(getContext()).inflate(errorLayoutRes, this, false);
        errorView.setVisibility(GONE);
        addView(errorView);
    }
}
