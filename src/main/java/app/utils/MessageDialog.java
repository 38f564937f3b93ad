/*
 * Shows a titled message in a dialog whose one button only closes it.
 */
package app.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.norritec.partial_fraction.R;

public abstract class MessageDialog {
    /**
     * Show a message with an OK button
     */
    public static void show(Context ctx, String title, String message) {
        new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ctx.getString(R.string.OK), null)
                .show();
    }
}
