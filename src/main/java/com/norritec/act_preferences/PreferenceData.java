/*
 * Reads and writes the chosen language index in the preferences, and gives the code of the locale
 * in use.
 */
package com.norritec.act_preferences;

import android.app.Activity;
import android.content.Context;

import app.utils.LanguageItem;
import app.utils.PrefsHelper;

public class PreferenceData {
    Context context;

    public PreferenceData(Context context) {
        this.context = context;
    }

    /**
     * index into LanguageItem.getLanguageList, 0 : system language
     */
    public int getLocaleIdx() {
        return PrefsHelper.getIntPref(context, "locale_idx", 0);
    }

    public void setLocaleIdx(int idx) {
        PrefsHelper.setIntPref(context, "locale_idx", idx);
    }

    /**
     * code of the locale in use, e.g. "en", "zh_tw"
     */
    public static String getLocaleCountry(Context ctx, Activity act) {
        // Locale.toString joins language and country with an underscore, and lowercasing turns
        // "zh_TW" into "zh_tw".
        return LanguageItem.getLocale(ctx, act).toString().toLowerCase();
    }
}
