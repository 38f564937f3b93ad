/*
 * Checks that the what's-new list shows the whatsnew string array in reverse, so the last entry is
 * on top. Tapping a row shows that entry's full text in a dialog.
 */
package com.norritec.act_whatsnew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.norritec.partial_fraction.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_whatsnewTest {
    @Test
    public void listsEntriesNewestFirstAndTapShowsOne() {
        Activity_whatsnew a = Robolectric.buildActivity(Activity_whatsnew.class).setup().get();
        String[] all = a.getResources().getStringArray(R.array.whatsnew);
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(all.length, lv.getAdapter().getCount());
        assertEquals(all[all.length - 1], lv.getAdapter().getItem(0));
        lv.performItemClick(null, 1, 1);
        // Runs pending main-thread tasks so the dialog opened by the click exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 shows the second-to-last array entry, because the list is reversed.
        assertEquals(all[all.length - 2], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
