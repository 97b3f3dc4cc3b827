package playbilling;

import com.google.android.gms.internal.play_billing.A0_2;

// Builds the client's log entries.
public final class BillingLogs {

    // A failed operation: why (reason), which operation (op) and its result.
    public static A0_2 failure(int reason, int op, BillingResponse result) {
        return new A0_2(reason, op, result.responseCode, result.c);
    }

    // A plain event of the given kind.
    public static A0_2 event(int op) {
        return new A0_2(0, op, 0, "");
    }
}
