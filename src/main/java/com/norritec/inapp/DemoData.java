/*
 * Carries one app listing's display text, flags, screenshots and nested section and IAP objects
 * across Android Parcel boundaries. writeToParcel and the Parcel constructor walk the fields in
 * exactly the same order, and CREATOR is what the platform calls to rebuild an instance. Any field
 * that is added or moved must change in both places at the same position, or every field read
 * after it picks up the wrong values.
 */
package com.norritec.inapp;

import android.os.Parcel;
import android.os.Parcelable;

public class DemoData implements Parcelable {
    public int appIndex;
    public int iconResId;
    public String title;
    public String subtitle;
    public String packageName;
    public String description;
    public String iconUrl;
    public boolean isFree;
    public int rank;
    public SectionData section;
    public IAPData iapData;
    public boolean isEnabled;
    public boolean isVisible;
    public boolean isFeatured;
    public boolean isNew;
    public boolean isPaid;
    public String[] screenshots;
    public boolean showInMenu;
    public boolean showInList;

    public DemoData(Parcel in) {
        this.appIndex = in.readInt();
        this.iconResId = in.readInt();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.packageName = in.readString();
        this.description = in.readString();
        this.iconUrl = in.readString();
        // Booleans travel as ints, and only 1 reads back as true, so any other stored value
        // becomes false.
        this.isFree = in.readInt()==1;
        this.rank=in.readInt();
        // Each nested parcelable is read with its own class's loader so the platform can find its
        // CREATOR; a null written by writeParcelable comes back as null.
        this.section=in.readParcelable(SectionData.class.getClassLoader());
        this.iapData=in.readParcelable(IAPData.class.getClassLoader());
        this.isEnabled=in.readInt()==1;
        this.isVisible=in.readInt()==1;
        this.isFeatured=in.readInt()==1;
        this.isNew = in.readInt() == 1;
        this.isPaid = in.readInt() == 1;
        // createStringArray returns null when writeStringArray was given a null array.
        this.screenshots = in.createStringArray();
        this.showInMenu = in.readInt()==1;
        this.showInList = in.readInt()==1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.appIndex);
        dest.writeInt(this.iconResId);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.packageName);
        dest.writeString(this.description);
        dest.writeString(this.iconUrl);
        // Written as 1 or 0 to match the ==1 test in the constructor.
        dest.writeInt(this.isFree ? 1:0);
        dest.writeInt(this.rank);
        dest.writeParcelable(section,flags);
        dest.writeParcelable(iapData,flags);
        dest.writeInt(this.isEnabled?1:0);
        dest.writeInt(this.isVisible?1:0);
        dest.writeInt(this.isFeatured?1:0);
        dest.writeInt(this.isNew?1:0);
        dest.writeInt(this.isPaid?1:0);
        dest.writeStringArray(this.screenshots);
        dest.writeInt(this.showInMenu?1:0);
        dest.writeInt(this.showInList?1:0);
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors.
        return 0;
    }

    public static final Creator<DemoData> CREATOR = new Creator<DemoData>() {
        @Override
        public DemoData createFromParcel(Parcel in) {
            return new DemoData(in);
        }

        @Override
        public DemoData[] newArray(int size) {
            return new DemoData[size];
        }
    };
}
