/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
 * the base chart View. It holds the data it is given and calls the selection listener; it draws nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected OnChartValueSelectedListener mSelectionListener;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    /** Selects the entry of the data set nearest to x, as a tap on it does, and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        if (mData == null || mSelectionListener == null) return;
        // A bad index throws here; the library clears the selection and calls onNothingSelected
        // instead.
        Entry e = mData.getDataSetByIndex(dataSetIndex).getEntryForXValue(x, Float.NaN);
        if (e == null) {
            mSelectionListener.onNothingSelected();
            return;
        }
        mSelectionListener.onValueSelected(e, new Highlight(e.getX(), e.getY(), dataSetIndex));
    }
}
