/*
 * Robolectric tests for the about screen. The activity is built and set up in a field, once per
 * test. Helpers click a view and return the activity it started, unwrap a chooser, or read the URL
 * loaded into the web view. The main test checks the version line and the features page, then the
 * intent each control starts: shared text, this package's store page and its _pro page, the
 * more-apps screen and a support mail. It also checks the banner link, which starts nothing and
 * shows a toast when there is no active network.
 */
package com.norritec.act_about;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norritec.common.Activity_html;
import com.norritec.more_app.Activity_moreapp;
import com.norritec.partial_fraction.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Activity_aboutTest {
    Activity_about a = Robolectric.buildActivity(Activity_about.class).setup().get();

    String url() {
        return shadowOf((android.webkit.WebView) a.findViewById(R.id.webView1)).getLastLoadedUrl();
    }

    Intent click(int id) {
        a.findViewById(id).performClick();
        // Returns null when the click started no activity, which is how the offline banner case is
        // detected.
        return shadowOf(a).getNextStartedActivity();
    }

    static Intent inner(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Assertions look at the wrapped intent, since it is what the user picks from.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void aboutShowsVersionFeaturesAndLinks() {
        assertEquals("Version : 1.0", ((TextView) a.findViewById(R.id.tv_appver)).getText().toString());
        assertEquals("file:///android_asset/feature/features_en.htm", url());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_banner).getVisibility());

        assertEquals(Intent.ACTION_SEND, inner(click(R.id.btn_share)).getAction());
        assertEquals("market://details?id=com.norritec.partial_fraction", click(R.id.btn_rate).getDataString());
        assertEquals(Activity_moreapp.class.getName(), click(R.id.btn_moreapp).getComponent().getClassName());
        Intent mail = inner(click(R.id.btn_support));
        assertEquals("mailto:", mail.getDataString());

        shadowOf(a).clickMenuItem(R.id.menu_pro);
        assertEquals("market://details?id=com.norritec.partial_fraction_pro", shadowOf(a).getNextStartedActivity().getDataString());

        // a long press on the version asks, and OK sends the same support mail
        a.findViewById(R.id.tv_appver).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets any work posted by the OK handler run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent feedback = inner(shadowOf(a).getNextStartedActivity());
        // A matching subject shows that the long press and the support button build the same mail.
        assertEquals(mail.getStringExtra(Intent.EXTRA_SUBJECT), feedback.getStringExtra(Intent.EXTRA_SUBJECT));

        assertEquals("https://jlcpcb.com/m", click(R.id.ll_banner).getDataString());
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Without an active network the banner click starts nothing.
        assertNull(click(R.id.ll_banner));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "night")
    public void darkFeaturesPage() {
        // The night qualifier makes the screen load the dark variant of the features page.
        assertEquals("file:///android_asset/feature/features_en_dark.htm", url());
    }

    @Test
    public void openSourceLinkOpensItsPage() {
        Intent i = click(R.id.tv_opensource);
        assertEquals(Activity_html.class.getName(), i.getComponent().getClassName());
        // Building the html activity from the captured intent checks that its extras carry the
        // right title and page.
        Activity_html h = Robolectric.buildActivity(Activity_html.class, i).setup().get();
        assertEquals("Open source licenses", h.getTitle().toString());
        assertEquals("file:///android_asset/opensource.htm",
                shadowOf((android.webkit.WebView) h.findViewById(R.id.webView1)).getLastLoadedUrl());
    }
}
