/*
 * Builds two BillingBroadcastReceivers at construction: the first is bound to the listener and the
 * second to null. register attaches the first one to the stored context for the purchases-updated
 * action.
 */
package broadcast;

import android.content.Context;

import playbilling.BillingBroadcastReceiver;

// Holds the client's purchase-update receivers. The secondary one (alternative billing, off) is never registered.
public final class ReceiverRegistry {
    public final Object context;
    public final Object primaryReceiver;
    public final Object secondaryReceiver;
    public final Object listener;

    public ReceiverRegistry(Context context, Object listener) {
        this.context = context;
        this.listener = listener;
        // Creating the receivers registers nothing; nothing is received until register is called.
        this.primaryReceiver = new BillingBroadcastReceiver(listener);
        this.secondaryReceiver = new BillingBroadcastReceiver(null);
    }

    public void register() {
        ((BillingBroadcastReceiver) primaryReceiver).register((Context) context, "com.android.vending.billing.PURCHASES_UPDATED");
    }
}
