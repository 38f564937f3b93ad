/*
 * Tests the app-catalogue list screen. It checks the section headers with and without the EN_APP
 * filter, the toolbar title, and that a tap opens a store page or shows a toast when no store
 * exists. It also checks AppCategory.locate, which maps a flat list index to a section and an
 * offset within it. headers builds a string of "position:title|" for each row whose header is
 * visible, followed by the total row count.
 */
package com.norritec.more_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import app.ui.AppCategory;
import app.ui.IdsManager;
import app.ui.ItemPosition;

@RunWith(RobolectricTestRunner.class)
public class Activity_moreappTest {
    private Activity_moreapp start(Intent i) {
        return Robolectric.buildActivity(Activity_moreapp.class, i).setup().get();
    }

    /** "position:header" of each row showing a header, one recycled row view throughout */
    private String headers(boolean enApp) {
        ListView lv = start(new Intent().putExtra("EN_APP", enApp)).findViewById(IdsManager.listView);
        StringBuilder sb = new StringBuilder();
        View row = null;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // The same row view is passed back as convertView every time, so a row reused after a
            // header row must hide its header again.
            row = lv.getAdapter().getView(i, row, lv);
            if (row.findViewById(IdsManager.headerView).getVisibility() == View.VISIBLE)
                sb.append(i).append(':').append(((TextView) row.findViewById(IdsManager.headerTitleView)).getText()).append('|');
        }
        return sb.append(lv.getAdapter().getCount()).toString();
    }

    @Test
    public void sectionsInOrderWithHeaderOnFirstRow() {
        // Each header position marks where a section starts: Utilities covers rows 0 and 1, Sports
        // rows 2 to 4, and so on, with 30 rows in total.
        assertEquals("0:Utilities|2:Sports|5:Data Logger|8:Finance|9:Electronics|24:香港|25:Game|26:Maths|29:Misc.|30",
                headers(false));
    }

    @Test
    public void englishOnlyDropsNonPublicApps() {
        // EN_APP removes the one-app 香港 section, which moves every later header up one position
        // and leaves 29 rows.
        assertEquals("0:Utilities|2:Sports|5:Data Logger|8:Finance|9:Electronics|24:Game|25:Maths|28:Misc.|29",
                headers(true));
    }

    @Test
    public void titleFromExtraOrDefault() {
        Activity_moreapp a = start(new Intent().putExtra("TITLE", "Our apps"));
        assertEquals("Our apps", ((Toolbar) a.findViewById(IdsManager.toolbar)).getTitle());
        a = start(new Intent().putExtra("EN_APP", true));
        // Without a TITLE extra, the toolbar shows "More apps".
        assertEquals("More apps", ((Toolbar) a.findViewById(IdsManager.toolbar)).getTitle());
    }

    @Test
    public void tapOpensStorePageOrToastsWithoutStore() {
        Activity_moreapp a = start(new Intent().putExtra("EN_APP", true));
        ListView lv = a.findViewById(IdsManager.listView);
        lv.performItemClick(null, 3, 3);
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("market://details?id=com.sampledev.duckpinbowling", sent.getDataString());

        // checkActivities(true) makes starting an intent that no activity can handle fail, and the
        // screen answers that failure with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        lv.performItemClick(null, 0, 0);
        assertEquals("No app store found on this device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locateSkipsWholeSections() {
        ArrayList<AppCategory> s = new ArrayList<>();
        for (int n : new int[] {3, 0, 2}) {
            AppCategory c = new AppCategory("");
            c.setItems(new ArrayList<>(Collections.nCopies(n, "")));
            s.add(c);
        }
        // The sections hold 3, 0 and 2 items. Index 2 falls in section 0 at offset 2. Index 4
        // passes the 3 items of section 0 and the empty section 1, landing in section 2 at offset
        // 1. Index 5 equals the total item count and throws.
        ItemPosition p = AppCategory.locate(s, 2);
        assertEquals(0, p.sectionIndex);
        assertEquals(2, p.offset);
        p = AppCategory.locate(s, 4);
        assertEquals(2, p.sectionIndex);
        assertEquals(1, p.offset);
        assertThrows(IndexOutOfBoundsException.class, () -> AppCategory.locate(s, 5));
    }
}
