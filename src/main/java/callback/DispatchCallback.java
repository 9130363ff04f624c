/*
 * Ends a page's file pick: it reads the chooser's result and calls the page script with the picked
 * URI, or with null. It reaches the activity and the AgentWeb through the owning bridge's
 * references.
 */
package callback;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import org.json.JSONObject;

import agentweb.core.AgentWeb;
import agentweb.core.FileChooserBridge;

/**
 * Hands a chooser's result back to the page of the bridge that asked for it, as a call of the
 * page's uploadFileResult(uri), with null when nothing was picked.
 */
public final class DispatchCallback implements ActivityResultCallback<ActivityResult> {
    public final FileChooserBridge owner;
    /** What was asked for: 2 is a file. */
    public final int kind;

    public DispatchCallback(FileChooserBridge owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Activity activity = owner.activityRef.get();
        AgentWeb agentWeb = owner.agentWebRef.get();
        // Either reference may have been cleared; the result is then dropped and the page gets no
        // call.
        if (activity == null || agentWeb == null) {
            return;
        }
        Intent data = result.getData();
        boolean picked = result.getResultCode() == Activity.RESULT_OK && data != null && data.getData() != null;
        String uri = picked ? JSONObject.quote(data.getData().toString()) : "null";
        WebView webView = agentWeb.webParent.webView;
        webView.evaluateJavascript("uploadFileResult(" + uri + ")", null);
    }
}
