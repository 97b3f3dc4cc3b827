/*
 * A Callable that asks the connected billing service for a buy intent with the app's package name,
 * the product id, the product type and the Bundle given at construction, and returns the service's
 * reply. It differs from BuyIntentTask only in that the caller supplies that Bundle.
 */
package billingapi;

import android.os.Bundle;

import java.util.concurrent.Callable;

import playbilling.BillingConnection;
import playbilling.ConnectionHelper;

// Asks the store for a buy intent, sending the purchase options in extras.
public final class ExtraParamsTask implements Callable<Bundle> {
    public final BillingConnection connection;
    public final int apiVersion;
    public final String productId;
    public final String productType;
    public final ConnectionHelper params;
    public final Bundle extras;

    public ExtraParamsTask(BillingConnection connection, int apiVersion, String productId, String productType,
                           ConnectionHelper params, Bundle extras) {
        this.connection = connection;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.params = params;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        // The extras Bundle is sent as the same object stored at construction, so changes made to
        // it before call runs are included.
        return connection.service.getBuyIntent(connection.context.getPackageName(), productId, productType, extras);
    }
}
