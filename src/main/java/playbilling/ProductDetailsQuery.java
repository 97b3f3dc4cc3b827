package playbilling;

// A product-details request: the products to look up.
public final class ProductDetailsQuery {
    public com.google.android.gms.internal.play_billing.e productList;
}
