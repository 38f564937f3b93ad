/*
 * Shows the app's about screen: it sets up the toolbar, puts the installed version name into a
 * label, hides the purchase widgets and loads a feature page chosen by locale and theme from
 * assets into a web view. Taps on the open-source link, the menu items and the button callbacks
 * hand off to store-link helpers, an HTML viewer activity or an email intent. A long press on the
 * version label opens a dialog, and its OK result goes through onFeedbackConfirmed to the same
 * support email as the support button. initViews must bind the views before their listeners can
 * fire.
 */
package com.norritec.act_about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.act_preferences.PreferenceData;
import com.norritec.common.Activity_html;
import com.norritec.partial_fraction.MyLangCompat;
import com.norritec.partial_fraction.Myapp;
import com.norritec.partial_fraction.R;

import dialog.DialogResultListener;
import msgdialog.SimpleDialog;
import store.StoreLinks;
import app.utils.ActivityUtil;
import app.utils.AndroidVersion;
import app.utils.DarkModeHelper;
import app.utils.AssetUtil;
import app.utils.Util;

import java.util.ArrayList;
import java.util.Locale;

public class Activity_about extends MyLangCompat implements View.OnClickListener {
    /**
     * The activity itself, used wherever a Context is needed, including inside anonymous
     * listeners.
     */
    Context context = this;
    final String logTag = "EECAL";
    final int messageWhat = 1000;

    TextView appNameText; //!< textview : idc_app_name
    TextView versionText; //!< Textview : idc_appver
    TextView openSourceText; //!< Textview : idc_tv_opensource
    Button proButton;
    TextView unlockProText;
    Button buyButton;
    ImageView lockImage;
    Myapp app;
    ArrayList unusedList = new ArrayList<>();
    String thanksText;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Devices below 7.0, as reported by AndroidVersion.get, are locked to portrait; 7.0 and
        // above keep the default orientation.
        if (!(AndroidVersion.get(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //lock to portrait mode if android<7.0
        }
        app = (Myapp) getApplication();

        initViews();
        setTitle(getString(R.string.about));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.about);
        ActivityUtil.applyEdgeToEdge(this);

        // The version label is bound here rather than in initViews, so it is only valid after this
        // point in onCreate.
        versionText = (TextView) findViewById(R.id.tv_appver);

        // Starts empty so that, if the package lookup fails, the label still shows the VERSION
        // string followed by " : " and nothing else.
        String app_version = "";
        try {
            // Flags 0 asks for basic package info only; versionName is the version string shown to
            // the user.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            app_version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v("get version", e.getMessage());
        }
        versionText.setText(context.getString(R.string.VERSION) + " : " + app_version);

        //  long press version text to show the message dialog
        versionText.setOnLongClickListener(new View.OnLongClickListener() {
            // Returning true consumes the long press, so it does not also count as a click.
            public boolean onLongClick(View v) {
                showFeedbackDialog();
                return true;
            }
        });

        loadFeatureHtml();
        Log.d(logTag, "Activity_about : onCreate: Locale=" + Locale.getDefault().toString());
        Locale locale = Locale.getDefault();
        // Formats with the default locale's separators, so 123456.78 logs as "123456.780000" in an
        // English locale and as "123456,780000" in a German one.
        String str = String.format(locale, "%f", 123456.78);
        Log.d(logTag, "onCreate: value=" + str);
        thanksText = getString(R.string.thanks_for_buying2);
    }

    /**
     * Init all views
     */
    public void initViews() {
        appNameText = (TextView) findViewById(R.id.tv_appname);
        // The banner stays only in the free build; any other build sets it to GONE, so it takes no
        // layout space.
        if (false == ((Myapp) (getApplication())).isFreeVersion()) {  //not free version : hide banner
            LinearLayout ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
            ll_banner.setVisibility(View.GONE);
        }
        //set open source tv click listener

        openSourceText = (TextView) findViewById(R.id.tv_opensource);
        openSourceText.setOnClickListener(this);

        proButton = (Button) findViewById(R.id.btn_pro);
        proButton.setOnClickListener(this);
        // The listener is registered even though the button starts hidden, so onClick can handle
        // it if it is shown.
        proButton.setVisibility(View.GONE);

        unlockProText = (TextView) findViewById(R.id.tv_unlock_pro_feature);
        buyButton = (Button) findViewById(R.id.btn_buy);
        buyButton.setOnClickListener(this);
        lockImage = (ImageView) findViewById(R.id.iv_lock);

        // The lock icon, unlock text and buy button all start hidden, and nothing in this class
        // shows them again.
        lockImage.setVisibility(View.GONE);
        unlockProText.setVisibility(View.GONE);
        buyButton.setVisibility(View.GONE);
    }

    /**
     * load feature html to webview
     */
    public void loadFeatureHtml() {
        WebView wv = (WebView) findViewById(R.id.webView1);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setAllowFileAccess(true);

        String str_country = PreferenceData.getLocaleCountry(context, this);
        // The page is picked by country code; for example, country "US" gives
        // feature/features_US.htm, or feature/features_US_dark.htm in dark mode.
        String file_path = "feature/features_" + str_country + ".htm";
        String file_path2 = "feature/features_" + str_country + "_dark.htm";

        if (DarkModeHelper.isDarkMode(this)) { //dark mode
            wv.loadUrl("file:///android_asset/" + file_path2);
        } else { //light mode
            wv.loadUrl("file:///android_asset/" + file_path);
        }
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, but each view matches only one field, so one tap runs at
        // most one action.
        if (v == openSourceText) {
            openOpenSourceActivity();
        }
        if (v == proButton) {
            onProClicked();
        }
        if (v == buyButton) {
            onBuyClicked();
        }
    }

    public void showFeedbackDialog() {
        SimpleDialog dialog = new SimpleDialog();
        dialog.init(context, this, "Message");
        dialog.show();
        dialog.setListener(new DialogResultListener() {
            @Override
            public void onResult(String str, int code) {
                // Only an OK result goes on to the support email; any other result just ends the
                // dialog.
                if (code == SimpleDialog.RESULT_OK) {
                    onFeedbackConfirmed();
                }
            }
        });
    }

    public void onFeedbackConfirmed() {
        // Passes null because OnBtnSupport_Click never reads its view argument.
        OnBtnSupport_Click(null);
    }


    public void onBuyClicked() {
    }

    public void openOpenSourceActivity() {
        // Activity_html receives the title and the asset file name to show as extras.
        Intent intent = new Intent(context, Activity_html.class);
        intent.putExtra("TITLE", getString(R.string.open_source));
        intent.putExtra("ASSET_HTML", "opensource.htm");
        startActivity(intent);
    }

    public void onProClicked() {
        StoreLinks.openProVersion(context);
    }

    public void onBanner_click(View v) {
        Myapp app = (Myapp) getApplication();
        app.onBannerClick(context);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) { //load action bar button
        getMenuInflater().inflate(R.menu.menu_about, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each handled item returns true below; unknown ids go to the superclass.
        if (id == R.id.menu_share) {
            StoreLinks.shareApp(context);
        } else if (id == R.id.menu_rate) {
            StoreLinks.rateApp(context);
        } else if (id == R.id.menu_moreapp) {
            StoreLinks.openMoreApps(context);
        } else if (id == R.id.menu_pro) {
            StoreLinks.openProVersion(context);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void OnBtnShare_Click(View view) {
        StoreLinks.shareApp(context);
    }

    public void OnBtnRate_Click(View view) {
        StoreLinks.rateApp(context);
    }

    public void OnBtnMoreApp_Click(View view) {
        StoreLinks.openMoreApps(context);
    }

    public void OnBtnSupport_Click(View view) {
        // The subject carries the app version info from AssetUtil and the body is empty.
        String subject = AssetUtil.getAppVersionInfo(context);
        Util.sendEmail(context, new String[]{"support@mail.example"}, subject, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
