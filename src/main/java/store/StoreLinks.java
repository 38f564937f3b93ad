/*
 * Starts store, share and more-apps activities from any Context. rateApp and openProVersion both
 * go through openStorePage, which builds a market details URI for a package name; when no activity
 * can handle that URI, it shows a long toast instead. rateApp first records in preferences that
 * rating is done. shareApp sends the app's market link as plain text through a chooser titled with
 * the app name. openMoreApps passes an EN_APP flag that is false only when the default locale's
 * language is Chinese.
 */
package store;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.norritec.more_app.Activity_moreapp;
import com.norritec.partial_fraction.R;

import java.util.Locale;

import app.utils.PrefsHelper;

/**
 * Links to the store app and the share sheet
 */
public abstract class StoreLinks {
    /**
     * Opens the app's store page; the rate dialog is then no longer due
     */
    public static void rateApp(Context ctx) {
        PrefsHelper.setRateAppDone(ctx, true);
        openStorePage(ctx, ctx.getPackageName());
    }

    public static void openProVersion(Context ctx) {
        // The paid edition is looked up as this package's name with _pro appended.
        openStorePage(ctx, ctx.getPackageName() + "_pro");
    }

    public static void shareApp(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "market://details?id=" + ctx.getPackageName());
        ctx.startActivity(Intent.createChooser(intent, ctx.getString(R.string.app_name)));
    }

    /**
     * More apps screen; apps that are not public are listed only for Chinese
     */
    public static void openMoreApps(Context ctx) {
        Intent intent = new Intent(ctx, Activity_moreapp.class);
        intent.putExtra("EN_APP", !Locale.getDefault().getLanguage().equals("zh"));
        intent.putExtra("TITLE", ctx.getString(R.string.more_apps));
        ctx.startActivity(intent);
    }

    static void openStorePage(Context ctx, String packageName) {
        try {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ctx, ctx.getString(R.string.market_not_found), Toast.LENGTH_LONG).show();
        }
    }
}
