/*
 * Holds the app's notification channel and makes builders for it. Calls must go in this order:
 * createChannel(), then NotificationUtils.prepareBuilder(), then newBuilder(). Before that,
 * builderChannelId is null.
 */
package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * The app's notification channel and the builder of its notifications.
 */
public final class NotificationHelper {
    public static NotificationChannel channel;
    /** The channel that builders post to, set by compat.NotificationUtils.prepareBuilder(). */
    public static String builderChannelId;

    /** Creates the channel. */
    public static void createChannel() {
        // Builds a channel with the id notice and default importance, replacing any earlier one.
        channel = new NotificationChannel("notice", "通知", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getChannel() {
        return channel;
    }

    public static NotificationCompat.Builder newBuilder(Context context) {
        return new NotificationCompat.Builder(context, builderChannelId);
    }
}
