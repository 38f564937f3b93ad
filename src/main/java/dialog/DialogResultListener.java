package dialog;

/**
 * Called when a dialog closes: the text it carries and which button closed it
 */
public interface DialogResultListener {
    /**
     * code is the button or result code of the dialog that calls it; its meaning depends on that
     * dialog.
     */
    void onResult(String str, int code);
}
