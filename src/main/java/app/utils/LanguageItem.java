/*
 * Describes the selectable UI languages and turns the user's saved choice into a Locale.
 * getLanguageList builds a fixed, ordered list whose positions are the indices stored by
 * PreferenceData. getLocale reads that index and either follows the system language, at index 0,
 * or uses the chosen entry directly. Chinese is resolved to a traditional or simplified country
 * variant.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;

import com.norritec.act_preferences.PreferenceData;
import com.norritec.partial_fraction.Myapp;
import com.norritec.partial_fraction.R;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageItem {
    public String name;
    public String languageCode;
    public String countryCode;
    /**
     * Starts false in the constructor.
     */
    public boolean selected ;

    public LanguageItem(String name, String languageCode, String countryCode) {
        this.name = name;
        this.languageCode = languageCode;
        this.countryCode = countryCode;
        this.selected = false;
    }

    /**
     * Entry order is the contract: there are 25 entries, index 0 is the system-default item with
     * empty codes, and only the two Chinese entries carry a country code. Inserting or reordering
     * entries changes what a saved index means.
     */
    static public  ArrayList getLanguageList(Context ctx){
        ArrayList<LanguageItem> list = new ArrayList<>();
        list.add(new LanguageItem(ctx.getString(R.string.LANG_SYSTEM),"",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_EN),"en",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_DE),"de",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_FR),"fr",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_IT),"it",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_ES),"es",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_PT),"pt",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_TW),"zh","tw"));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_CN),"zh","cn"));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_JA),"ja",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_KO),"ko",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_RU),"ru",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_TH),"th",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_VI),"vi",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_MS),"ms",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_HI),"hi",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_IN),"in",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_TR),"tr",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_HU),"hu",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_DA),"da",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_FI),"fi",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_NL),"nl",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_NO),"no",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_PL),"pl",""));
        list.add(new LanguageItem(ctx.getString(R.string.LANG_SV),"sv",""));

        return list;
    }

    static public Locale getLocale(Context ctx, Activity act){
        ArrayList<LanguageItem> lang = getLanguageList(ctx);

        // The activity's application must be Myapp, otherwise this cast throws ClassCastException.
        Myapp app = (Myapp) act.getApplication();
        PreferenceData pd =new PreferenceData(ctx);
        int locale_idx = pd.getLocaleIdx();
        Locale loc;

        if (locale_idx==0){
            String lan = app.systemLocale.getLanguage();
            int idx_sys=-1;
            // The loop has no break, so the last matching entry wins; for "zh" that is index 8,
            // but the country check below decides the variant anyway.
            for (int i=0;i<lang.size();i++){
                if (lan.compareToIgnoreCase(lang.get(i).languageCode) == 0){
                    idx_sys=i;
                }
            }
            // A system language with no entry, such as "ar", falls back to English.
            if (idx_sys == -1) {
                loc = new Locale("en");
                return loc;
            }
            String languageCode = lang.get(idx_sys).languageCode;

            if (languageCode.compareToIgnoreCase("zh")==0){
                //chinese use country for traditional / simplified
                String country = app.systemLocale.getCountry();
                // Hong Kong, Macau and Taiwan map to zh_tw; any other country, e.g. Singapore,
                // maps to zh_cn.
                if ((country.compareToIgnoreCase("HK")==0) || (country.compareToIgnoreCase("MO")==0) || (country.compareToIgnoreCase("TW")==0)){
                    //Traditional
                    loc =  new Locale("zh","tw");
                } else {
                    //Simplified
                    loc =  new Locale("zh","cn");
                }
            }
            else {
                loc = new Locale(languageCode);
            }
        } else {
            // The saved index must lie between 1 and 24 here; anything outside 0..24 throws
            // IndexOutOfBoundsException.
            LanguageItem item = lang.get(locale_idx);
            String languageCode = item.languageCode;
            if (languageCode.compareToIgnoreCase("zh")==0){
                // Only Chinese entries use their countryCode, e.g. index 7 gives
                // Locale("zh","tw").
                loc = new Locale("zh",item.countryCode);
            } else {
                loc = new Locale(languageCode);
            }
        }
        return loc;
    }
}
