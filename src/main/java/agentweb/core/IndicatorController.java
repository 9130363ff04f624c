/*
 * Adds a progress bar to a web layout and updates it as pages load. bind() must run first; until
 * it adds an indicator, setProgress does nothing.
 */
package agentweb.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the page's loading progress in a WebIndicator at the top of the web layout.
 */
public final class IndicatorController {
    public boolean bound = false;
    public boolean enabled = false;
    public int color;
    public WebIndicator indicator = null;

    public void bind(WebParentLayout layout, Activity activity) {
        // With enabled false, indicator stays null and no view is added.
        if (enabled) {
            indicator = new WebIndicator(activity, color);
            // Three density-independent pixels, truncated: density 1.5 gives 4.5, so 4 px.
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            layout.addView(indicator, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    /** Hidden once the page has loaded. */
    public void setProgress(int progress) {
        if (indicator != null) {
            indicator.setProgress(progress);
            indicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
