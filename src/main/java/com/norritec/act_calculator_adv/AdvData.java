/*
 * Holds one add-on entry (icon, title, request code, target activity), optionally with in-app
 * product data, and carries it between screens as a Parcelable. Static helpers work over a list of
 * entries against Play Billing: buildQueryList turns the attached product ids into a details
 * query, applyProductDetails copies the returned prices back, and markPurchased flags entries
 * whose product appears in the user's purchases. Each helper matches entries on iapData.productId,
 * so entries without iapData never take part.
 */
package com.norritec.act_calculator_adv;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.norritec.inapp.IAPData;

import java.util.ArrayList;
import java.util.List;

public class AdvData implements Parcelable {
    public int iconRes = 0;
    public String title;
    public boolean purchased;
    public int requestCode = 0;
    public Class activityClass = null;

    public IAPData iapData = null;
    public boolean iapAttached = false;

    public AdvData(int rc, int iconRes, String title, Class actClass) {
        requestCode = rc;
        this.iconRes = iconRes;
        this.title = title;
        this.activityClass = actClass;
        this.purchased = false;
    }


    /**
     * Builder style: attaches the product data, marks it attached and returns the same instance so
     * it can be chained onto the constructor.
     */
    public AdvData withIapData(IAPData iapData) {
        this.iapData = iapData;
        iapAttached = true;
        return this;
    }


    /**
     * Scans the whole list without stopping, so if several entries share a product id the last
     * one's index wins; -1 means no match, as it does for an empty list.
     */
    public static int indexOfProductId(ArrayList<AdvData> advDataList, String productId) {
        int result = -1;

        for (int i = 0; i < advDataList.size(); i++) {
            // Entries without product data are skipped, so a returned index always points at an
            // entry with non-null iapData, which markPurchased and applyProductDetails rely on.
            if (advDataList.get(i).iapData == null) continue;
            if (productId.equals(advDataList.get(i).iapData.productId))
                result = i;
        }
        return result;
    }

    /**
     * Returns the first element whose product id equals id; an empty list gives null.
     */
    public static ProductDetails findProductDetails(String id, List<ProductDetails> plist) {
        ProductDetails productDetails = null;  // output

        for (int i = 0; i < plist.size(); i++) {
            productDetails = plist.get(i);
            if (productDetails.getProductId().equals(id))
                return productDetails;
        }
        return productDetails;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields are written in this order and must be read back in the same order by the Parcel
        // constructor below; the booleans go out as 1 or 0.
        parcel.writeInt(iconRes);
        parcel.writeString(title);
        parcel.writeInt(purchased ? 1 : 0);
        parcel.writeInt(requestCode);
        parcel.writeParcelable(iapData, i);
        parcel.writeInt(iapAttached ? 1 : 0);
    }

    public static final Creator<AdvData> CREATOR = new Creator<AdvData>() {
        public AdvData createFromParcel(Parcel in) {
            return new AdvData(in);
        }

        public AdvData[] newArray(int size) {
            return new AdvData[size];
        }
    };

    public AdvData(Parcel in) {
        iconRes = in.readInt();
        title = in.readString();
        purchased = (1 == in.readInt());
        requestCode = in.readInt();
        iapData = in.readParcelable(IAPData.class.getClassLoader());
        iapAttached = (in.readInt() == 1);
    }


    /**
     * from Querylist, return a list of query productdetails
     *
     * @param adv_list app data
     * @return product lists
     */
    public static ArrayList<QueryProductDetailsParams.Product> buildQueryList(ArrayList<AdvData> adv_list) {
        ArrayList<QueryProductDetailsParams.Product> result = new ArrayList<>();

        for (int i = 0; i < adv_list.size(); i++) {

            AdvData data = adv_list.get(i);
            IAPData iapData = data.iapData;
            // Entries with no product data or an empty product id add no query item, so the result
            // can be shorter than the list.
            if (iapData == null) continue;
            String pid = iapData.productId;
            if (pid.length() == 0) continue;

            QueryProductDetailsParams.Product q = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(pid)     // Product id
                    .setProductType("inapp")   // Product type
                    .build();

            result.add(q);
        }
        return result;
    }

    /**
     * Check the purchase list and set purchase status. Easy to decide if apps are paid version
     *
     * @param adv_list     app data
     * @param purchaseList purchase list
     */
    public static void markPurchased(ArrayList<AdvData> adv_list, List<Purchase> purchaseList) {
        if (purchaseList == null) {
            Log.d("EECAL", "set_buy: m_purchaseList=null");
            return;
        }

        for (int loop = 0; loop < purchaseList.size(); loop++) {
            Purchase p = purchaseList.get(loop);
            List<String> sku_list = p.getProducts();
            // Only the first product id of each purchase is looked up, and a purchase with no
            // products is skipped; the flag is set on the entry's iapData, not on
            // AdvData.purchased.
            if (sku_list.size() == 0) continue;

            String sku = sku_list.get(0);

            int index = AdvData.indexOfProductId(adv_list, sku);
            if (index != -1) {
                AdvData data = adv_list.get(index);
                data.iapData.purchased = true;
                adv_list.set(index, data);
            }
        }
    }

    /**
     * Check the product details and get the corresponding price
     *
     * @param productDetailsList product details from google
     * @param adv_list           app data
     */
    public static void applyProductDetails(List<ProductDetails> productDetailsList, ArrayList<AdvData> adv_list) {

        for (int loop = 0; loop < productDetailsList.size(); loop++) {
            ProductDetails det = productDetailsList.get(loop);
            String id = det.getProductId();

            // The one-time offer's display-ready price string is stored as is on the matching
            // entry; details with no matching entry are ignored.
            ProductDetails.OneTimePurchaseOfferDetails d = det.getOneTimePurchaseOfferDetails();
            String s_price = d.getFormattedPrice();

            int id_index = indexOfProductId(adv_list, id);
            if (id_index != -1) {
                AdvData data = adv_list.get(id_index);
                data.iapData.price = s_price;
                adv_list.set(id_index, data);
            }
        }
    }

}
