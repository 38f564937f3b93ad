/*
 * Reads and writes single values in the private "pref" SharedPreferences file shared with
 * LocaleManager. Each call opens the file afresh, and each write uses commit, which blocks until
 * the value is stored.
 */
package app.utils;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefsHelper {
    public static boolean isRateAppDone(Context ctx) {
        SharedPreferences pref;
        pref = ctx.getSharedPreferences("pref", MODE_PRIVATE);
        return pref.getBoolean("RateApp", false);
    }

    public static int getIntPref(Context ctx, String pref_id, int default_value) {
        SharedPreferences pref = ctx.getSharedPreferences("pref", MODE_PRIVATE);
        return pref.getInt(pref_id, default_value);
    }

    public static int getLaunchCount(Context ctx) {
        SharedPreferences pref;
        pref = ctx.getSharedPreferences("pref", MODE_PRIVATE);
        // An unset count reads as 1, so the first check in Util.shouldShowRateDialog sees 1 % 3 !=
        // 0 and only increments.
        return pref.getInt("LaunchCount", 1);
    }

    public static void setRateAppDone(Context ctx, boolean b) {
        SharedPreferences pref;
        pref = ctx.getSharedPreferences("pref", MODE_PRIVATE);
        pref.edit().putBoolean("RateApp", b).commit();
    }

    /**
     * inc is stored as the new count, not added to the old one.
     */
    public static void setLaunchCount(Context ctx, int inc) {
        SharedPreferences pref;
        pref = ctx.getSharedPreferences("pref", MODE_PRIVATE);
        pref.edit().putInt("LaunchCount", inc).commit();
    }

    public static void setIntPref(Context ctx, String pref_id, int value) {
        SharedPreferences pref = ctx.getSharedPreferences("pref", MODE_PRIVATE);
        pref.edit().putInt(pref_id, value).commit();
    }
}
