package market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public abstract class PlayStore {
    /**
     * Opens a store link (market://details?id=...) in the store app
     */
    public static void open(Context context, String link) {
        // Throws ActivityNotFoundException when no app handles the link, so callers must catch it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
