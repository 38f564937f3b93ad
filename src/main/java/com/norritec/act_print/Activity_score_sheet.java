/*
 * Shows an HTML page in a WebView and lets the user print it or share it as a PNG snapshot. The
 * page comes from the app assets or from an absolute file path, as chosen by the launching
 * intent's extras. onCreate reads those extras, binds the views and loads the page; a first
 * WebViewClient sets pageLoaded so sharing waits for a rendered page. Printing reloads the
 * original URL under a one-shot client whose onPageFinished hands the view to printView, which
 * queues a PrintManager job. Sharing measures the WebView to its full content size, draws it into
 * a bitmap saved in the app work folder, shares that file and reloads the page.
 */
package com.norritec.act_print;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.norritec.partial_fraction.MyLangCompat;
import com.norritec.partial_fraction.Myapp;
import com.norritec.partial_fraction.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.utils.ActivityUtil;
import app.utils.AndroidVersion;
import app.utils.ImageFile;
import app.utils.AssetUtil;

public class Activity_score_sheet extends MyLangCompat implements View.OnClickListener {
    Myapp app;
    WebView webView;
    ImageButton shareButton, shareTempButton;

    /**
     * Receives each PrintJob that printView starts successfully.
     */
    ArrayList printJobs = new ArrayList();
    Context context = this;
    boolean assetFile, pageLoaded;
    /**
     * savedPath is reset to empty at the start of each saveAsPng and set only after the image is
     * written, so an empty value means the last save did not finish.
     */
    String html, originalHtml, savedPath = "";
    public static String TAG = "EECAL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // enableSlowWholeDocumentDraw is static, so calling it through the still-null field
        // dereferences nothing. It must run before any WebView is created, which is why it comes
        // before setContentView inflates the layout.
        webView.enableSlowWholeDocumentDraw();
        setContentView(R.layout.activity_score_sheet);
        if (!(AndroidVersion.get(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) this.getApplication();
        setResult(RESULT_CANCELED);
        setTitle(getString(R.string.calculation));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.calculation);
        ActivityUtil.applyEdgeToEdge(this);

        // Both extras are read only when the intent carries a bundle; otherwise assetFile stays
        // false and html stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            assetFile = extras.getBoolean("bAssetFile");
            html = extras.getString("strHtml");
        }
        initViews();
        loadHtml(this.assetFile, this.html);
        // originalHtml keeps the path that printPage reloads before printing.
        originalHtml = html;
        // This client only flags that a page has finished, so that shareSavedImage never draws
        // before the first load completes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //Wait for web html to be loaded
                Log.d(TAG, "onPageFinished: " + url);
                pageLoaded = true;
            }
        });
    }
    public void initViews() {
        webView = findViewById(R.id.webview);
        shareButton = findViewById(R.id.ibtn_share);
        shareButton.setOnClickListener(this);
        shareTempButton = findViewById(R.id.ibtn_share_temp);
        shareTempButton.setOnClickListener(this);
        // The temporary share button starts hidden.
        shareTempButton.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_scoresheet, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_print) {
            printPage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void printView(WebView webView) {
        Log.d(TAG, "createWebPrintJob: ");
        PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
        String jobName = getString(R.string.app_name) + " Document";
        // The adapter renders whatever the WebView currently shows, which is why printUrl calls
        // printView only from onPageFinished.
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);
        try {
            PrintJob printJob = printManager.print(jobName, printAdapter,
                    new PrintAttributes.Builder().build());
            printJobs.add(printJob);
        } catch (IllegalStateException | IllegalArgumentException e) {
            Toast.makeText(context, "Error in printing !", Toast.LENGTH_SHORT).show();
        }
    }

    public void printPage() {
        printUrl((assetFile ? "file:///android_asset/" : "file://") + this.originalHtml);
    }

    /**
     * Replaces the WebViewClient so printing starts only after the reload finishes. That finish
     * then hands the view a plain client, so a later reload prints nothing, and pageLoaded is no
     * longer set by this view.
     */
    public void printUrl(String strUrl) {
        Log.d(TAG, "onBtnPrint_Click: ");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "page finished loading " + url);
                view.setWebViewClient(new WebViewClient());
                printView(view);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load navigated URLs itself instead of passing
                // them to another app.
                return false;
            }
        });
        webView.loadUrl(strUrl);
    }


    public void saveAsPng() {
        savedPath = "";
        try {
            int specWidth = View.MeasureSpec.UNSPECIFIED;
            final int iWidth = webView.getWidth();
            int specHeight = View.MeasureSpec.UNSPECIFIED;
            final int iHeight = webView.getHeight();
            Log.d(TAG, "save_scoresheet0: " + webView.getWidth() + " x " + webView.getHeight());

            // UNSPECIFIED mode lets the WebView report its full content size rather than its
            // on-screen size, so the bitmap covers the whole document.
            int measureSpecWidth = View.MeasureSpec.makeMeasureSpec(specWidth, View.MeasureSpec.UNSPECIFIED);
            int measureSpecHeight = View.MeasureSpec.makeMeasureSpec(specHeight, View.MeasureSpec.UNSPECIFIED);
            webView.measure(measureSpecWidth, measureSpecHeight);
            //Display in layout at (0,0)
            webView.layout(0, 0, webView.getMeasuredWidth(), webView.getMeasuredHeight());
            Log.d(TAG, "save_scoresheet1: " + webView.getWidth() + " x " + webView.getHeight());
            webView.buildDrawingCache();

            int margin = 20;
            int Measuredwidth = webView.getMeasuredWidth();
            int Measuredheight = webView.getMeasuredHeight();
            // The bitmap is 20 px wider than the measured content and exactly as tall. For
            // example, 1080 x 4000 measured gives 1100 x 4000 at 4 bytes per pixel, about 17.6 MB,
            // which is why OutOfMemoryError is caught below.
            int width = Measuredwidth + margin;
            int height = Measuredheight;

            Log.d(TAG, "save_scoresheet :  size w=" + width + " x h=" + height);

            //bitmap : contain an image
            Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            Canvas canvas = new Canvas(b);
            canvas.drawBitmap(b, 0, b.getHeight(), paint);
            webView.draw(canvas);
            webView.destroyDrawingCache();

            Log.d(TAG, "save_scoresheet: bitmap size " + "w=" + b.getWidth() + " x h=" + b.getHeight());
            // The name has one-second resolution, so two saves within the same second produce the
            // same path.
            String str_time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(System.currentTimeMillis());
            String path = app.getWorkFolder() + "/partial_fraction_calculation_" + str_time + ".png";
            ImageFile.save(path, b);
            Log.d(TAG, "onBtnSaveJPG_click: " + path);
            savedPath = path;
        } catch (Exception | OutOfMemoryError ex) {
            ex.printStackTrace();
            Log.e(TAG, "save_html_jpg: " + ex.getMessage());
        } finally {
            // This undoes the manual measure and layout so the view fills its parent again, whether
            // or not the save worked.
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            webView.setLayoutParams(params);
        }
    }

    public void loadHtml(boolean IS_ASSET_FILE, String html) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        if (IS_ASSET_FILE) {
            webView.loadUrl("file:///android_asset/" + html);
        } else {
            webView.getSettings().setAllowFileAccess(true);
            webView.loadUrl("file://" + html);
        }
    }

    public void shareSavedImage() {
        // Does nothing until the first page load has finished.
        if (pageLoaded == true) {
            saveAsPng();
            if (savedPath.length() != 0) {
                AssetUtil.shareFile(context, savedPath);
                // Reloads the page into the view after the file has been handed off for sharing.
                loadHtml(this.assetFile, this.html);
            }
        }
    }

    public void shareHtml() {
        // Asset pages are not reachable by a filesystem path, so only non-asset pages are shared.
        if (assetFile == true) {
            return;
        }
        AssetUtil.shareFile(context, html);
    }

    @Override
    public void onClick(View v) {
        if (v == shareButton) {
            shareSavedImage();
        }
        if (v == shareTempButton) {
            shareHtml();
        }
    }
}
