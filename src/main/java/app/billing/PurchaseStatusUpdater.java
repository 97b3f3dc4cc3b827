/*
 * Observer that reconciles the billing session's stored purchase record with purchase data. Kind 0
 * takes the full purchase list. If the tracked product is missing, it writes an empty state-0
 * record; if a matching purchase exists and the stored state is 0 or 2, it inserts that purchase;
 * and it grants "theme1" a record marked FREE. Any other kind takes one updated Purchase and hands
 * each of its product ids to PurchaseInsertConsumer. Wherever a record is written, the record read
 * back from the store becomes the session value and its state is posted.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import records.PurchaseRecord;
import builders.BillingClientBuilder;
import session.BillingSession;
import store.ProductDetailsStore;

public final class PurchaseStatusUpdater implements Observer {
    public final int kind;
    public final BillingSession billing;
    public final String productId;

    public PurchaseStatusUpdater(BillingSession controller, String productId, int repo) {
        this.kind = repo;
        this.billing = controller;
        this.productId = productId;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int state;
        switch (this.kind) {
            case 0:
                List<Purchase> purchaseList = (List) obj;
                BillingSession billingSession = this.billing;
                billingSession.getClass();
                // A null list leaves the stored record and the posted state unchanged.
                if (purchaseList != null) {
                    ArrayList arrayList = new ArrayList();
                    for (Purchase purchase : purchaseList) {
                        // Only the first product id of each purchase is collected, so a purchase
                        // that lists several products counts only under its first one.
                        arrayList.add((String) purchase.a().get(0));
                    }
                    Log.d("UpdatePurchaseStatus", "purchasesAsync check purchased products: " + arrayList.size());
                    String productId = this.productId;
                    boolean contains = arrayList.contains(productId);
                    ProductDetailsStore productDetailsStore = (ProductDetailsStore) billingSession.store;
                    BillingClientBuilder billingClientBuilder = (BillingClientBuilder) billingSession.primary;
                    // A product missing from the list is reset unless it is "theme1", which this
                    // branch never resets.
                    if (!contains && !productId.equals("theme1")) {
                        billingClientBuilder.insert(new PurchaseRecord(productId, 0, "", ""));
                        billingSession.value = billingClientBuilder.getRecord();
                        Log.d("UpdatePurchaseStatus", "purchasesAsync DELETE: " + productId);
                        productDetailsStore.postState(((PurchaseRecord) billingSession.value).state);
                        return;
                    }
                    if (!productId.equals("theme1")) {
                        for (Purchase purchase2 : purchaseList) {
                            // A record is inserted only while the stored state is 0 or 2, and only
                            // for the first matching purchase; any other state leaves the record
                            // as it is.
                            if (((String) purchase2.a().get(0)).equals(productId) && ((state = ((PurchaseRecord) billingSession.value).state) == 0 || state == 2)) {
                                String optString = purchase2.c.optString("orderId");
                                if (TextUtils.isEmpty(optString)) {
                                    optString = null;
                                }
                                billingClientBuilder.insert(new PurchaseRecord(productId, purchase2.b(), optString, purchase2.c()));
                                PurchaseRecord record = billingClientBuilder.getRecord();
                                billingSession.value = record;
                                productDetailsStore.postState(record.state);
                                Log.d("UpdatePurchaseStatus", "purchasesAsync INSERT: " + productId);
                                return;
                            }
                        }
                        return;
                    }
                    // Only "theme1" reaches this point. From state 0 or 2 it gets a state-1 record
                    // with the text FREE in both string fields, so it is unlocked even with no
                    // purchase in the list.
                    int state2 = ((PurchaseRecord) billingSession.value).state;
                    if (state2 == 0 || state2 == 2) {
                        billingClientBuilder.insert(new PurchaseRecord(productId, 1, "FREE", "FREE"));
                        PurchaseRecord freeRecord = billingClientBuilder.getRecord();
                        billingSession.value = freeRecord;
                        productDetailsStore.postState(freeRecord.state);
                        Log.d("UpdatePurchaseStatus", "purchasesAsync INSERT: " + productId);
                    }
                }
                return;
            default:
                Purchase purchase3 = (Purchase) obj;
                BillingSession billingSession2 = this.billing;
                billingSession2.getClass();
                // Each product id of the purchase is passed to the consumer, which itself keeps
                // only the tracked id.
                purchase3.a().forEach(new PurchaseInsertConsumer(billingSession2, this.productId, purchase3));
                return;
        }
    }
}
