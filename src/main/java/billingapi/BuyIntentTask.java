/*
 * A Callable run against the connected billing service. call requests a buy intent for the stored
 * product id and type under this app's package name, passes a new empty Bundle as extras, and
 * returns the service's reply Bundle.
 */
package billingapi;

import android.os.Bundle;

import java.util.concurrent.Callable;

import playbilling.BillingConnection;

// Asks the store for a buy intent with the product id and type only.
public final class BuyIntentTask implements Callable<Bundle> {
    public final BillingConnection connection;
    public final String productId;
    public final String productType;

    public BuyIntentTask(BillingConnection connection, String productId, String productType, int unusedMode) {
        this.connection = connection;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return connection.service.getBuyIntent(connection.context.getPackageName(), productId, productType, new Bundle());
    }
}
