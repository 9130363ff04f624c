/*
 * Copies the channel's id for the builders; createChannel() must have run first.
 */
package compat;

public final class NotificationUtils {
    /** Points the builders at the channel that was created. */
    public static void prepareBuilder() {
        NotificationHelper.builderChannelId = NotificationHelper.getChannel().getId();
    }
}
