/*
 * Handles the binding callbacks for the billing service. On connect it stores the binder in the
 * shared BillingConnection, sets its seven feature flags to true and connectionState to 2,
 * registers the receivers, and then reports OK to the listener. On disconnect it only sets
 * connectionState back to 0. Once the disconnected flag is set, a later connect callback is
 * ignored. Reads of listener happen under lock.
 */
package playbilling;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.internal.play_billing.o_2;
import com.welritor.app.domain.billing.BillingLifecycleObserver;

// Receives the billing service's binder and finishes the client's setup.
public final class BillingServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public final BillingConnection connection;
    public BillingLifecycleObserver listener;
    public boolean disconnected;

    public BillingServiceConnection(BillingConnection connection, BillingLifecycleObserver listener) {
        this.connection = connection;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (disconnected) {
            return;
        }
        o_2.d("BillingClient", "Billing service connected.");
        // A binder that is not an InAppBillingService leaves the connection at the same state 0
        // that onServiceDisconnected sets, and the listener is never called.
        if (!(binder instanceof InAppBillingService)) {
            connection.connectionState = 0;
            return;
        }
        BillingConnection c = connection;
        c.service = (InAppBillingService) binder;
        c.acknowledgeSupported = true;
        c.productDetailsSupported = true;
        c.subscriptionsSupported = true;
        c.extraParamsSupported = true;
        c.multiItemSupported = true;
        c.offerTokenSupported = true;
        c.packageNameSupported = true;
        // State 2 is set before the receivers are registered and before the listener hears OK, so
        // code that reacts to the result sees a ready connection.
        c.connectionState = 2;
        c.receiverRegistry.register();
        synchronized (lock) {
            if (listener != null) {
                listener.onBillingSetupFinished(BillingResponses.OK);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        o_2.e("BillingClient", "Billing service disconnected.");
        connection.connectionState = 0;
    }
}
