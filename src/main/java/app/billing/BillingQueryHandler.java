/*
 * Receives the results of billing queries and passes them to a BillingLifecycleObserver. Product
 * details become kind 1 ActionConsumers and purchases become kind 2 ActionConsumers.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.welritor.app.domain.billing.BillingLifecycleObserver;

import java.util.ArrayList;
import java.util.List;

// Handles the results of the product details and purchases queries.
public final class BillingQueryHandler {

    public final BillingLifecycleObserver observer;

    public BillingQueryHandler(final BillingLifecycleObserver observer) {
        this.observer = observer;
    }

    public void onProductDetailsList(
            final playbilling.BillingResponse billingResult,
            final ArrayList<billingapi.ProductInfo> productDetailsList
    ) {
        // Only response code 0 is acted on; any other code drops the list without notice.
        if (billingResult.responseCode == 0) {
            productDetailsList.forEach(new ActionConsumer(1, observer));
        }
    }

    public void onPurchasesQueried(final playbilling.BillingResponse billingResult, final List<Purchase> purchases) {
        if (billingResult.responseCode == 0) {
            if (!purchases.isEmpty()) {
                // The whole list is posted before each purchase is handled, with false passed to
                // handlePurchase.
                observer.productDetails.postValue(purchases);
                purchases.forEach(new ActionConsumer(2, observer));
            } else {
                // An empty result still posts a fresh empty list, so observers get a value every
                // time a query succeeds; the logged size is always 0.
                ArrayList<Purchase> list = new ArrayList<>();
                Log.d("BillingLifecycleObserver", "GGG size: " + list.size());
                observer.productDetails.postValue(list);
            }

        } else {
            // On failure nothing is posted, so observers keep their last value.
            Log.d("BillingLifecycleObserver", "queryPurchasesAsync failed code: " + billingResult.responseCode);
            Log.d("BillingLifecycleObserver", "queryPurchasesAsync failed message: " + billingResult.c);
        }
    }
}
