package requests;

// An acknowledge request for one purchase.
public final class AcknowledgeRequest {
    public String purchaseToken;
}
