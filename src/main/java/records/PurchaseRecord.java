package records;

// One product's stored purchase; state 0 not owned, 1 owned (or FREE), 2 pending.
public final class PurchaseRecord {
    public final String productId;
    public final int state;
    public final String orderId;
    public final String purchaseToken;

    public PurchaseRecord(String productId, int state, String orderId, String purchaseToken) {
        this.productId = productId;
        this.state = state;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }
}
