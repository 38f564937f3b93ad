/*
 * Shows one HTML page in a WebView and picks a dark-theme variant when the app is in dark mode.
 * onCreate reads the page names, the title and a private flag from the intent extras. It then
 * settles the dark page, falling back to the light page in two cases. Finally it builds a file
 * URL, under android_asset for bundled pages or from the file system root when the private flag is
 * set. The banner row is hidden when the application reports banners disabled.
 */
package com.norritec.common;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.norritec.partial_fraction.MyLangCompat;
import com.norritec.partial_fraction.Myapp;
import com.norritec.partial_fraction.R;

import app.utils.ActivityUtil;
import app.utils.AndroidVersion;
import app.utils.AssetUtil;
import app.utils.DarkModeHelper;
import app.utils.FileUtil;

public class Activity_html extends MyLangCompat {
    Context context = this;
    String assetHtml = "";
    String assetHtmlDark = "";
    String title = "";
    /**
     * When true, assetHtml and assetHtmlDark are file system paths without their leading slash
     * rather than names inside the app's assets.
     */
    boolean isPrivate = false;
    final String logTag = "EECAL";

    public void onBanner_click(View v) {
        ((Myapp) getApplication()).openBannerAd(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);

        // When AndroidVersion.get reports a version below 7.0, the activity is locked to portrait.
        if (!(AndroidVersion.get(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Bundle bd = this.getIntent().getExtras();
        if (bd != null) {
            title = bd.getString("TITLE");
            assetHtml = bd.getString("ASSET_HTML");
            assetHtmlDark = bd.getString("ASSET_HTML_DARK");
            isPrivate = bd.getBoolean("bPrivate");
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

        // An absent or empty dark name means the light page serves both themes.
        if (assetHtmlDark == null || assetHtmlDark.length() == 0) {
            assetHtmlDark = assetHtml;
        }

        // A dark page named in the extras but absent from assets, or for a private page from the
        // file system, also falls back, so dark mode never loads a missing file.
        if (isPrivate ? !FileUtil.fileExists("/" + assetHtmlDark) : !AssetUtil.assetExists(context, assetHtmlDark)) {
            Log.d(logTag, "onCreate: dark html not found : " + assetHtmlDark);
            assetHtmlDark = assetHtml;
        }

        String strAssetPath = "";

        if (!isPrivate) {
            strAssetPath = "android_asset/";
        }

        if (!DarkModeHelper.isDarkMode(this)) {
            mwebview.loadUrl("file:///" + strAssetPath + assetHtml);
        } else {
            mwebview.loadUrl("file:///" + strAssetPath + assetHtmlDark);
        }

        if (!(((Myapp) getApplication()).isBannerEnabled())) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_banner);
            ll.setVisibility(View.GONE);
        }
    }
}
