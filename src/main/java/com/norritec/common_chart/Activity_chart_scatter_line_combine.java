/*
 * Draws a combined chart through CombinedChartHelper.show from the entries, line property and
 * regression data passed in the launching intent. onCreate binds the views, sets up the toolbar
 * and reads the three parcelled extras. onResume then builds a helper from the chart and its
 * title, unit and reading views and draws everything, so the chart is redrawn whenever the
 * activity returns to the foreground. Without extras the activity finishes immediately.
 */
package com.norritec.common_chart;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.CombinedChart;
import com.norritec.partial_fraction.Myapp;
import com.norritec.partial_fraction.R;

import java.util.ArrayList;

import chart.CombinedChartHelper;
import app.utils.ActivityUtil;
import app.utils.AndroidVersion;

public class Activity_chart_scatter_line_combine extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    Myapp app;
    /**
     * Raw list replaced by the "Entry" extra; whatever element type the caller parcelled goes
     * unchecked to the helper.
     */
    ArrayList entries = new ArrayList();
    ArrayList extraPoints = new ArrayList();
    /**
     * Filled from the extra keyed "regresssionLineData", spelled exactly so, and passed to the
     * helper as its last argument beside the plain entries.
     */
    ArrayList regressionData = new ArrayList();
    LinePropery lineProperty = new LinePropery();

    TextView chartTitle, xUnit, yUnit, readingX, readingY;
    CombinedChart combinedChart;
    final String logTag = "EECAL";
    LinearLayout chartAllLayout;
    LinearLayout chartLayout;

    public void bindViews() {
        chartLayout = (LinearLayout) findViewById(R.id.ll_chart);
        chartAllLayout = (LinearLayout) findViewById(R.id.ll_chart_all);
        // The cast requires the layout's combineChart view to be a CombinedChart, or startup
        // throws a ClassCastException.
        combinedChart = (CombinedChart) findViewById(R.id.combineChart);
        chartTitle = findViewById(R.id.tv_chart_title);
        readingX = findViewById(R.id.tv_reading_x);
        readingY = findViewById(R.id.tv_reading_y);
        xUnit = findViewById(R.id.tv_x_unit);
        yUnit = findViewById(R.id.tv_y_unit);
    }

    /**
     * Repeats every view lookup rather than using the fields from bindViews, and constructs a new
     * CombinedChartHelper each time; yUnit is passed before xUnit.
     */
    public void showChart() {
        Log.d(logTag, "show_chart_ex: ");

        CombinedChart chart = (CombinedChart) findViewById(R.id.combineChart);
        TextView chartTitle = findViewById(R.id.tv_chart_title);
        TextView xUnit = findViewById(R.id.tv_x_unit);
        TextView yUnit = findViewById(R.id.tv_y_unit);
        LinearLayout chartLayout = (LinearLayout) findViewById(R.id.ll_chart);
        LinearLayout chartAllLayout = (LinearLayout) findViewById(R.id.ll_chart_all);
        LinearLayout readingLayout = (LinearLayout) findViewById(R.id.ll_reading);
        TextView readingX = findViewById(R.id.tv_reading_x);
        TextView readingY = findViewById(R.id.tv_reading_y);

        CombinedChartHelper chartHelper = new CombinedChartHelper(chart, chartTitle, yUnit, xUnit, chartLayout, chartAllLayout, readingLayout, readingX, readingY);
        chartHelper.show(context, this, entries, lineProperty, regressionData);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_scatter_line_combine);

        // Versions below 7.0, as reported by AndroidVersion.get, keep the activity in portrait.
        if (!(AndroidVersion.get(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        setTitle(getString(R.string.chart));

        bindViews();

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.chart);
        ActivityUtil.applyEdgeToEdge(this);

        Bundle bd = this.getIntent().getExtras();
        if (bd != null) {
            // A missing key gives null for that value, replacing its default empty list or
            // property.
            entries = bd.getParcelableArrayList("Entry");
            lineProperty = bd.getParcelable("LinePropery");
            regressionData = bd.getParcelableArrayList("regresssionLineData");
        } else {
            Log.e(logTag, "Activity_chart_line_common : bundle = null");
            // Finishing during onCreate ends the activity before onResume, so showChart is not
            // reached when the intent carried no extras.
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showChart();

    }

    @Override
    public void onClick(View v) {

    }

}
