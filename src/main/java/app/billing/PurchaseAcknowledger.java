/*
 * Holds one purchase, its observer and a flag. handlePurchase posts the purchase to the observer's
 * purchasesUpdate only when the flag is set, and logs in either case.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.welritor.app.domain.billing.BillingLifecycleObserver;

public final class PurchaseAcknowledger {

    public final BillingLifecycleObserver observer;
    public final boolean acknowledge;
    public final Purchase purchase;

    public PurchaseAcknowledger(
            final BillingLifecycleObserver observer,
            final boolean acknowledge,
            final Purchase purchase
    ) {
        this.observer = observer;
        this.acknowledge = acknowledge;
        this.purchase = purchase;
    }

    // Passes the purchase on for acknowledgement when requested and logs its acknowledged state.
    public void handlePurchase() {
        if (acknowledge) {
            observer.purchasesUpdate.postValue(purchase);
        }
        // optBoolean defaults to true, so a purchase without an "acknowledged" key logs as
        // acknowledged.
        Log.d("BillingLifecycleObserver", "handlePurchase isAcknowledged: " + purchase.c.optBoolean("acknowledged", true));
    }
}
