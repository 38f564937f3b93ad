/*
 * Holds the settings of one promotional banner (target addresses, display time, expiry, priority,
 * and the dismissed, shown-once and active flags) and carries them between Android components as a
 * Parcelable. The Context constructor fills fixed defaults. The Parcel constructor rebuilds an
 * instance from the fields that writeToParcel wrote, and CREATOR links the two for the framework.
 */
package com.norritec.advertising;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.utils.DateParser;

public class JsonJLCPCBData implements Parcelable {
    public String packageName;
    public String mobileUrl;
    public int displaySeconds;
    public boolean dismissed;
    public long expiryDate;
    public boolean shownOnce;
    public boolean active;
    public int priority;
    public String exhibitionUrl;

    /**
     * Only the package name comes from the caller's context; every other field gets a constant, so
     * two instances built here differ only when their apps differ.
     */
    public JsonJLCPCBData(Context context) {
        packageName = context.getPackageName();
        mobileUrl = "https://jlcpcb.com/m";
        displaySeconds = 15;
        dismissed = false;
        // Expiry is stored as the long that DateParser.parseDateToMillis returns for a
        // yyyyMMddHHmmss string.
        expiryDate = DateParser.parseDateToMillis("20190831235959");
        shownOnce = false;
        active = true;
        priority = 1;
        exhibitionUrl = "https://jlcpcb.com/E-exhibition?utm_source=hzapp";
    }

    //Parcelling part
    public JsonJLCPCBData(Parcel in) {
        // Fields must be read in exactly the order writeToParcel writes them, or values shift into
        // the wrong fields; each boolean comes back true only when its stored int is 1.
        packageName = in.readString();
        mobileUrl = in.readString();
        displaySeconds = in.readInt();
        dismissed = 1 == in.readInt();
        expiryDate = in.readLong();
        shownOnce = 1 == in.readInt();
        active = 1 == in.readInt();
        priority = in.readInt();
        exhibitionUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(mobileUrl);
        dest.writeInt(displaySeconds);
        dest.writeInt(dismissed ? 1 : 0);
        dest.writeLong(expiryDate);
        dest.writeInt(shownOnce ? 1 : 0);
        dest.writeInt(active ? 1 : 0);
        dest.writeInt(priority);
        dest.writeString(exhibitionUrl);
    }

    public static final Parcelable.Creator<JsonJLCPCBData> CREATOR =
            new Parcelable.Creator<JsonJLCPCBData>() {
                public JsonJLCPCBData createFromParcel(Parcel in) {
                    return new JsonJLCPCBData(in);
                }

                public JsonJLCPCBData[] newArray(int size) {
                    return new JsonJLCPCBData[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

}
