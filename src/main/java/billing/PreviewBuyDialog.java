/*
 * Wraps an AlertDialog that offers Preview or Buy for an item, records which one was pressed and
 * passes the press to an optional listener. init must run before show, because show uses the
 * dialog that init builds.
 */
package billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norritec.partial_fraction.R;

import dialog.DialogResultListener;

/**
 * Shows an entry's description with the buttons Preview and Buy; buySelected tells which one
 * closed it
 */
public class PreviewBuyDialog {
    /**
     * close sets this before it calls onResult, so the listener already sees the current choice.
     */
    public boolean buySelected = false;
    private AlertDialog dialog;
    private DialogResultListener listener;

    public void init(Context ctx, Activity activity, String description, String buyLabel) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(ctx.getString(R.string.app_name))
                .setIcon(R.drawable.icon_circuit)
                .setMessage(description)
                .setNegativeButton(ctx.getString(R.string.preview_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        close(false, description, which);
                    }
                })
                .setPositiveButton(buyLabel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        close(true, description, which);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void setListener(DialogResultListener listener) {
        this.listener = listener;
    }

    private void close(boolean buy, String str, int which) {
        buySelected = buy;
        // The listener is read at click time, so one set after init or show still gets the result.
        if (listener != null) {
            listener.onResult(str, which);
        }
    }
}
