/*
 * Tests the score-sheet screen, which shows a stored HTML page in a WebView, prints it and shares
 * a PNG of it. start writes a small page at the path the partial-fraction report uses and opens it
 * with bAssetFile false. Robolectric's WebView never finishes loading by itself, so pageFinished
 * calls the WebViewClient's onPageFinished by hand. That is the event the screen waits for before
 * it creates a print job or captures the image.
 */
package com.norritec.act_print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.norritec.partial_fraction.Myapp;
import com.norritec.partial_fraction.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class Activity_score_sheetTest {
    Activity_score_sheet a;
    ShadowWebView web;
    String page;

    @Before
    public void start() throws Exception {
        page = ((Myapp) RuntimeEnvironment.getApplication()).getHtmlFolder() + "/pfd.htm";
        Files.write(new File(page).toPath(), "<html><body>pf</body></html>".getBytes());
        Intent i = new Intent().putExtra("bAssetFile", false).putExtra("strHtml", page);
        // visible() attaches the activity's window, so the WebView can be measured and drawn when
        // the share test captures it.
        a = Robolectric.buildActivity(Activity_score_sheet.class, i).setup().visible().get();
        web = shadowOf((WebView) a.findViewById(R.id.webview));
    }

    void pageFinished() {
        web.getWebViewClient().onPageFinished(a.webView, web.getLastLoadedUrl());
    }

    @Test
    public void loadsPage() {
        assertEquals("file://" + page, web.getLastLoadedUrl());
    }

    @Test
    public void printReloadsAndPrints() {
        // Print reloads the same page, and the print job is created only when that reload
        // finishes.
        assertTrue(shadowOf(a).clickMenuItem(R.id.menu_print));
        assertEquals("file://" + page, web.getLastLoadedUrl());
        pageFinished();
        assertEquals(1, a.printJobs.size());
    }

    @Test
    public void shareDrawsPngOnceLoaded() {
        a.findViewById(R.id.ibtn_share).performClick();
        // Before any load has finished, share starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
        pageFinished();
        assertTrue(shadowOf(a).clickMenuItem(R.id.menu_print));
        pageFinished();
        a.webView.setMinimumHeight(400); // the page's height: Robolectric's WebView draws no content
        a.findViewById(R.id.ibtn_share).performClick();
        // The captured page is saved as a PNG in the work folder, named with an eight-digit and a
        // six-digit stamp.
        File[] f = new File(((Myapp) a.getApplication()).getWorkFolder()).listFiles();
        assertEquals(1, f.length);
        assertTrue(f[0].getName().matches("partial_fraction_calculation_\\d{8}_\\d{6}\\.png"));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(f[0].getName()));
        pageFinished(); // the reload after sharing starts no second print job
        assertEquals(1, a.printJobs.size());
    }
}
