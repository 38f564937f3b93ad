/*
 * Returns the app's in-app product ids in a new list on each call.
 */
package billing;

import java.util.ArrayList;

/**
 * The app's in-app product ids
 */
public abstract class SkuCatalog {
    public static ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        // This id is also the preferences key that Myapp.isFreeVersion reads.
        skus.add("sku_partial_fraction");
        return skus;
    }
}
