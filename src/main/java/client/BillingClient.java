package client;

import storage.BaseDatabase;

// The open purchase database of one product.
public final class BillingClient {
    public final BaseDatabase connection;

    public BillingClient(BaseDatabase connection) {
        this.connection = connection;
    }
}
