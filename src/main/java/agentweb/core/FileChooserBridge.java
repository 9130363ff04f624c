package agentweb.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

import android.webkit.JavascriptInterface;

public final class FileChooserBridge {
    public WeakReference<AgentWeb> agentWebRef = null;
    public WeakReference<Activity> activityRef = null;

    public FileChooserBridge(AgentWeb agentWeb, Activity activity) {
        agentWebRef = new WeakReference<>(agentWeb);
        activityRef = new WeakReference<>(activity);
    }
    /**
     * file chooser interface for javascript
     */
    @JavascriptInterface
    public void uploadFile() {
        this.uploadFile("*/*");
    }

    /**
     * file chooser interface for javascript
     */
    @JavascriptInterface
    public void uploadFile(String mimetype) {
        // If either referent has been collected, the call returns without opening a chooser.
        if (null != activityRef.get() && null != agentWebRef.get()) {
            AgentWebUtils.showFileChooserCompat(activityRef.get(), agentWebRef.get().webParent.webView,
                    null, null, null, mimetype,
                    new callback.DispatchCallback(this,2));
        }
    }

}
