package setup;

import androidx.lifecycle.Observer;

import callbacks.ResultCallback;

import store.ProductDetailsStore;

// Observes the purchase state and passes it to the callback set later.
public final class BillingSetup implements Observer {
    public ResultCallback callback;

    public BillingSetup(ProductDetailsStore store) {
        store.observeForever(this);
    }

    @Override
    public void onChanged(Object state) {
        callback.onChanged(state);
    }
}
