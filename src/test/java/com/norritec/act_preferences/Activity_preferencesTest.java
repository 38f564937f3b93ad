/*
 * Picks the third entry, German, in the language list. The test checks that PreferenceData stores
 * index 2, that the screen finishes with RESULT_OK, and that an activity started afterwards runs
 * with German resources.
 */
package com.norritec.act_preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.norritec.act_whatsnew.Activity_whatsnew;
import com.norritec.partial_fraction.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class Activity_preferencesTest {
    @Test
    public void chosenLanguageIsStoredAndUsedByScreens() {
        Activity_preferences a = Robolectric.buildActivity(Activity_preferences.class).setup().get();
        assertEquals(a.getString(R.string.language), a.getSupportActionBar().getTitle());
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(a.getString(R.string.LANG_DE), lv.getAdapter().getItem(2));
        // Clicks position 2 with no row view, which is enough to trigger the list's item handler.
        lv.performItemClick(null, 2, 2);
        assertEquals(2, new PreferenceData(a).getLocaleIdx());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());

        // A freshly built screen picks up the stored language index and applies it to its resource
        // configuration.
        Activity_whatsnew w = Robolectric.buildActivity(Activity_whatsnew.class).setup().get();
        assertEquals("de", w.getResources().getConfiguration().locale.getLanguage());
    }
}
