package playbilling;

// A billing result: the response code and the store's message.
public final class BillingResponse {
    public final int responseCode;
    public final String c;

    public BillingResponse(int responseCode, String message) {
        this.responseCode = responseCode;
        this.c = message;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + c;
    }
}
