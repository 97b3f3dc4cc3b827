/*
 * Consumer that runs for each product id of one updated purchase. When an id equals the product
 * this session tracks, it stores a record built from the purchase and posts that record's state to
 * the product details store. Ids that do not match are ignored.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.function.Consumer;

import records.PurchaseRecord;
import builders.BillingClientBuilder;
import session.BillingSession;
import store.ProductDetailsStore;

public final class PurchaseInsertConsumer implements Consumer {
    public final BillingSession owner;
    public final String productId;
    public final Purchase purchase;

    public PurchaseInsertConsumer(BillingSession purchaseQueue, String productId, Purchase purchase) {
        this.owner = purchaseQueue;
        this.productId = productId;
        this.purchase = purchase;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        String productIdToInsert = (String) obj;
        BillingSession billingSession = this.owner;
        billingSession.getClass();
        String productIdFromQueue = this.productId;
        // A purchase can list several products, and only the one matching productId is recorded.
        if (productIdToInsert.equals(productIdFromQueue)) {
            Log.d("UpdatePurchaseStatus", "purchasesUpdated INSERT productId: " + productIdToInsert);
            String str = this.purchase.c.optString("orderId");
            // An empty order id is stored as null instead of an empty string.
            if (TextUtils.isEmpty(str)) {
                str = null;
            }
            PurchaseRecord purchaseRecord = new PurchaseRecord(productIdFromQueue, purchase.b(), str, purchase.c());

            BillingClientBuilder billingClientBuilder = (BillingClientBuilder) billingSession.primary;
            // The record is read back after insert, and that stored record, not the local one,
            // becomes the session value and the posted state.
            billingClientBuilder.insert(purchaseRecord);
            PurchaseRecord record = billingClientBuilder.getRecord();
            billingSession.value = record;
            ((ProductDetailsStore) billingSession.store).postState(record.state);
        }
    }
}
