// Stand-in for the Play Store's in-app billing service: an in-process Binder that starts with no products and no
// purchases; only a test's own addProduct/purchase calls add any.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class InAppBillingService extends Binder {
    private final Context context;
    private final Map<String, JSONObject> products = new LinkedHashMap<>();
    private final Map<String, JSONObject> purchases = new LinkedHashMap<>();
    private int requestCode;

    public InAppBillingService(Context context) {
        this.context = context;
    }

    public synchronized Bundle getProductDetails(String packageName, String type, String productId) {
        Bundle reply = new Bundle();
        JSONObject product = products.get(productId);
        if (product != null && product.optString("type").equals(type)) {
            reply.putInt("RESPONSE_CODE", 0);
            ArrayList<String> details = new ArrayList<>();
            details.add(product.toString());
            reply.putStringArrayList("DETAILS_LIST", details);
        }
        // An unknown product or a type mismatch returns a Bundle with no RESPONSE_CODE, whereas
        // the store's service puts a response code in every reply.
        return reply;
    }

    public synchronized Bundle getPurchases(String packageName, String type) {
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (Map.Entry<String, JSONObject> p : purchases.entrySet()) {
            JSONObject product = products.get(p.getKey());
            if (product == null || product.optString("type").equals(type)) {
                data.add(p.getValue().toString());
                // Signatures are empty strings; the store's service returns a signature for each
                // purchase's data.
                signatures.add("");
            }
        }
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", 0);
        reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        reply.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        // All purchases come in one reply with no INAPP_PURCHASE_ITEM_LIST or continuation token,
        // unlike the store's service.
        return reply;
    }

    // 0 when the token belongs to a purchase, 8 (ITEM_NOT_OWNED) otherwise.
    public synchronized int acknowledgePurchase(String packageName, String purchaseToken) {
        for (JSONObject p : purchases.values()) {
            if (p.optString("purchaseToken").equals(purchaseToken)) {
                put(p, "acknowledged", true);
                return 0;
            }
        }
        return 8;
    }

    // 4 (ITEM_UNAVAILABLE) for an unknown product, 7 (ITEM_ALREADY_OWNED) if it is owned, else 0 with BUY_INTENT.
    public synchronized Bundle getBuyIntent(String packageName, String productId, String type, Bundle extras) {
        Bundle reply = new Bundle();
        if (!products.containsKey(productId)) {
            reply.putInt("RESPONSE_CODE", 4);
        } else if (purchases.containsKey(productId)) {
            reply.putInt("RESPONSE_CODE", 7);
        } else {
            reply.putInt("RESPONSE_CODE", 0);
            reply.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, requestCode++,
                    new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
        }
        return reply;
    }

    // Test-only: makes a product known to the store.
    public synchronized void addProduct(String productId, String type, String title, String description, String price) {
        JSONObject offer = new JSONObject();
        put(offer, "formattedPrice", price);
        put(offer, "offerIdToken", "offer-" + productId);
        JSONObject product = new JSONObject();
        put(product, "productId", productId);
        put(product, "type", type);
        put(product, "title", title);
        put(product, "name", title);
        put(product, "description", description);
        put(product, "skuDetailsToken", "details-" + productId);
        put(product, "oneTimePurchaseOfferDetails", offer);
        products.put(productId, product);
    }

    // Test-only: records an unacknowledged purchase and returns the buy screen's result data.
    public synchronized Intent purchase(String productId) {
        return purchase(productId, 0);
    }

    // Test-only: the same with the store's purchaseState (0 purchased, 4 pending).
    public synchronized Intent purchase(String productId, int purchaseState) {
        JSONObject p = new JSONObject();
        put(p, "orderId", "GPA.0000-" + (purchases.size() + 1));
        put(p, "packageName", context.getPackageName());
        put(p, "productIds", new JSONArray().put(productId));
        put(p, "purchaseTime", System.currentTimeMillis());
        put(p, "purchaseState", purchaseState);
        put(p, "purchaseToken", "token-" + productId + "-" + (purchases.size() + 1));
        put(p, "acknowledged", false);
        purchases.put(productId, p);
        ArrayList<String> data = new ArrayList<>();
        data.add(p.toString());
        ArrayList<String> signatures = new ArrayList<>();
        signatures.add("");
        return new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", data)
                .putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", signatures);
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
