package com.norritec.more_app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.IdsManager;

@RunWith(RobolectricTestRunner.class)
public class Activity_moreappTest {
    @Test
    public void listsSections() {
        Activity_moreapp a = Robolectric.buildActivity(Activity_moreapp.class, new Intent().putExtra("EN_APP", true)).setup().get();
        ListView lv = a.findViewById(IdsManager.listView);
        assertEquals(29, lv.getAdapter().getCount());
    }
}
