/*
 * Robolectric tests for the calculator list screen: buying, previewing and restoring the
 * calculator, an integrity check on tap, the rate and what's-new dialogs, and the toolbar buttons.
 * Billing runs through static BillingClient state that reset clears before each test. The
 * what's-new entries are marked shown, so their dialog appears only where a test asks for it.
 * Tests start the activity through start, then read the first row's price text and the latest
 * alert dialog.
 */
package com.norritec.act_calculator_adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.norritec.act_about.Activity_about;
import com.norritec.act_control_system_group.act_partial_fraction.Activity_partial_fraction;
import com.norritec.act_preferences.Activity_preferences;
import com.norritec.act_whatsnew.Activity_whatsnew;
import com.norritec.partial_fraction.Myapp;
import com.norritec.partial_fraction.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Random;

import app.utils.PrefsHelper;
import whatsnew.WhatsNewTracker;

@RunWith(RobolectricTestRunner.class)
public class Activity_cal_advTest {
    Context ctx = RuntimeEnvironment.getApplication();
    ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Saved before any test removes the network, so network(online) can restore it.
     */
    NetworkInfo online = cm.getActiveNetworkInfo();

    @Before
    public void reset() {
        BillingClient.reset();
        // Marks every current entry as shown, so the what's-new dialog stays away unless a test
        // lowers the stored count.
        new WhatsNewTracker(ctx).markShown(ctx);
    }

    Activity_cal_adv start(int rand) {
        Activity_cal_adv a = Robolectric.buildActivity(Activity_cal_adv.class).setup().get();
        // Replaced after setup, so it steers later taps: a value of 1 makes the tap show the error
        // code and 0 shows the normal dialog.
        a.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return rand;
            }
        };
        idle();
        return a;
    }

    static void idle() {
        // Runs main-looper tasks due within 600 ms, delayed ones included, before any assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    void network(NetworkInfo info) {
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    static String row(Activity_cal_adv a) {
        ListView lv = a.findViewById(R.id.lv_calculator_main);
        // Row 0's price field holds either the price or the purchased text, which is how the tests
        // read purchase state.
        return ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_price)).getText().toString();
    }

    static AlertDialog tap(Activity_cal_adv a) {
        ListView lv = a.findViewById(R.id.lv_calculator_main);
        lv.performItemClick(null, 0, 0);
        // If the tap shows no new dialog, this returns the earlier one, and the purchased case
        // relies on that.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle();
    }

    static String message(AlertDialog d) {
        return shadowOf(d).getMessage().toString();
    }

    @Test
    public void integrityCheckBlocksCalculatorAndMailsCode() {
        Activity_cal_adv a = start(1);
        AlertDialog d = tap(a);
        assertEquals("RRE:19802", message(d));
        click(d, DialogInterface.BUTTON_NEGATIVE);
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent inner = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", inner.getDataString());
        assertEquals("RRE 19802", inner.getStringExtra(Intent.EXTRA_TEXT));
        // The error path mails the code and does not open the calculator.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void previewOpensCalculatorUnbought() {
        Activity_cal_adv a = start(0);
        AlertDialog d = tap(a);
        assertEquals(a.getString(R.string.thanks_for_buying2), message(d));
        // The negative button opens the calculator without buying, and its AdvData carries
        // purchased false.
        click(d, DialogInterface.BUTTON_NEGATIVE);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_partial_fraction.class.getName(), i.getComponent().getClassName());
        AdvData data = i.getParcelableExtra("AdvData");
        assertFalse(data.iapData.purchased);
    }

    @Test
    public void buyOfflineSaysNoInternet() {
        Activity_cal_adv a = start(0);
        network(null);
        click(tap(a), DialogInterface.BUTTON_POSITIVE);
        assertEquals(a.getString(R.string.No_internet), message(ShadowAlertDialog.getLatestAlertDialog()));
        // The failed attempt leaves the row showing the price.
        assertEquals(BillingClient.PRICE, row(a));
    }

    @Test
    public void buyOnlineEndsUnpaidUnlessFlowCompletes() {
        Activity_cal_adv a = start(0);
        click(tap(a), DialogInterface.BUTTON_POSITIVE);
        idle();
        // Without a completed flow the purchase never lands: the price stays and nothing is
        // started.
        assertEquals(BillingClient.PRICE, row(a));
        assertNull(shadowOf(a).getNextStartedActivity());

        BillingClient.completeNextPurchaseFlow();
        click(tap(a), DialogInterface.BUTTON_POSITIVE);
        idle();
        assertEquals(a.getString(R.string.purchased), row(a));
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // A bought row opens the calculator directly, so no new dialog appears.
        assertEquals(before, tap(a));
        AdvData data = shadowOf(a).getNextStartedActivity().getParcelableExtra("AdvData");
        assertTrue(data.iapData.purchased);
    }

    @Test
    public void resumeShowsPriceAndSavesPurchases() {
        // The stored value alone does not unlock: the row and the free-version state follow what
        // billing reports as owned.
        PrefsHelper.setIntPref(ctx, "sku_partial_fraction", 1);
        Activity_cal_adv a = start(0);
        assertEquals(BillingClient.PRICE, row(a));
        assertTrue(((Myapp) a.getApplication()).isFreeVersion());

        BillingClient.addOwnedPurchase("sku_partial_fraction");
        // A fresh activity picks up the owned purchase when it starts.
        a = start(0);
        assertEquals(a.getString(R.string.purchased), row(a));
        assertFalse(((Myapp) a.getApplication()).isFreeVersion());
    }

    @Test
    public void restorePurchases() {
        Activity_cal_adv a = start(0);
        BillingClient.addOwnedPurchase("sku_partial_fraction");
        network(null);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_restore));
        // Offline restore shows the no-internet message and leaves the row at the price, even
        // though the purchase is owned.
        assertEquals(a.getString(R.string.No_internet), message(ShadowAlertDialog.getLatestAlertDialog()));
        idle();
        assertEquals(BillingClient.PRICE, row(a));

        network(online);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_restore));
        idle();
        assertEquals(a.getString(R.string.purchased), row(a));
    }

    @Test
    public void rateDialogEveryThirdLaunch() {
        PrefsHelper.setLaunchCount(ctx, 3);
        Activity_cal_adv a = start(0);
        // From a stored count of 3, this launch shows the rate dialog, and after declining it the
        // count reads 4.
        assertEquals(a.getString(R.string.RATE_DESC), message(ShadowAlertDialog.getLatestAlertDialog()));
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(4, PrefsHelper.getLaunchCount(ctx));

        PrefsHelper.setLaunchCount(ctx, 6);
        network(null);
        ShadowAlertDialog.reset();
        start(0);
        // No rate dialog appears without a network; the reset above makes null mean this launch
        // showed none.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        network(online);
        a = start(0);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Accepting opens this package's store page, and the next launch shows no rate dialog.
        assertEquals("market://details?id=" + ctx.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        ShadowAlertDialog.reset();
        start(0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void whatsNewDialogNewestFirstOnce() {
        PrefsHelper.setIntPref(ctx, "whatsnew_shown", 0);
        start(0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String[] all = ctx.getResources().getStringArray(R.array.whatsnew);
        // The newest entry comes first and older ones follow, so entry 0 sits after entry 1; this
        // needs at least two entries.
        assertTrue(message(d).startsWith(all[all.length - 1]));
        assertTrue(message(d).indexOf(all[0]) > message(d).indexOf(all[1]));
        click(d, DialogInterface.BUTTON_POSITIVE);
        ShadowAlertDialog.reset();
        start(0);
        // After confirming, the next launch shows no what's-new dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void toolbarButtons() {
        Activity_cal_adv a = start(0);
        a.findViewById(R.id.ibtn_whatsnew).performClick();
        assertEquals(Activity_whatsnew.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.ibtn_info).performClick();
        assertEquals(Activity_about.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.ibtn_preference).performClick();
        Intent pref = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_preferences.class.getName(), pref.getComponent().getClassName());
        // An OK result from preferences finishes this screen and starts a new one of the same
        // class.
        shadowOf(a).receiveResult(pref, android.app.Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
        assertEquals(Activity_cal_adv.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
