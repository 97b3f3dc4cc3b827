/*
 * Keeps one client's link to the billing service: connection state, bound service, and
 * supported-feature flags. runWithTimeout runs work on a single-thread executor made on first use
 * and can arm a cancelling timer; callbackHandler picks where results go; connectionResult maps
 * the state to a failure; deliverResult posts results to the listener on the main thread.
 */
package playbilling;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import billingconfig.PurchaseOptions;

import broadcast.ReceiverRegistry;

import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.internal.play_billing.A0_2;
import com.google.android.gms.internal.play_billing.o_2;
import com.welritor.app.domain.billing.BillingLifecycleObserver;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

// The client's connection to the store's billing service.
public final class BillingConnection {
    public final Context context;
    public final PurchaseOptions config;
    // 0 idle, 1 connecting, 2 connected, 3 closed.
    public int connectionState;
    public BillingServiceConnection serviceConnection;
    public InAppBillingService service;
    public ExecutorService executor;
    public ReceiverRegistry receiverRegistry;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String libraryVersion = "6.0.1";

    // What the connected service supports; all false until connected.
    public boolean acknowledgeSupported;
    public boolean productDetailsSupported;
    public boolean subscriptionsSupported;
    public boolean extraParamsSupported;
    public boolean multiItemSupported;
    public boolean offerTokenSupported;
    public boolean packageNameSupported;

    public boolean pendingPurchasesEnabled = true;
    public boolean alternativeBillingEnabled = false;

    public BillingConnection(PurchaseOptions config, Context c, BillingLifecycleObserver listener) {
        this.config = config;
        // Keeps the application context, not c itself, so a long-lived connection does not hold an
        // activity.
        this.context = c.getApplicationContext();
        this.receiverRegistry = new ReceiverRegistry(context, listener);
    }

    public boolean isReady() {
        // State 2 alone is not enough: a null service still reads as not ready.
        return connectionState == 2 && service != null;
    }

    public void logEvent(A0_2 entry) {
        Log.d("BillingClient", "event: " + entry);
    }

    public void logFailure(A0_2 entry) {
        Log.w("BillingClient", "failure: " + entry);
    }

    // Runs the task on the client's executor; null if it could not be scheduled. With onTimeout set, a task still
    // running after ms is cancelled and onTimeout runs on h.
    public Future runWithTimeout(Callable task, long ms, final Runnable onTimeout, Handler h) {
        if (executor == null) {
            // Made on first use; with one thread, submitted tasks run one at a time in submit
            // order.
            executor = Executors.newSingleThreadExecutor();
        }
        final Future future;
        try {
            future = executor.submit(task);
        } catch (Exception e) {
            // A rejected submit is logged and null returned, so callers must handle a null future.
            o_2.f("BillingClient", "Async task throws exception!", e);
            return null;
        }
        if (onTimeout != null) {
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A task that already finished or was cancelled is left alone, so onTimeout
                    // runs at most once, and only for a task still pending ms after submit.
                    if (!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        o_2.e("BillingClient", "Async task is taking too long, cancel it!");
                        onTimeout.run();
                    }
                }
            }, ms);
        }
        return future;
    }

    // The handler of the calling thread's looper, else the main one.
    public Handler callbackHandler() {
        Looper looper = Looper.myLooper();
        // A thread without a looper, such as a pool thread, gets the shared main handler; a looper
        // thread gets a new handler on its own looper.
        return looper == null ? handler : new Handler(looper);
    }

    public BillingResponse connectionResult() {
        // Idle (0) or closed (3) gives SERVICE_DISCONNECTED; connecting (1) or connected (2) gives
        // ERROR, e.g. state 1 yields code 6.
        return connectionState == 0 || connectionState == 3 ? BillingResponses.SERVICE_DISCONNECTED : BillingResponses.ERROR;
    }

    // Hands a result to the purchases listener on the main thread.
    public void deliverResult(final BillingResponse result) {
        final BillingLifecycleObserver listener = (BillingLifecycleObserver) receiverRegistry.listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(result, null);
            }
        });
    }
}
