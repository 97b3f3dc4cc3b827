package billingapi;

import org.json.JSONException;
import org.json.JSONObject;

// A product's details as the store's JSON gives them.
public final class ProductInfo {
    public final JSONObject b;
    public final String productId;
    // The product type ("inapp" or "subs").
    public final String d;
    public final String title;
    public final String description;
    public final String detailsToken;
    public final String serializedDocId;
    // The subscription offers; null for a one-time product.
    public final Object j;
    private final Offer offer;

    public ProductInfo(String json) throws JSONException {
        b = new JSONObject(json);
        productId = b.optString("productId");
        d = b.optString("type");
        title = b.optString("title");
        description = b.optString("description");
        detailsToken = b.optString("skuDetailsToken");
        serializedDocId = b.optString("serializedDocid");
        j = b.optJSONArray("subscriptionOfferDetails");
        JSONObject o = b.optJSONObject("oneTimePurchaseOfferDetails");
        offer = o == null ? null : new Offer(o.optString("offerIdToken", null), o.optString("formattedPrice"));
    }

    // The one-time purchase offer, or null.
    public Offer offerDetails() {
        return offer;
    }

    public static final class Offer {
        // The offer token.
        public final String b;
        public final String price;

        public Offer(String offerToken, String price) {
            this.b = offerToken;
            this.price = price;
        }
    }
}
