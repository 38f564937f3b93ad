/*
 * Carries a chart's title and its x and y unit texts between screens as a Parcelable.
 */
package com.norritec.common_chart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Chart title and axis units passed as the "LinePropery" extra; the constructor reads them in the
 * order writeToParcel writes them.
 */
public class LinePropery implements Parcelable {
    /**
     * Empty by default, so a chart built with the no-argument constructor shows blank texts, not
     * null.
     */
    public String title = "";
    public String xUnit = "";
    public String yUnit = "";

    public LinePropery() {
    }

    public LinePropery(Parcel in) {
        // Reads must follow the writeToParcel order exactly: title, x unit, y unit. Changing one
        // side without the other swaps the texts.
        this.title = in.readString();
        this.xUnit = in.readString();
        this.yUnit = in.readString();
    }

    public static final Creator<LinePropery> CREATOR = new Creator<LinePropery>() {
        @Override
        public LinePropery createFromParcel(Parcel in) {
            return new LinePropery(in);
        }

        @Override
        public LinePropery[] newArray(int size) {
            return new LinePropery[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(xUnit);
        dest.writeString(yUnit);
    }
}
