/*
 * Holds settings for a link popup: package name, target URL, popup delay in seconds, an ads flag
 * and a tester expiry time. The Context constructor sets defaults, and fromBundle then overwrites
 * every field from bundle keys. The Parcelable methods carry the same five fields between
 * components. openUrl opens the stored URL in a browser only when a network connection is
 * reported.
 */
package com.norritec.data2;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Toast;

import app.utils.DateParser;
import app.utils.Util;
import com.norritec.partial_fraction.R;

public class JsonJLCPCBData_fm implements Parcelable {
    public String packageName;

    public String url;
    public int popupDelaySeconds;
    public long testerExpiryTime;
    public boolean adsEnabled;

    public static final Creator<JsonJLCPCBData_fm> CREATOR = new Creator<JsonJLCPCBData_fm>() {
        @Override
        public JsonJLCPCBData_fm createFromParcel(Parcel parcel) {
            return new JsonJLCPCBData_fm(parcel);
        }

        @Override
        public JsonJLCPCBData_fm[] newArray(int size) {
            return new JsonJLCPCBData_fm[size];
        }
    };

    public JsonJLCPCBData_fm(Context context) {
        packageName = context.getPackageName();
        url = "https://jlcpcb.com/m";
        popupDelaySeconds = 15;
        adsEnabled = true;
        testerExpiryTime = DateParser.parseDateToMillis("20190831235959");
    }

    public static JsonJLCPCBData_fm fromBundle(Context context, Bundle bundle) {
        JsonJLCPCBData_fm data = new JsonJLCPCBData_fm(context);
        // A missing key gives null for strings, 0 for numbers and false for the flag, so these
        // values replace the constructor defaults rather than keeping them.
        data.packageName = bundle.getString("strPackage");
        data.url = bundle.getString("strUrl");
        data.popupDelaySeconds = bundle.getInt("popup_delay_time_in_sec");
        data.adsEnabled = bundle.getBoolean("ads_enable");
        data.testerExpiryTime = bundle.getLong("tester_expiried_time");
        return data;
    }

    public void openUrl(Context context) {
        // With no connection, a short toast is shown and no browser is started.
        if (!Util.isNetworkConnected(context)) {
            Toast.makeText(context, context.getString(R.string.No_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        Util.openBrowser(context, url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.packageName);
        parcel.writeString(this.url);
        parcel.writeInt(this.popupDelaySeconds);
        // The flag is written as 1 or 0, and the Parcel constructor treats only 1 as true.
        parcel.writeInt(this.adsEnabled ? 1 : 0);
        parcel.writeLong(this.testerExpiryTime);
    }

    /**
     * Reads must match writeToParcel's order exactly (string, string, int, int, long), or every
     * later field shifts.
     */
    public JsonJLCPCBData_fm(Parcel parcel) {
        this.packageName = parcel.readString();
        this.url = parcel.readString();
        this.popupDelaySeconds = parcel.readInt();
        this.adsEnabled = 1 == parcel.readInt();
        this.testerExpiryTime = parcel.readLong();
    }
}
