/*
 * Opens the system file chooser for a page's upload request and routes the outcome to a
 * DispatchCallback. The single method builds a GET_CONTENT intent for the given MIME type. Then,
 * on the UI thread, it registers a one-shot result launcher, launches the chooser through it and
 * unregisters the launcher when the result returns.
 */
package agentweb.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import callback.DispatchCallback;

public final class AgentWebUtils {
    /**
     * Opens the system chooser for a file of the given type; the pick, or its cancelling, goes to
     * callback. The WebView's own chooser callbacks are not used by a page's call and may be null.
     */
    public static void showFileChooserCompat(Activity activity, WebView webView, ValueCallback<Uri[]> filePathCallback,
                           WebChromeClient.FileChooserParams params, ValueCallback<Uri> uploadMessage,
                           String mimeType, DispatchCallback callback) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(mimeType);
        activity.runOnUiThread(() -> {
            // A one-element array, because the result lambda must refer to the launcher before it
            // is assigned, and captured locals must be effectively final.
            @SuppressWarnings("unchecked")
            ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
            // The cast needs a ComponentActivity; any other Activity throws ClassCastException
            // here.
            launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                    "agentweb-file-chooser", new ActivityResultContracts.StartActivityForResult(), result -> {
                        // Unregistered before dispatching, so the fixed key is free for the next
                        // pick.
                        launcher[0].unregister();
                        callback.onActivityResult(result);
                    });
            launcher[0].launch(Intent.createChooser(pick, null));
        });
    }
}
