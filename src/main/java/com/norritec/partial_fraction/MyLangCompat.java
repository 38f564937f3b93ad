package com.norritec.partial_fraction;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.utils.LanguageItem;
import app.utils.LocaleManager;

/**
 * Base of the screens: applies the language chosen in the preferences
 */
public class MyLangCompat extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Locale locale = LanguageItem.getLocale(this, this);
        // The chosen locale is applied before super.onCreate(), so the resources loaded while this
        // screen is created already use that language.
        new LocaleManager(this).setLocale(locale.getLanguage(), locale.getCountry());
        super.onCreate(savedInstanceState);
    }
}
