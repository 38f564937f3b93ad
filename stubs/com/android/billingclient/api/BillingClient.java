/*
 * Stand-in for the Play Billing library (com.android.billingclient), which no registry here serves.
 * See BillingClient: it answers unpaid, and only a test's own call adds a purchase.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the billing client: a local store in which every queried product is offered at
 * {@link #PRICE} and nothing is owned. A launched purchase flow ends cancelled, unless a test has
 * called {@link #completeNextPurchaseFlow()}; {@link #addOwnedPurchase(String)} is the other test
 * hook. Callbacks are made on the caller's thread.
 */
public class BillingClient {
    public static final String PRICE = "US$1.99";
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean nextFlowPurchases = false;

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test hook: the product is owned, purchased and not yet acknowledged. */
    public static void addOwnedPurchase(String productId) {
        owned.add(new Purchase(productId, "token-" + productId + "-" + owned.size()));
    }

    /** Test hook: the next launched purchase flow ends with the product bought. */
    public static void completeNextPurchaseFlow() {
        nextFlowPurchases = true;
    }

    /** Test hook: back to an empty store. */
    public static void reset() {
        owned.clear();
        nextFlowPurchases = false;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Ready at once, with the callback on the caller's thread; the real client connects
        // asynchronously.
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.products) {
            // Any id is offered at PRICE, even an unknown one, which Play would leave out.
            list.add(new ProductDetails(p.productId, PRICE));
        }
        l.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), list);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        l.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(owned));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!nextFlowPurchases) {
            // The listener hears the outcome before this returns, with no Play screen shown.
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            return new BillingResult(BillingResponseCode.USER_CANCELED);
        }
        nextFlowPurchases = false;
        List<Purchase> bought = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams p : params.productDetailsParamsList) {
            addOwnedPurchase(p.productDetails.getProductId());
            bought.add(owned.get(owned.size() - 1));
        }
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), bought);
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        for (Purchase p : owned) {
            if (p.getPurchaseToken().equals(params.purchaseToken)) {
                p.acknowledged = true;
                l.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
                return;
            }
        }
        l.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.USER_CANCELED));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
