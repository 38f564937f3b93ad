package billing;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import java.util.List;

import app.utils.PrefsHelper;

/**
 * Saves the bought state of each product id in the "pref" preferences: 1 bought, 0 not
 */
public abstract class PurchaseStore {
    /**
     * A null list (failed query) leaves the saved state as it is.
     */
    public static void save(Context app, List<String> skus, List purchases) {
        if (purchases == null) {
            return;
        }
        for (String sku : skus) {
            int bought = 0;
            for (Object o : purchases) {
                Purchase p = (Purchase) o;
                // Pending or other states count as not bought.
                if (p.getProducts().contains(sku) && p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    bought = 1;
                }
            }
            // A value is written for every listed id, so an id missing from purchases is saved as
            // 0, even if it was 1 before.
            PrefsHelper.setIntPref(app, sku, bought);
        }
    }
}
