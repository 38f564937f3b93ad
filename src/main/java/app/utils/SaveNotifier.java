package app.utils;

import android.content.Context;

import com.norritec.partial_fraction.R;

public abstract class SaveNotifier {
    /**
     * Tell the user where a file was saved
     */
    public static void showSaved(Context ctx, String path) {
        // The path goes on its own line under the saved message.
        MessageDialog.show(ctx, ctx.getString(R.string.MESSAGE), ctx.getString(R.string.file_saved) + "\n" + path);
    }
}
