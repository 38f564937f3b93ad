package chart;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.norritec.common_chart.LinePropery;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Shows a list of entries as one line on a LineChart, with the chart title, the axis units and a
 * reading of the point the user selects.
 */
public class LineChartHelper {
    final LineChart chart;
    final TextView title, yUnit, xUnit, readingX, readingY;
    final LinearLayout readingLayout;

    /** The y unit comes before the x unit; chartLayout and chartAllLayout only hold the chart. */
    public LineChartHelper(LineChart chart, TextView title, TextView yUnit, TextView xUnit, LinearLayout chartLayout,
                           LinearLayout chartAllLayout, LinearLayout readingLayout, TextView readingX, TextView readingY) {
        this.chart = chart;
        this.title = title;
        this.yUnit = yUnit;
        this.xUnit = xUnit;
        this.readingLayout = readingLayout;
        this.readingX = readingX;
        this.readingY = readingY;
    }

    /** The entries on linear axes. */
    public void showLinear(Context ctx, Activity activity, ArrayList<Entry> entries, LinePropery property) {
        show(entries, property, false);
    }

    /** The entries on a logarithmic x axis: the chart holds log10(x), the reading shows x again. */
    public void showLog(Context ctx, Activity activity, ArrayList<Entry> entries, LinePropery property) {
        ArrayList<Entry> logEntries = new ArrayList<>();
        for (Entry e : entries) {
            // x must be above 0, since log10 of 0 is -Infinity and of a negative is NaN. For
            // example, x = 1000 is stored as 3.
            logEntries.add(new Entry((float) Math.log10(e.getX()), e.getY()));
        }
        // true makes the reading undo the log, so 3 reads back as 1000.
        show(logEntries, property, true);
    }

    private void show(ArrayList<Entry> entries, LinePropery property, boolean logX) {
        showTexts(property, title, xUnit, yUnit);
        // This replaces any earlier data; the chart shows one set at a time.
        chart.setData(new LineData(new LineDataSet(entries, property.title)));
        listenForReading(chart, property, logX, readingLayout, readingX, readingY);
        chart.invalidate();
    }

    /** Title and axis units in their TextViews. */
    static void showTexts(LinePropery property, TextView title, TextView xUnit, TextView yUnit) {
        title.setText(property.title);
        xUnit.setText(property.xUnit);
        yUnit.setText(property.yUnit);
    }

    /** A selected point shows its x (10^x on a log axis) and y in the reading views. */
    static void listenForReading(Chart<?> chart, final LinePropery property, final boolean logX,
                                 final LinearLayout readingLayout, final TextView readingX, final TextView readingY) {
        // Up to four decimals with trailing zeros dropped: 2.50 shows as 2.5, and 1/3 as 0.3333.
        final DecimalFormat format = new DecimalFormat("0.####");
        // The chart holds one such listener, so a later call replaces this one instead of adding
        // to it.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // e.getX() is a float, so the value read back can differ slightly from the x first
                // given.
                double x = logX ? Math.pow(10, e.getX()) : e.getX();
                readingX.setText("x = " + format.format(x) + " " + property.xUnit);
                readingY.setText("y = " + format.format(e.getY()) + " " + property.yUnit);
                readingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }
}
