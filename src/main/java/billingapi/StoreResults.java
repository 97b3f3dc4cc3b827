/*
 * Result constants for the purchase launch. Four of them reuse BillingResponses values, five are
 * built here with a code and a message, and of builds a response on demand.
 */
package billingapi;

import playbilling.BillingResponse;
import playbilling.BillingResponses;

// The results the buy button's launch can report.
public final class StoreResults {
    public static final BillingResponse disconnected = BillingResponses.SERVICE_DISCONNECTED;
    public static final BillingResponse ok = BillingResponses.OK;
    public static final BillingResponse timeout = BillingResponses.SERVICE_TIMEOUT;
    public static final BillingResponse productDetailsUnsupported = BillingResponses.PRODUCT_DETAILS_NOT_SUPPORTED;
    /**
     * The four unsupported-feature results share code -2, so callers can tell them apart only by
     * the message.
     */
    public static final BillingResponse extraParamsUnsupported = new BillingResponse(-2, "Extra params are not supported.");
    public static final BillingResponse multiItemUnsupported = new BillingResponse(-2, "Multi-item purchases are not supported.");
    public static final BillingResponse subscriptionsUnsupported = new BillingResponse(-2, "Subscriptions are not supported.");
    public static final BillingResponse offerTokenUnsupported = new BillingResponse(-2, "Offer tokens are not supported.");
    /**
     * This result uses code 5 with its own message, separate from the -2 group.
     */
    public static final BillingResponse missingListener = new BillingResponse(5, "No purchases-updated listener is set.");

    /**
     * Takes the message first and the code second, the reverse of the BillingResponse
     * constructor's order.
     */
    public static BillingResponse of(String message, int code) {
        return new BillingResponse(code, message);
    }
}
