/*
 * Mutable holder for everything AgentWeb's constructor reads: the activity, an optional parent
 * with params and index, the client wrappers and the indicator settings.
 */
package agentweb.core;

import android.app.Activity;
import android.view.ViewGroup;

public final class AgentWebConfig {
    public final Activity activity;
    public ViewGroup parent = null;
    public ChromeClientWrapper webChromeClient;
    public WebViewClientWrapper webViewClient;
    public boolean indexed = true;
    public ViewGroup.LayoutParams params = null;
    public int index = -1;
    /**
     * The constructor overwrites this -1 default with 0.
     */
    public int state = -1;
    public boolean indicatorEnabled = false;
    public int indicatorColor;

    public AgentWebConfig(Activity activity) {
        this.activity = activity;
        state = 0;
    }

}
