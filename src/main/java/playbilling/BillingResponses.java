/*
 * Fixed responses the client reports without asking the service, each a code with a message.
 */
package playbilling;

// The billing results the client reports itself.
public final class BillingResponses {
    /**
     * OK carries an empty message.
     */
    public static final BillingResponse OK = new BillingResponse(0, "");
    public static final BillingResponse SERVICE_DISCONNECTED = new BillingResponse(-1, "Service connection is disconnected.");
    public static final BillingResponse BILLING_UNAVAILABLE = new BillingResponse(3, "Billing service unavailable on device.");
    public static final BillingResponse CONNECTION_IN_PROGRESS = new BillingResponse(5, "Client is already in the process of connecting to the billing service.");
    /**
     * Code 5 is shared with CONNECTION_IN_PROGRESS and INVALID_PRODUCT_TYPE, so checking the code
     * alone cannot tell these three apart.
     */
    public static final BillingResponse INVALID_PURCHASE_TOKEN = new BillingResponse(5, "Invalid purchase token.");
    public static final BillingResponse INVALID_PRODUCT_TYPE = new BillingResponse(5, "Invalid product type.");
    public static final BillingResponse ACKNOWLEDGE_NOT_SUPPORTED = new BillingResponse(-2, "Acknowledge is not supported.");
    /**
     * Code -2 is shared with ACKNOWLEDGE_NOT_SUPPORTED; only the message differs.
     */
    public static final BillingResponse PRODUCT_DETAILS_NOT_SUPPORTED = new BillingResponse(-2, "Product details are not supported.");
    public static final BillingResponse SERVICE_TIMEOUT = new BillingResponse(-3, "Timeout communicating with service.");
    /**
     * ERROR is also what connectionResult gives while connecting or connected.
     */
    public static final BillingResponse ERROR = new BillingResponse(6, "An internal error occurred.");
}
