/*
 * Stand-in for the Play Billing library (com.android.billingclient), which no registry here serves.
 * See BillingClient: it answers unpaid, and only a test's own call adds a purchase.
 */
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            // Unset type passes here; the library throws.
            return new QueryPurchasesParams(productType);
        }
    }
}
