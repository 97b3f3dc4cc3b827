/*
 * Records a purchase locally for each product id it receives. It points the BillingClientBuilder
 * held in the session at a BillingStorage keyed by the product id plus "billing", builds it, and
 * inserts a PurchaseRecord for that product and this purchase.
 */
package app.billing;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import builders.BillingClientBuilder;

import records.PurchaseRecord;

import session.BillingSession;

import storage.BillingStorage;

import java.util.function.Consumer;

public final class PurchaseAcknowledgeConsumer implements Consumer {

    public final BillingSession state;
    public final Purchase purchase;

    public PurchaseAcknowledgeConsumer(BillingSession state, Purchase purchase) {
        this.state = state;
        this.purchase = purchase;
    }

    @Override
    public final void accept(Object productIdData) {
        String productId = (String) productIdData;
        BillingSession session = state;
        session.getClass();
        Log.d("ShoppingStatus", "productId: " + productId);
        // Example: the product id "pro" gives the storage key "probilling".
        String billingKey = productId + "billing";

        BillingClientBuilder billingClient = (BillingClientBuilder) session.extra;
        billingClient.getClass();

        Context context = (Context) billingClient.context;
        billingClient.storage = new BillingStorage(context, billingKey);
        billingClient.build();
        Purchase purchase = this.purchase;
        String orderId;
        // An empty orderId is stored as null.
        PurchaseRecord ack = new PurchaseRecord(productId, purchase.b(), TextUtils.isEmpty(orderId = purchase.c.optString("orderId")) ? null : orderId, purchase.c());
        billingClient.insert(ack);
    }

}
