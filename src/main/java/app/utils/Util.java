/*
 * Mixed app helpers: a network check, a rate-dialog schedule based on the launch count kept by
 * PrefsHelper, and launching email, browser and keyboard actions with fallbacks when no handler
 * exists.
 */
package app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.norritec.partial_fraction.R;

public abstract class Util {

    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm;
        cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo nw = cm.getActiveNetworkInfo();
        // A null active network counts as disconnected.
        if ((nw != null) && nw.isConnected()) return true;
        return false;
    }


    /**
     * When call main activity, check rate dialog status and launch count.
     * The dialog is only due when the launch count is a multiple of 3;
     * otherwise the count is increased.
     * Also, connected to network.
     *
     * @return true if the rate dialog should be shown
     */
    public static boolean shouldShowRateDialog(Context ctx) {
        boolean bConnected = isNetworkConnected(ctx);

        boolean bRate = PrefsHelper.isRateAppDone(ctx);
        int launchCnt = PrefsHelper.getLaunchCount(ctx);
        Log.v("Util:", "bRate=" + bRate + " launchCnt=" + launchCnt);
        // Tracing from an unset count of 1: launches one and two store 2 and 3 and return false.
        // At 3 the count is not incremented, so true is returned on each launch while connected
        // until the app is marked rated or the dialog is cancelled. Offline at 3, it returns false
        // and leaves the count at 3.
        if (bRate == false) {
            // increase counter
            if ( (launchCnt % 3) != 0 ) {
                launchCnt++;
                PrefsHelper.setLaunchCount(ctx, launchCnt);
                return false;
            }
            if (bConnected) {
                return true;
            }
        }
        return false;
    }


    /**
     * Moving the count off a multiple of 3 restarts the cycle, e.g. 3 becomes 4, the next two
     * launches raise it to 5 and 6, and the launch after that shows the dialog again.
     */
    public static void onRateDialogCancelled(Context ctx) {
        int cnt = PrefsHelper.getLaunchCount(ctx);
        cnt++;
        PrefsHelper.setLaunchCount(ctx, cnt);
        Log.v("Util:", "rate dialog cancel , launchCnt=" + cnt);
    }

    public static void sendEmail(Context context, String[] to, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);           //give read access to received uri
        try {
            context.startActivity(Intent.createChooser(intent, "Choose an email client from..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(context, "No email client installed.", Toast.LENGTH_LONG).show();
        }
    }

     /*
    If string is float point number, return it
     */

    public static double parseDouble(String str, double default_value) {
        // trim throws NullPointerException on null input. Parsing uses the default locale's
        // NumberFormat, which reads a leading number and ignores trailing text.
        String s = str.trim();
        return NumberParser.parseDoubleOrDefault(s, default_value);
    }


    public static void openBrowser(Context ctx, String url) {
        if (url.startsWith("http") == false) {
            url = "http://" + url;
        }
        try {
            Uri uri = Uri.parse(url);
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (android.content.ActivityNotFoundException e) {
            MessageDialog.show(ctx, ctx.getString(R.string.MESSAGE), ctx.getString(R.string.no_default_browser));
        } catch (NullPointerException e) {
            Log.e("EECAL", "call_ext_browser: " + e.getMessage());
        }
    }

    public static void hideKeyboard(Activity act) {
        View view = act.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
