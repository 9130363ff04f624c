package compat;

import androidx.core.view.u6e6u6d7u6eb_2;

public final class NotificationUtils {
    /** Points the builders at the channel that was created. */
    public static void prepareBuilder() {
        u6e6u6d7u6eb_2.builderChannelId = u6e6u6d7u6eb_2.ۦۖۡ().getId();
    }
}
