/*
 * Checks that the app's Parcelable classes survive a Parcel round trip byte for byte. It also
 * checks that JsonJLCPCBData_fm reads its fields from a Bundle, and that openUrl starts a VIEW
 * intent when a network is active but shows a toast when none is. trip writes, rewinds and reads
 * back, then compares the bytes of the original and the copy, so a field dropped or misordered in
 * either direction fails.
 */
package com.norritec.data2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.act_calculator_adv.AdvData;
import com.norritec.advertising.JsonJLCPCBData;
import com.norritec.inapp.DemoData;
import com.norritec.inapp.IAPData;
import com.norritec.inapp.SectionData;
import com.norritec.misc.MySize;
import com.norritec.partial_fraction.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.utils.DateParser;

@RunWith(RobolectricTestRunner.class)
public class ParcelablesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static byte[] bytes(Parcelable p) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        byte[] b = parcel.marshall();
        parcel.recycle();
        return b;
    }

    /** Round trip; the copy must write exactly the same bytes as the original. */
    private static <T extends Parcelable> T trip(T in, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        in.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T out = creator.createFromParcel(parcel);
        // The reader must consume exactly what the writer wrote: reading too little or too much
        // leaves the position away from the data size.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        assertArrayEquals(bytes(in), bytes(out));
        return out;
    }

    @Test
    public void roundTrips() {
        IAPData iap = new IAPData("T", "pid", "D", true);
        iap.price = "$1";
        AdvData adv = new AdvData(7, 2, "title", Object.class).withIapData(iap);
        adv.purchased = true;
        AdvData advOut = trip(adv, AdvData.CREATOR);
        assertEquals("pid", advOut.iapData.productId);
        assertTrue(advOut.iapAttached && advOut.iapData.purchased);
        // The activity class is not restored from the parcel, so the copy has null here.
        assertNull(advOut.activityClass);

        // The instance is created by reading an empty parcel, then its fields are set by hand so
        // the round trip covers them.
        DemoData demo = DemoData.CREATOR.createFromParcel(Parcel.obtain());
        demo.appIndex = 3; demo.title = "t"; demo.iconUrl = "u"; demo.isFree = true; demo.rank = 5;
        demo.section = new SectionData("s"); demo.iapData = iap; demo.isNew = true;
        demo.screenshots = new String[] {"a", "b"}; demo.showInList = true;
        assertEquals("s", trip(demo, DemoData.CREATOR).section.title);

        MySize size = MySize.CREATOR.createFromParcel(Parcel.obtain());
        size.width = 4; size.height = 9;
        assertEquals(9, trip(size, MySize.CREATOR).height);

        JsonJLCPCBData banner = new JsonJLCPCBData(app);
        banner.dismissed = true; banner.priority = 4;
        assertEquals(4, trip(banner, JsonJLCPCBData.CREATOR).priority);

        JsonJLCPCBData_fm fm = new JsonJLCPCBData_fm(app);
        fm.adsEnabled = false; fm.popupDelaySeconds = 8;
        assertEquals(8, trip(fm, JsonJLCPCBData_fm.CREATOR).popupDelaySeconds);

        // A new JsonJLCPCBData and a new JsonJLCPCBData_fm both start with the expiry that
        // DateParser gives for this stamp string.
        long expiry = DateParser.parseDateToMillis("20190831235959");
        assertEquals(expiry, banner.expiryDate);
        assertEquals(expiry, new JsonJLCPCBData_fm(app).testerExpiryTime);
    }

    @Test
    public void fromBundleAndOpenUrl() {
        Bundle b = new Bundle();
        b.putString("strPackage", "p.q");
        b.putString("strUrl", "https://example.invalid/x");
        b.putInt("popup_delay_time_in_sec", 6);
        b.putLong("tester_expiried_time", 99L);
        // fromBundle maps strPackage to packageName, popup_delay_time_in_sec to popupDelaySeconds
        // and tester_expiried_time to testerExpiryTime. The bundle has no key for adsEnabled, and
        // it comes out false.
        JsonJLCPCBData_fm fm = JsonJLCPCBData_fm.fromBundle(app, b);
        assertEquals("p.q", fm.packageName);
        assertEquals(6, fm.popupDelaySeconds);
        assertEquals(99L, fm.testerExpiryTime);
        assertFalse(fm.adsEnabled);

        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // With Robolectric's default active network, openUrl starts a VIEW intent and shows no
        // toast.
        fm.openUrl(a);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.invalid/x", started.getDataString());
        assertNull(ShadowToast.getLatestToast());

        // A null active network means no connection: openUrl then starts nothing and shows the
        // No_internet toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fm.openUrl(a);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(app.getString(R.string.No_internet), ShadowToast.getTextOfLatestToast());
    }
}
