package core;

// Subscription-update options of a purchase flow.
public final class UpdateParams {
    public int prorationMode;
    public Object purchaseToken;
    public Object externalTransactionId;
}
