/*
 * Lists the available languages as single-choice rows and checks the stored one. A tap stores the
 * tapped index, reports RESULT_OK and closes the screen.
 */
package com.norritec.act_preferences;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.partial_fraction.MyLangCompat;
import com.norritec.partial_fraction.R;

import java.util.ArrayList;

import app.utils.ActivityUtil;
import app.utils.LanguageItem;

/**
 * Language selection. The chosen index is stored in PreferenceData.
 */
public class Activity_preferences extends MyLangCompat {
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MyLangCompat applies the chosen language in onCreate before this layout is inflated, so
        // the screen's own strings use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);
        setTitle(getString(R.string.language));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActivityUtil.applyEdgeToEdge(this);

        // Names are added in getLanguageList order, so a row's position is the same index
        // PreferenceData stores.
        ArrayList<LanguageItem> langs = LanguageItem.getLanguageList(this);
        ArrayList<String> names = new ArrayList<>();
        for (LanguageItem item : langs) {
            names.add(item.name);
        }
        PreferenceData pd = new PreferenceData(this);
        listView = (ListView) findViewById(R.id.lv);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // With nothing stored, getLocaleIdx gives 0, which checks the first row.
        listView.setItemChecked(pd.getLocaleIdx(), true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            pd.setLocaleIdx(position);
            // Tells the calling screen that a language was chosen before this one closes.
            setResult(RESULT_OK);
            finish();
        });
    }
}
