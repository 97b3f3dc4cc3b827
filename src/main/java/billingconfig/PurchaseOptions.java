package billingconfig;

// The billing connection's settings.
public final class PurchaseOptions {
    public final int kind;

    public PurchaseOptions(int kind) {
        this.kind = kind;
    }
}
