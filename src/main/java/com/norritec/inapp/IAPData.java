/*
 * Describes one in-app product of a listed entry and passes it between components as a Parcelable.
 * Its fields are written and read in the same fixed order.
 */
package com.norritec.inapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * In-app product of an entry: its product id, description, price and bought state
 */
public class IAPData implements Parcelable {
    public String title;
    public String productId;
    public String description;
    public boolean purchased;
    /**
     * The field constructor leaves this empty, and AdvListAdapter shows it for a product not yet
     * bought, so a product with no price shows a blank.
     */
    public String price = "";

    public IAPData(String title, String productId, String description, boolean purchased) {
        this.title = title;
        this.productId = productId;
        this.description = description;
        this.purchased = purchased;
    }

    public IAPData(Parcel in) {
        title = in.readString();
        productId = in.readString();
        description = in.readString();
        // purchased travels as the int 1 or 0, and any value other than 1 reads back as false.
        purchased = in.readInt() == 1;
        // Price comes last in both the writer and this reader; a new field must sit at the same
        // place in both.
        price = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(productId);
        parcel.writeString(description);
        parcel.writeInt(purchased ? 1 : 0);
        parcel.writeString(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IAPData> CREATOR = new Creator<IAPData>() {
        public IAPData createFromParcel(Parcel in) {
            return new IAPData(in);
        }

        public IAPData[] newArray(int size) {
            return new IAPData[size];
        }
    };
}
