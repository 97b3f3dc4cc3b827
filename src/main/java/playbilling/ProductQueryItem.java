/*
 * Copies the product id and type from a BillingClientBuilder into one immutable request item.
 */
package playbilling;

import builders.BillingClientBuilder;

// One product of a product-details request.
public final class ProductQueryItem {
    public final String productId;
    public final String productType;

    public ProductQueryItem(BillingClientBuilder b) {
        this.productId = b.productId;
        this.productType = b.productType;
    }
}
