package chart;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.norritec.common_chart.LinePropery;

import java.util.ArrayList;

/**
 * Shows measured entries as scatter points and their regression line together on one CombinedChart,
 * with the chart title, the axis units and a reading of the point the user selects.
 */
public class CombinedChartHelper {
    final CombinedChart chart;
    final TextView title, yUnit, xUnit, readingX, readingY;
    final LinearLayout readingLayout;

    /** The y unit comes before the x unit; chartLayout and chartAllLayout only hold the chart. */
    public CombinedChartHelper(CombinedChart chart, TextView title, TextView yUnit, TextView xUnit, LinearLayout chartLayout,
                               LinearLayout chartAllLayout, LinearLayout readingLayout, TextView readingX, TextView readingY) {
        this.chart = chart;
        this.title = title;
        this.yUnit = yUnit;
        this.xUnit = xUnit;
        this.readingLayout = readingLayout;
        this.readingX = readingX;
        this.readingY = readingY;
    }

    /** The entries as scatter data and the regression data as a line, on linear axes. */
    public void show(Context ctx, Activity activity, ArrayList<Entry> entries, LinePropery property, ArrayList<Entry> regressionData) {
        // The texts and readings come from LineChartHelper, so both charts show them the same way.
        LineChartHelper.showTexts(property, title, xUnit, yUnit);
        CombinedData data = new CombinedData();
        data.setData(new ScatterData(new ScatterDataSet(entries, property.title)));
        // The line's label is empty; only the scatter set carries the title.
        data.setData(new LineData(new LineDataSet(regressionData, "")));
        chart.setData(data);
        // false keeps x values as they are, not as powers of ten.
        LineChartHelper.listenForReading(chart, property, false, readingLayout, readingX, readingY);
        // The chart redraws with the new data; without this, the old drawing stays until the next
        // redraw.
        chart.invalidate();
    }
}
