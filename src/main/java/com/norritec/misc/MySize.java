/*
 * Parcelable pair of int dimensions: writeToParcel writes width and then height, and the Parcel
 * constructor reads them back in that same order.
 */
package com.norritec.misc;

import android.os.Parcel;
import android.os.Parcelable;

public class MySize implements Parcelable {
    public int width;
    public int height;

    public MySize(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Creator<MySize> CREATOR = new Creator<MySize>() {
        @Override
        public MySize createFromParcel(Parcel in) {
            return new MySize(in);
        }

        @Override
        public MySize[] newArray(int size) {
            return new MySize[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the constructor: width first, height second.
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
