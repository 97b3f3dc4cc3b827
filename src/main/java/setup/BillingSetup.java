package setup;

import androidx.lifecycle.A_2;

import callbacks.ResultCallback;

import store.ProductDetailsStore;

// Observes the purchase state and passes it to the callback set later.
public final class BillingSetup implements A_2 {
    public ResultCallback callback;

    public BillingSetup(ProductDetailsStore store) {
        store.e(this);
    }

    @Override
    public void a(Object state) {
        callback.a(state);
    }
}
