/*
 * A section heading that travels in a Parcel with only its title.
 */
package com.norritec.inapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Section that a listed app belongs to
 */
public class SectionData implements Parcelable {
    public String title;

    public SectionData(String title) {
        this.title = title;
    }

    public SectionData(Parcel in) {
        // Reads the one string writeToParcel writes, so a null title comes back as null.
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SectionData> CREATOR = new Creator<SectionData>() {
        public SectionData createFromParcel(Parcel in) {
            return new SectionData(in);
        }

        public SectionData[] newArray(int size) {
            return new SectionData[size];
        }
    };
}
