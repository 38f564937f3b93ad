/*
 * Checks the real launch path: the application object must be Myapp, the manifest's launcher must
 * resolve to Activity_cal_adv, and the started screen's list must hold one row whose title comes
 * from resources and whose price is BillingClient.PRICE.
 */
package com.norritec.partial_fraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.norritec.act_calculator_adv.Activity_cal_adv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherShowsTheEntryWithItsPrice() throws Exception {
        // BillingClient keeps its owned purchases and next-flow flag in static fields that outlive
        // a single test, so they are cleared first and the entry is not owned when its price is
        // read.
        BillingClient.reset();
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Myapp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Activity_cal_adv.class.getName(), launch.getComponent().getClassName());

        // The class is loaded from the launch intent, not named directly, so the activity that
        // starts is whatever the manifest declares.
        Activity a = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        ListView lv = a.findViewById(R.id.lv_calculator_main);
        assertEquals(1, lv.getAdapter().getCount());
        android.view.View row = lv.getAdapter().getView(0, null, lv);
        assertEquals(a.getString(R.string.partial_fraction_decomposition), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(BillingClient.PRICE, ((TextView) row.findViewById(R.id.tv_price)).getText().toString().trim());
    }
}
