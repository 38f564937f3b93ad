package msgdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norritec.partial_fraction.R;

import dialog.DialogResultListener;

/**
 * A plain dialog with a title, OK and Cancel; OK reports RESULT_OK to the listener
 */
public class SimpleDialog {
    /**
     * A fixed code, separate from the DialogInterface button codes. Cancel never reaches the
     * listener.
     */
    public static final int RESULT_OK = 1;

    Context ctx;
    Activity activity;
    String title;
    DialogResultListener listener;

    /**
     * Must run before show(): ctx supplies the OK label and activity hosts the dialog.
     */
    public void init(Context ctx, Activity activity, String title) {
        this.ctx = ctx;
        this.activity = activity;
        this.title = title;
    }

    public void setListener(DialogResultListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Each call builds and shows a new dialog, so a title changed after init applies on the
        // next show.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton(ctx.getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read at click time, so one set after show() is used.
                        if (listener != null) {
                            listener.onResult("", RESULT_OK);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
