/*
 * Full-screen wall that lists app entries from an AdList, one row per slot that fits the screen
 * height, and fills the rows with a new random set on a fixed timer. onCreate reads optional
 * intent settings, works out the row count and seeds the first rows with preferred packages. It
 * then builds all rows, fills them and starts two timers. The refresh timer calls refreshRows on
 * the UI thread; the close timer reveals the footer once and cancels itself. shownIndices carries
 * each row's last index between refreshes, so a randomly filled row never shows the same entry
 * twice in a row. Each row's tag holds its index for the click handler that opens the store page.
 */
package com.norritec.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adsdata.AdList;
import adsdata.ColorScheme;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import app.ui.AppEntry;
import adslib.AnimIds;
import adslib.LayoutIds;
import adslib.ViewIds;
import market.PlayStore;

public class Activity_ads_wall extends Activity {
    final String tag = "ads";
    Context context = this;

    Timer refreshTimer;
    RefreshTask refreshTask;
    Timer closeTimer;
    CloseTask closeTask;

    boolean timersStarted = false;
    /**
     * Both values are in seconds and are multiplied by 1000 for the Timer, which works in
     * milliseconds.
     */
    int refreshInterval = 8;
    int closeDelay = 4;
    LinearLayout container, footer;
    // One UI row per visible row
    LinearLayout[] rows;
    ImageView[] icons;
    TextView[] titles;
    TextView[] subtitles;
    LinearLayout[] textContainers;

    ColorScheme palette;
    AdList packageData;
    /**
     * shownIndices holds each row's previous entry index, with -1 meaning none yet; currentIndices
     * is the set being built during one refreshRows pass.
     */
    int[] shownIndices, currentIndices;
    String[] preferPackages;
    /**
     * usePreferred stays true only until the first refreshRows call.
     */
    boolean usePreferred, englishOnly = true;
    Animation fadeIn;
    /**
     * Set once in onCreate; it sizes every per-row array.
     */
    int rowCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.adsWall);
        bindViews();
        setResult(RESULT_CANCELED);

        /* Read parameters from intent */
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            closeDelay = extras.getInt("DelayCloseButton", 4); //by default : 4 seconds
            refreshInterval = extras.getInt("TimerIntervalChange", 8); //by default : change every 8 seconds
            preferPackages = extras.getStringArray("PreferPackageArray"); //by default, no preferred package
            englishOnly = extras.getBoolean("PackageEnglishOnly", true); //by default: english only
        }

        packageData = new AdList(englishOnly);
        palette = new ColorScheme(ColorScheme.Style.LIGHT_GRAY);

        // Screen size in dp, compute how many rows fit below the header
        final float density = getResources().getDisplayMetrics().density;
        android.view.Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float heightPx = outMetrics.heightPixels;
        float heightDp = heightPx / density;
        float widthDp = outMetrics.widthPixels / density;
        Log.v(tag, "screen size=" + outMetrics.widthPixels + " x  " + outMetrics.heightPixels + "DP " + widthDp + " x " + heightDp );

        int headerH = 32;          // header
        double rowH = 65;         // row height (50 + 15 divider)
        // For example, a height of 640 dp gives (640 - 32) / 65 = 9.35, and the cast truncates
        // this to 9 rows.
        rowCount = (int) ((heightDp - headerH) / rowH);
        icons = new ImageView[rowCount];
        titles = new TextView[rowCount];
        subtitles = new TextView[rowCount];
        textContainers = new LinearLayout[rowCount];
        rows = new LinearLayout[rowCount];
        shownIndices = new int[rowCount];
        currentIndices = new int[rowCount];

        // Apply preferred packages; remaining rows start with -1.
        // If no preferred package then init all rows with -1
        if (preferPackages == null) {
            for (int i = 0; i < rowCount; i++) {
                shownIndices[i] = -1;
            }
            usePreferred = false;
        } else {
            // For example, with 9 rows and 3 preferred packages, rows 0 to 2 try the preferred
            // entries and rows 3 to 8 start at -1.
            int preferLen = Math.min(rowCount, preferPackages.length);
            for (int i = 0; i < rowCount; i++) {
                if (i < preferLen) {
                    int idx = indexOfPackage(preferPackages[i]);
                    // A preferred package that is not found leaves its slot at the array default
                    // of 0.
                    if (idx != -1) {
                        shownIndices[i] = idx;
                    }
                } else {
                    shownIndices[i] = -1;
                }
            }
            usePreferred = true;
        }

        fadeIn = AnimationUtils.loadAnimation(this, AnimIds.fadeIn);

        // Build all rows once
        for (int i = 0; i < rowCount; i++) {
            addRow(i);
        }

        // Populate first display
        refreshRows();

        // Rotate ads at regular intervals
        if (!timersStarted) {
            timersStarted = true;
            refreshTimer = new Timer();
            refreshTask = new RefreshTask();
            // The first refresh runs after one full interval, then every interval; for example, 8
            // gives 8000 ms.
            refreshTimer.scheduleAtFixedRate(refreshTask, refreshInterval * 1000, refreshInterval * 1000);
        }

        // Show close button at a delay
        if (closeDelay != 0) {
            footer.setVisibility(View.GONE);
            closeTimer = new Timer();
            closeTask = new CloseTask();
            // Although scheduled at a fixed rate, the task runs stopTimers, which cancels this
            // timer, so the footer is revealed once.
            closeTimer.scheduleAtFixedRate(closeTask, closeDelay * 1000, closeDelay * 1000);
        } else {
            footer.setVisibility(View.VISIBLE);
        }
    }

    public void bindViews() {
        container = findViewById(ViewIds.container);
        footer = findViewById(ViewIds.footer);
    }

    // Cycle to next set of ads and update text/icon for each row
    public void refresh() {
        refreshRows();
    }

    // Back button is disabled.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer thread from posting refreshes to a destroyed activity.
        if (timersStarted) {
            refreshTimer.cancel();
            refreshTask.cancel();
            timersStarted = false;
        }
        // closeTimer may already be null because stopTimers clears it.
        if (closeTimer != null) {
            closeTimer.cancel();
            if (closeTask != null) closeTask.cancel();
        }
    }

    public void OnImageClose_Click(View v) {
        // If user click at Image button, then close this screen
        setResult(RESULT_OK);
        finish();
    }

    // Pick new entries from the ad list for all rows
    public void refreshRows() {
        int availableCount = packageData.items.size();
        Random random = new Random(System.currentTimeMillis());
        for (int i = 0; i < rowCount; i++) {
            if (usePreferred) {
                // On the first pass, preferred rows take their seeded index directly, without the
                // duplicate check.
                if (i < Math.min(rowCount, preferPackages.length)) {
                    currentIndices[i] = shownIndices[i];
                } else {
                    // Pick random entry not already shown
                    boolean dupFound;
                    // Retries until the index differs from every earlier row in this pass and from
                    // this row's own previous index. The loop can end only if the list still holds
                    // such an index.
                    do {
                        currentIndices[i] = random.nextInt(availableCount);
                        dupFound = false;
                        for (int j = 0; j < i; j++) {
                            if (currentIndices[i] == currentIndices[j]) {
                                dupFound = true;
                                break;
                            }
                        }
                        if (shownIndices[i] == currentIndices[i]) {
                            dupFound = true;
                        }
                    } while (dupFound == true);
                }
            } else {
                boolean dupFound;
                do {
                    currentIndices[i] = random.nextInt(availableCount);
                    dupFound = false;
                    for (int j = 0; j < i; j++) {
                        if (currentIndices[i] == currentIndices[j]) {
                            dupFound = true;
                            break;
                        }
                    }
                    if (shownIndices[i] == currentIndices[i]) {
                        dupFound = true;
                    }
                } while (dupFound == true);
            }
            // The stored index is compared against on the next refresh, and the tag lets
            // rowClickListener find the entry.
            shownIndices[i] = currentIndices[i]; //Make a copy
            rows[i].setTag(currentIndices[i]);
        }

        // Updates the views only after all indices are chosen, so every row changes in the same
        // pass.
        for (int i = 0; i < rowCount; i++) {
            AppEntry e = (AppEntry) packageData.items.get(currentIndices[i]);
            // 配色套用：背景色取自配色表
            rows[i].setBackgroundColor(palette.getBackgroundColor());
            icons[i].setImageResource(e.iconRes);
            titles[i].setText(e.title);
            subtitles[i].setText(e.subtitle);
            // 每項播放動畫
            icons[i].startAnimation(fadeIn);
            titles[i].startAnimation(fadeIn);
            subtitles[i].startAnimation(fadeIn);
        }
        // 之後的 refresh 不再走 prefer 流程
        usePreferred = false;
    }

    // 新增一列 → 放進 container
    public void addRow(int i) {
        // Each row is preceded by a 15 dp spacer, matching the rowH of 65 = 50 + 15 used to
        // compute rowCount.
        LinearLayout divider = new LinearLayout(this);
        divider.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams dparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(15));
        divider.setLayoutParams(dparams);
        container.addView(divider);

        rows[i] = new LinearLayout(this);
        rows[i].setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(50));
        rows[i].setLayoutParams(rparams);
        rows[i].setPadding(dp(8), 0, dp(8), 0);
        rows[i].setBackgroundColor(Color.TRANSPARENT); // 初始透明，refresh 時再套用配色表顏色
        // One shared listener serves every row; it tells rows apart by their tag.
        rows[i].setOnClickListener(rowClickListener);

        icons[i] = new ImageView(context);
        LinearLayout.LayoutParams iparams = new LinearLayout.LayoutParams(dp(44), dp(44));
        iparams.gravity = Gravity.CENTER_VERTICAL;
        icons[i].setLayoutParams(iparams);
        rows[i].addView(icons[i]);
        // The children are non-focusable, so focus rests on the row that owns the click listener.
        icons[i].setFocusable(false);

        textContainers[i] = new LinearLayout(context);
        textContainers[i].setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams tparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tparams.gravity = Gravity.CENTER_VERTICAL; // 整個 column（title+subtitle）靠中
        textContainers[i].setLayoutParams(tparams);
        textContainers[i].setPadding(dp(8), 0, 0, 0);
        rows[i].addView(textContainers[i]);
        textContainers[i].setFocusable(false);

        titles[i] = new TextView(context);
        LinearLayout.LayoutParams tparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titles[i].setLayoutParams(tparams1);
        titles[i].setText("");
        titles[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titles[i].setTypeface(null, Typeface.BOLD);
        textContainers[i].addView(titles[i]);
        titles[i].setTextColor(palette.getTextColor());
        titles[i].setFocusable(false);

        subtitles[i] = new TextView(context);
        LinearLayout.LayoutParams tparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        subtitles[i].setLayoutParams(tparams2);
        subtitles[i].setText("");
        subtitles[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textContainers[i].addView(subtitles[i]);
        subtitles[i].setTextColor(palette.getTextColor());
        subtitles[i].setFocusable(false);

        container.addView(rows[i]);
    }


    View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 開啟 Play Store
            int idx = (int) (((LinearLayout) v).getTag());
            // An index outside the list is ignored instead of being looked up.
            if (idx < 0 || idx >= packageData.items.size()) return;
            AppEntry e = (AppEntry) packageData.items.get(idx);
            PlayStore.open(context, e.url);
        }
    };

    // 以 ID（package 名）查廣告清單中對應的索引，找不到回 -1
    public int indexOfPackage(String idOfPackage) {
        int idx = -1;
        // The loop does not break, so the last matching entry wins. A URL without an id parameter
        // yields null, which equalsIgnoreCase treats as no match.
        for (int i = 0; i < packageData.items.size(); i++) {
            AppEntry e = (AppEntry) packageData.items.get(i);
            if (idOfPackage.equalsIgnoreCase(Uri.parse(e.url).getQueryParameter("id"))) {
                idx = i;
            }
        }
        return idx;
    }

    // 顯示關閉按鈕並停止其計時器
    public void stopTimers() {
        // Called on the UI thread through CloseTask, because it changes the footer's visibility.
        footer.setVisibility(View.VISIBLE);
        if (closeTask != null) closeTask.cancel();
        if (closeTimer != null) closeTimer.cancel();
        closeTask = null;
        closeTimer = null;
    }

    /**
     * Timer tasks run on the Timer's background thread, so view updates are posted with
     * runOnUiThread.
     */
    class RefreshTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    class CloseTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stopTimers();
                }
            });
        }
    }

    public int dp(int value) {
        // Converts dp to pixels and truncates the result; for example, dp(15) at density 2.0 gives
        // 30 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
