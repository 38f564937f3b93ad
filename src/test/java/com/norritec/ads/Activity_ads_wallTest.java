/*
 * Tests the ads wall, configured by intent extras: TimerIntervalChange sets the rotation period,
 * PreferPackageArray lists packages shown first, and DelayCloseButton controls when the close
 * footer appears. The tests read the screen's rowCount, rows, titles, container and footer fields
 * directly. c keeps only the latest controller, and @After destroys only that one, so tests that
 * start several screens destroy the earlier ones themselves.
 */
package com.norritec.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class Activity_ads_wallTest {
    private ActivityController<Activity_ads_wall> c;

    @After
    public void tearDown() {
        c.destroy();
    }

    private Activity_ads_wall start(Intent i) {
        c = Robolectric.buildActivity(Activity_ads_wall.class, i).setup();
        return c.get();
    }

    /** The wall's timers are java.util.Timer threads, outside Robolectric's clock: wait in real time */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about 10 seconds. Each pass idles the main looper so
        // work posted from the timer threads runs, and the final assert fails the test if the
        // condition never became true.
        for (int t = 0; t < 200 && !done.getAsBoolean(); t++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static int[] shown(Activity_ads_wall a) {
        int[] idx = new int[a.rowCount];
        // Each row's tag is the index of the ad it currently shows.
        for (int i = 0; i < idx.length; i++) idx[i] = (int) a.rows[i].getTag();
        return idx;
    }

    @Test
    public void preferredAdsFirstAndTapOpensStorePage() {
        Activity_ads_wall a = start(new Intent().putExtra("TimerIntervalChange", 600).putExtra("PreferPackageArray",
                new String[] {"com.sampledev.archery", "com.sampledev.quadratic"}));
        // The preferred packages fill the first rows in the order given.
        assertEquals("Archery Score Keeper", a.titles[0].getText().toString());
        assertEquals("Real and complex roots", a.subtitles[1].getText().toString());
        a.rows[1].performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("market://details?id=com.sampledev.quadratic", sent.getDataString());
    }

    @Test
    public void rowCountFromScreenHeight() {
        // At h800dp the same formula gives (800 - 32) / 65 = 11.8, which is truncated to 11.
        assertEquals(6, start(new Intent()).rowCount); // (470 - 32) / 65
        c.destroy();
        RuntimeEnvironment.setQualifiers("h800dp");
        Activity_ads_wall a = start(new Intent());
        assertEquals(11, a.rowCount);
        assertEquals(22, a.container.getChildCount()); // divider + row each
    }

    @Test
    public void rotationNeverRepeatsInRowOrScreen() throws InterruptedException {
        Activity_ads_wall a = start(new Intent().putExtra("TimerIntervalChange", 1)
                .putExtra("PreferPackageArray", new String[] {"com.sampledev.archery"}));
        // The archery ad starts in row 0, and waiting for it to move proves the timer really
        // rotates the rows.
        int archery = shown(a)[0];
        waitFor(() -> shown(a)[0] != archery);
        int[] before = shown(a);
        // Across 30 manual refreshes, no row repeats its previous ad and no ad appears twice on
        // screen at once.
        for (int n = 0; n < 30; n++) {
            a.refresh();
            int[] now = shown(a);
            HashSet<Integer> distinct = new HashSet<>();
            for (int i = 0; i < now.length; i++) {
                assertNotEquals(before[i], now[i]);
                distinct.add(now[i]);
            }
            assertEquals(now.length, distinct.size());
            before = now;
        }
    }

    @Test
    public void closeShowsAfterDelayAndReturnsOk() throws InterruptedException {
        Activity_ads_wall a = start(new Intent().putExtra("DelayCloseButton", 600));
        assertEquals(View.GONE, a.footer.getVisibility());
        // While the close delay is running, the back key is consumed and does not finish the
        // screen.
        assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(a.isFinishing());
        c.destroy();
        // A delay of 0 shows the footer at once.
        assertEquals(View.VISIBLE, start(new Intent().putExtra("DelayCloseButton", 0)).footer.getVisibility());
        c.destroy();
        Activity_ads_wall b = start(new Intent().putExtra("DelayCloseButton", 1));
        waitFor(() -> b.footer.getVisibility() == View.VISIBLE);
        ((ViewGroup) b.footer).getChildAt(0).performClick();
        assertTrue(b.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
    }
}
