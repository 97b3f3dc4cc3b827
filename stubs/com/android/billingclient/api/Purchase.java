// Stand-in for Play Billing's Purchase: one purchase as the store's JSON reports it.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    public final JSONObject c;
    public final String signature;

    public Purchase(String json, String signature) throws JSONException {
        this.c = new JSONObject(json);
        this.signature = signature;
    }

    // The purchased product ids.
    public List a() {
        ArrayList ids = new ArrayList();
        JSONArray arr = c.optJSONArray("productIds");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                ids.add(arr.optString(i));
            }
        }
        return ids;
    }

    // The store's purchaseState 0 is PURCHASED (1) and 4 is PENDING (2); anything else is UNSPECIFIED (0).
    public int b() {
        int s = c.optInt("purchaseState", -1);
        if (s == 0) {
            return 1;
        }
        if (s == 4) {
            return 2;
        }
        return 0;
    }

    public String c() {
        return c.optString("purchaseToken");
    }
}
