/*
 * Passes a failure reason, operation and result straight to BillingLogs.failure and returns what
 * it builds.
 */
package billingapi;

import com.google.android.gms.internal.play_billing.A0_2;

import playbilling.BillingLogs;
import playbilling.BillingResponse;

public final class StoreLogs {

    public static A0_2 failure(int reason, int op, BillingResponse result) {
        return BillingLogs.failure(reason, op, result);
    }
}
