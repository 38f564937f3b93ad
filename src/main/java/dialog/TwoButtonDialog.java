package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with an OK button and a second button; the listener gets the button that closed it
 */
public class TwoButtonDialog {
    /** code passed to the listener when the second button closed the dialog */
    public static final int RESULT_SECONDARY = DialogInterface.BUTTON_NEGATIVE;
    private AlertDialog dialog;
    private DialogResultListener listener;

    public void init(Context ctx, Activity activity, String title, String message, String okLabel,
                     String secondLabel, int iconRes) {
        // One handler serves both buttons. The listener tells them apart by which (BUTTON_POSITIVE
        // or BUTTON_NEGATIVE) and always gets the message back.
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                // The listener is read at click time, so one set after init still works. With none
                // set, a click only closes the dialog.
                if (listener != null) {
                    listener.onResult(message, which);
                }
            }
        };
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setIcon(iconRes)
                .setMessage(message)
                .setPositiveButton(okLabel, onClick)
                .setNegativeButton(secondLabel, onClick)
                .create();
    }

    /**
     * init must run first; dialog is null until then.
     */
    public void show() {
        dialog.show();
    }

    public void setListener(DialogResultListener listener) {
        this.listener = listener;
    }
}
