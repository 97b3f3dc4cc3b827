/*
 * Runs when a billing call times out. It logs a timeout failure under the operation id for its
 * kind, then gives the waiting listener a result. Purchases get SERVICE_TIMEOUT with h_2.e, and
 * product details get SERVICE_TIMEOUT with an empty list. Acknowledgement just calls
 * handlePurchase.
 */
package timeouts;

import app.billing.BillingQueryHandler;
import app.billing.PurchaseAcknowledger;

import com.google.android.gms.internal.play_billing.h_2;

import java.util.ArrayList;

import playbilling.BillingConnection;
import playbilling.BillingLogs;
import playbilling.BillingResponses;

// Answers a service call that took too long: kind 7 purchases, 8 product details, 10 acknowledge.
public final class TimeoutCallback implements Runnable {
    public final BillingConnection connection;
    public final int kind;
    public final Object listener;

    public TimeoutCallback(BillingConnection connection, int kind, Object listener) {
        this.connection = connection;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The log's operation ids: 9 purchases, 7 product details, 3 acknowledge.
        int op = kind == 7 ? 9 : kind == 8 ? 7 : 3;
        // Any kind other than 7 or 8 is logged as operation 3.
        connection.logFailure(BillingLogs.failure(24, op, BillingResponses.SERVICE_TIMEOUT));
        switch (kind) {
            case 7:
                ((BillingQueryHandler) listener).onPurchasesQueried(BillingResponses.SERVICE_TIMEOUT, h_2.e);
                return;
            case 8:
                ((BillingQueryHandler) listener).onProductDetailsList(BillingResponses.SERVICE_TIMEOUT, new ArrayList());
                return;
            // Every kind besides 7 and 8, not only 10, reaches this branch and casts listener to
            // PurchaseAcknowledger.
            default:
                ((PurchaseAcknowledger) listener).handlePurchase();
        }
    }
}
