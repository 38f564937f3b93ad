/*
 * Tests that three WebView screens pick the URL to load from their extras. Activity_html reads
 * TITLE, ASSET_HTML and ASSET_HTML_DARK, plus bPrivate. Activity_webview and Activity_webview_web
 * read html, html_dark and html_src. The "night" qualifier selects the dark page, and load starts
 * a screen and returns the URL its WebView last loaded.
 */
package com.norritec.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.norritec.partial_fraction.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PageScreensTest {
    Activity act;

    String load(Class<? extends Activity> c, Intent i) {
        act = Robolectric.buildActivity(c, i).setup().get();
        return shadowOf((WebView) act.findViewById(R.id.webView1)).getLastLoadedUrl();
    }

    static Intent page(String light, String dark, int src) {
        return new Intent().putExtra("html", light).putExtra("html_dark", dark).putExtra("html_src", src);
    }

    static Intent html(String light, String dark) {
        return new Intent().putExtra("TITLE", "T").putExtra("ASSET_HTML", light).putExtra("ASSET_HTML_DARK", dark);
    }

    @Test
    public void htmlLoadsAssetAndBannerOpens() {
        assertEquals("file:///android_asset/opensource.htm", load(Activity_html.class, html("opensource.htm", "feature/features_en_dark.htm")));
        act.findViewById(R.id.ll_banner).performClick();
        // The banner opens an external page through a started VIEW intent.
        assertEquals("https://jlcpcb.com/m", shadowOf(act).getNextStartedActivity().getDataString());
        // With bPrivate, the path is taken as a file path instead of an asset name.
        assertEquals("file:///data/p.htm", load(Activity_html.class, html("data/p.htm", null).putExtra("bPrivate", true)));
    }

    @Test
    @Config(qualifiers = "night")
    public void htmlDarkPageOrLightWhenMissing() {
        assertEquals("file:///android_asset/feature/features_en_dark.htm", load(Activity_html.class, html("opensource.htm", "feature/features_en_dark.htm")));
        // A dark page that is not among the assets falls back to the light page.
        assertEquals("file:///android_asset/opensource.htm", load(Activity_html.class, html("opensource.htm", "none.htm")));
    }

    @Test
    public void webviewLoadsAssetUrlOrFile() {
        // html_src chooses the source: 0 loads an asset, 1 loads the string as a URL unchanged,
        // and 2 loads a file path.
        assertEquals("file:///android_asset/a.htm", load(Activity_webview.class, page("a.htm", "b.htm", 0)));
        assertEquals("https://example.org/a", load(Activity_webview.class, page("https://example.org/a", null, 1)));
        assertEquals("file:///sdcard/a.htm", load(Activity_webview.class, page("/sdcard/a.htm", null, 2)));
    }

    @Test
    @Config(qualifiers = "night")
    public void webviewDarkPage() {
        assertEquals("file:///android_asset/b.htm", load(Activity_webview.class, page("a.htm", "b.htm", 0)));
        // With no dark page given, night mode keeps the light asset.
        assertEquals("file:///android_asset/a.htm", load(Activity_webview_web.class, page("a.htm", null, 0)));
    }

    @Test
    public void webviewWebMenuOpensBrowser() {
        assertEquals("file:///android_asset/a.htm", load(Activity_webview_web.class, page("a.htm", null, 0).putExtra("web", "example.org/x")));
        shadowOf(act).clickMenuItem(R.id.menu_web);
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://example.org/x", i.getDataString());
    }
}
