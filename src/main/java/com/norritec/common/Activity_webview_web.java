/*
 * Shows one web page in a WebView, chosen from intent extras with an optional dark variant, and
 * adds a toolbar item that opens a separate web address in the device browser. onCreate hides the
 * banner row when banners are disabled. It reads the page, dark page, title, source kind and web
 * address, turning missing strings into empty ones, then loads the page according to html_src. The
 * menu is inflated in onCreateOptionsMenu, and onOptionsItemSelected routes the web item to
 * openInBrowser, which hands webUrl to Util.openBrowser.
 */
package com.norritec.common;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.norritec.partial_fraction.MyLangCompat;
import com.norritec.partial_fraction.Myapp;
import com.norritec.partial_fraction.R;

import app.utils.ActivityUtil;
import app.utils.DarkModeHelper;
import app.utils.Util;

/* this activity display a html file and web button */
public class Activity_webview_web extends MyLangCompat {
    Context context = this;
    String html = "";
    String htmlDark = "";
    String title = "";
    String attachment = "";
    String webUrl = "";
    boolean isFile = false;
    /**
     * 0 means html names a file inside the app's assets, 1 a full URL, 2 an absolute file path;
     * other values leave the WebView empty.
     */
    int htmlSrc = 0;
    Myapp app;
    final int limit = 100;

    public void updateBanner() {
        Myapp app = (Myapp) getApplication();
        if (!(app.isBannerEnabled())) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * Opens webUrl in the browser; webUrl is empty when the web extra was not supplied.
     */
    public void openInBrowser() {
        Util.openBrowser(context, webUrl);
    }

    public void onBanner_click(View v) {
        ((Myapp) getApplication()).openBannerAd(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_web);
        app = (Myapp) getApplication();

        updateBanner();

        Bundle bd = this.getIntent().getExtras();

        if (bd != null) {
            html = bd.getString("html");
            htmlDark = bd.getString("html_dark");
            title = bd.getString("Title");
            attachment = bd.getString("Attachment");

            // A missing extra becomes an empty string, so the length check and the URL
            // concatenation below never see null.
            if (html == null) {
                html = "";
            }
            if (title == null) {
                title = "";
            }
            if (attachment == null) {
                attachment = "";
            }
            if (htmlDark == null) {
                htmlDark = "";
            }
            isFile = bd.getBoolean("bFileHtml");

            htmlSrc = bd.getInt("html_src", 0);

            // Read only when extras exist; otherwise webUrl keeps its initial empty value, and the
            // menu item then passes an empty string.
            webUrl = bd.getString("web");
            if (webUrl == null) {
                webUrl = "";
            }
            Log.v("EECAL", "Activity_webview:onCreate() - strPrjFile = " + attachment);
        }
        setTitle(title);
        /* setup toolbar */
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        toolbar.setTitle(title);

        ActivityUtil.applyEdgeToEdge(this);
        WebView mwebview = (WebView) findViewById(R.id.webView1);
        mwebview.getSettings().setJavaScriptEnabled(true);
        mwebview.getSettings().setBuiltInZoomControls(true);
        mwebview.getSettings().setAllowFileAccess(true);

        // An empty dark page name falls back to the light page, so dark mode still shows content.
        if (htmlDark.length() == 0) {
            htmlDark = html;
        }

        switch (htmlSrc) {
            case 0:
                if (!DarkModeHelper.isDarkMode(this)) {
                    mwebview.loadUrl("file:///android_asset/" + html);
                } else {
                    mwebview.loadUrl("file:///android_asset/" + htmlDark);
                }
                break;
            case 1:
                if (!DarkModeHelper.isDarkMode(this)) {
                    mwebview.loadUrl(html);
                } else {
                    mwebview.loadUrl(htmlDark);
                }
                break;
            case 2:
                if (!DarkModeHelper.isDarkMode(this)) {
                    mwebview.loadUrl("file://" + html);
                } else {
                    mwebview.loadUrl("file://" + htmlDark);
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_webview_web, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the web item is handled here; any other item is left to the superclass.
        switch (id) {
            case R.id.menu_web:
                openInBrowser();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
