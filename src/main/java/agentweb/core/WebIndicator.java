/*
 * A horizontal-style ProgressBar tinted with one colour. Its maximum of 100 matches the 0 to 100
 * range that WebView progress reports.
 */
package agentweb.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

/**
 * A thin horizontal progress bar in the given colour.
 */
public final class WebIndicator extends ProgressBar {
    public WebIndicator(Context context, int color) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        setProgressTintList(ColorStateList.valueOf(color));
    }
}
