/*
 * Applies a language and country to the default Locale and to this context's resources, then saves
 * them under the "lang" and "region" keys of the "pref" preferences file, which PrefsHelper also
 * reads.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleManager {
    final String logTag = "EECAL";

    private Context context;
    private SharedPreferences preferences;

    public LocaleManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    public void savePreferences(String lang, String region) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("lang", lang);
        editor.putString("region", region);
        // commit writes synchronously on the calling thread, so the values are stored before
        // setLocale returns.
        editor.commit();
    }

    public void setLocale(String language,String country) {
        Locale locale = new Locale(language, country);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration conf = resources.getConfiguration();
        conf.locale = locale;
        resources.updateConfiguration(conf, resources.getDisplayMetrics());
        savePreferences(language, country);
    }



}
