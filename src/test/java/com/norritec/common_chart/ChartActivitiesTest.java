/*
 * Tests three MPAndroidChart screens, each started with an Entry list, a LinePropery holding the
 * title and units, and a regression line. The tests check the label texts, the points each chart
 * holds, and the reading panel shown for a selected point. points flattens a data set into "[x0,
 * y0, x1, y1...]" so whole sets compare as one string.
 */
package com.norritec.common_chart;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.norritec.partial_fraction.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChartActivitiesTest {
    static ArrayList<Entry> entries(float... xy) {
        ArrayList<Entry> list = new ArrayList<>();
        // Reads the values as x,y pairs, so the count must be even.
        for (int i = 0; i < xy.length; i += 2) list.add(new Entry(xy[i], xy[i + 1]));
        return list;
    }

    static <T extends Activity> T start(Class<T> cls, ArrayList<Entry> points) {
        LinePropery p = new LinePropery();
        p.title = "Bode";
        p.xUnit = "Hz";
        p.yUnit = "dB";
        Intent i = new Intent().putParcelableArrayListExtra("Entry", points).putExtra("LinePropery", p)
                .putParcelableArrayListExtra("regresssionLineData", entries(0, 1, 4, 9));
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void assertTexts(Activity a) {
        assertEquals("Bode", text(a, R.id.tv_chart_title));
        assertEquals("Hz", text(a, R.id.tv_x_unit));
        assertEquals("dB", text(a, R.id.tv_y_unit));
    }

    /** x0, y0, x1, y1... of a data set. */
    static String points(DataSet<?> set) {
        float[] xy = new float[set.getEntryCount() * 2];
        for (int i = 0; i < set.getEntryCount(); i++) {
            xy[2 * i] = set.getEntryForIndex(i).getX();
            xy[2 * i + 1] = set.getEntryForIndex(i).getY();
        }
        return Arrays.toString(xy);
    }

    @Test
    public void linearChartHoldsEntries() {
        Activity a = start(Activity_chart_line_common_linear.class, entries(1, 2, 3, 5));
        assertTexts(a);
        LineChart chart = a.findViewById(R.id.linechart);
        assertEquals(1, chart.getData().getDataSetCount());
        assertEquals("[1.0, 2.0, 3.0, 5.0]", points(chart.getData().getDataSetByIndex(0)));
    }

    @Test
    public void logChartHoldsLog10OfX() {
        Activity a = start(Activity_chart_line_common_log.class, entries(10, 2, 1000, -3, 0.1f, 4));
        assertTexts(a);
        LineChart chart = a.findViewById(R.id.linechart);
        // The log chart stores log10 of x, so 10 becomes 1, 1000 becomes 3 and 0.1 becomes -1. The
        // y values and the entry order are unchanged.
        assertEquals("[1.0, 2.0, 3.0, -3.0, -1.0, 4.0]", points(chart.getData().getDataSetByIndex(0)));
    }

    @Test
    public void combinedChartHoldsScatterAndRegressionLine() {
        Activity a = start(Activity_chart_scatter_line_combine.class, entries(1, 1, 2, 4));
        assertTexts(a);
        CombinedData data = ((CombinedChart) a.findViewById(R.id.combineChart)).getData();
        assertEquals("[1.0, 1.0, 2.0, 4.0]", points(data.getScatterData().getDataSetByIndex(0)));
        // The regression entries (0,1) and (4,9) are drawn as given.
        assertEquals("[0.0, 1.0, 4.0, 9.0]", points(data.getLineData().getDataSetByIndex(0)));
    }

    @Test
    public void selectedPointShowsItsReading() {
        Activity a = start(Activity_chart_line_common_linear.class, entries(1, 2, 3, 5.5f));
        View reading = a.findViewById(R.id.ll_reading);
        // The reading panel starts INVISIBLE, not GONE, until a point is selected.
        assertEquals(View.INVISIBLE, reading.getVisibility());
        ((LineChart) a.findViewById(R.id.linechart)).highlightValue(3, 0);
        assertEquals(View.VISIBLE, reading.getVisibility());
        // Whole numbers print without decimals and 5.5 keeps its fraction, each followed by its
        // unit.
        assertEquals("x = 3 Hz", text(a, R.id.tv_reading_x));
        assertEquals("y = 5.5 dB", text(a, R.id.tv_reading_y));

        // On the log chart the reading gives x back, not its log10.
        a = start(Activity_chart_line_common_log.class, entries(5, 1, 200, 2));
        ((LineChart) a.findViewById(R.id.linechart)).highlightValue((float) Math.log10(200), 0);
        assertEquals("x = 200 Hz", text(a, R.id.tv_reading_x));
        assertEquals("y = 2 dB", text(a, R.id.tv_reading_y));

        a = start(Activity_chart_scatter_line_combine.class, entries(1, 1, 2, 4));
        ((CombinedChart) a.findViewById(R.id.combineChart)).highlightValue(2, 1);
        assertEquals("x = 2 Hz", text(a, R.id.tv_reading_x));
        assertEquals("y = 4 dB", text(a, R.id.tv_reading_y));
    }
}
