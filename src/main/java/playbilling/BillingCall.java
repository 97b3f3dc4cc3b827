package playbilling;

import android.os.Bundle;

import app.billing.BillingQueryHandler;
import app.billing.PurchaseAcknowledger;

import billingapi.ProductInfo;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.h_2;
import com.google.android.gms.internal.play_billing.o_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import requests.AcknowledgeRequest;

// One service call run on the client's executor; its answer is posted to the main thread.
// kind 0: product details, 1: purchases, 3: acknowledge.
public final class BillingCall implements Callable<Object> {
    public final BillingConnection connection;
    public final Object request;
    public final Object listener;
    public final int kind;

    public BillingCall(BillingConnection connection, Object request, Object listener, int kind) {
        this.connection = connection;
        this.request = request;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object call() {
        String packageName = connection.context.getPackageName();
        BillingResponse result = BillingResponses.OK;
        switch (kind) {
            case 0: {
                ArrayList<ProductInfo> details = new ArrayList<>();
                try {
                    for (Object o : ((ProductDetailsQuery) request).productList) {
                        ProductQueryItem item = (ProductQueryItem) o;
                        Bundle reply = connection.service.getProductDetails(packageName, item.productType, item.productId);
                        int code = o_2.a("BillingClient", reply);
                        if (code != 0) {
                            result = new BillingResponse(code, o_2.c("BillingClient", reply));
                            details.clear();
                            break;
                        }
                        ArrayList<String> list = reply.getStringArrayList("DETAILS_LIST");
                        if (list != null) {
                            for (String json : list) {
                                details.add(new ProductInfo(json));
                            }
                        }
                    }
                } catch (Exception e) {
                    o_2.f("BillingClient", "querying product details failed", e);
                    result = BillingResponses.SERVICE_DISCONNECTED;
                    details.clear();
                }
                final BillingResponse r = result;
                final ArrayList<ProductInfo> d = details;
                post(new Runnable() {
                    @Override
                    public void run() {
                        ((BillingQueryHandler) listener).onProductDetailsList(r, d);
                    }
                });
                return null;
            }
            case 1: {
                List<Purchase> purchases = new ArrayList<>();
                try {
                    Bundle reply = connection.service.getPurchases(packageName, (String) request);
                    int code = o_2.a("BillingClient", reply);
                    if (code != 0) {
                        result = new BillingResponse(code, o_2.c("BillingClient", reply));
                    } else {
                        ArrayList<String> data = reply.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                        ArrayList<String> signatures = reply.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                        if (data != null) {
                            for (int i = 0; i < data.size(); i++) {
                                purchases.add(new Purchase(data.get(i), signatures != null && i < signatures.size() ? signatures.get(i) : ""));
                            }
                        }
                    }
                } catch (Exception e) {
                    o_2.f("BillingClient", "querying purchases failed", e);
                    result = BillingResponses.SERVICE_DISCONNECTED;
                    purchases = h_2.e;
                }
                final BillingResponse r = result;
                final List<Purchase> p = result.responseCode == 0 ? purchases : h_2.e;
                post(new Runnable() {
                    @Override
                    public void run() {
                        ((BillingQueryHandler) listener).onPurchasesQueried(r, p);
                    }
                });
                return null;
            }
            default: {
                try {
                    int code = connection.service.acknowledgePurchase(packageName, ((AcknowledgeRequest) request).purchaseToken);
                    if (code != 0) {
                        o_2.e("BillingClient", "Error acknowledging purchase, response code: " + code);
                    }
                } catch (Exception e) {
                    o_2.f("BillingClient", "acknowledging the purchase failed", e);
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        ((PurchaseAcknowledger) listener).handlePurchase();
                    }
                });
                return null;
            }
        }
    }

    // Posts the answer unless this call was cancelled meanwhile.
    private void post(Runnable r) {
        if (Thread.interrupted()) {
            return;
        }
        connection.handler.post(r);
    }
}
