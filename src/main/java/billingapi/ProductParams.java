package billingapi;

// One product of a purchase flow: its details and offer token.
public final class ProductParams {
    public final ProductInfo a;
    public final String offerToken;

    public ProductParams(A.j_2 b) {
        this.a = (ProductInfo) b.h;
        this.offerToken = (String) b.i;
    }
}
