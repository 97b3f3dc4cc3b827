/*
 * Dispatches one consumed value on the kind code fixed at construction. Kinds 0 and 2 pass a
 * Purchase to the observer's handlePurchase with true or false. Kind 1 turns product details into
 * billing flow parameters, stores them on the observer and posts the details. Any other kind walks
 * the purchase's a() items with a PurchaseAcknowledgeConsumer bound to a BillingSession.
 * BillingQueryHandler creates the kind 1 and kind 2 instances.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.welritor.app.domain.billing.BillingLifecycleObserver;

import session.BillingSession;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ActionConsumer implements Consumer<Object> {

    /**
     * Selects the branch in accept. It also fixes the type that target must have:
     * BillingLifecycleObserver for kinds 0 to 2 and BillingSession for any other value, or the
     * cast in accept throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActionConsumer(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(final Object arg) {
        // Kinds 0 and 2 differ only in the boolean passed to handlePurchase: true here and false
        // for kind 2.
        if (kind == 0) {
            Purchase purchase = (Purchase) arg;
            ((BillingLifecycleObserver) target).handlePurchase(purchase, true);

        } else if (kind == 1) {
            // Builds the billing flow parameters for the given product
            billingapi.ProductInfo productDetails = (billingapi.ProductInfo) arg;
            BillingLifecycleObserver observer = (BillingLifecycleObserver) target;

            A.j_2 flowParamsBuilder = new A.j_2(27, false);
            // The checks below read h and i back from the builder, so both must be set before
            // them.
            flowParamsBuilder.h = productDetails;

            // The offer's b is copied only when the offer and its b are non-null, so i otherwise
            // keeps the value the constructor gave it.
            if (productDetails.offerDetails() != null && productDetails.offerDetails().b != null) {
                flowParamsBuilder.i = productDetails.offerDetails().b;
            }

            billingapi.ProductInfo checkedDetails = (billingapi.ProductInfo) flowParamsBuilder.h;
            if (checkedDetails == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            // When the details' j is non-null, a null i throws; when j is null, i may stay null.
            if (checkedDetails.j != null && (String) flowParamsBuilder.i == null) {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
            }

            billingapi.ProductParams productDetailsParams = new billingapi.ProductParams(flowParamsBuilder);
            int ignoredFlag = immutable.ListDefaults.defaultCapacity;
            immutable.SingleItemList singleParamsList = new immutable.SingleItemList(productDetailsParams);

            // An empty list throws, so every step below can read element 0.
            ArrayList paramsList = new ArrayList(singleParamsList);
            boolean hasParams = !paramsList.isEmpty();
            if (!hasParams) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }

            billingapi.ProductParams firstParams = (billingapi.ProductParams) paramsList.get(0);
            // Each element must be non-null, and each one after the first must share the first's d
            // unless its own d is "play_pass_subs". For example, first "subs" and second "inapp"
            // throws, while a second "play_pass_subs" passes.
            for(int i = 0; i < paramsList.size(); ++i) {
                billingapi.ProductParams nn = (billingapi.ProductParams) paramsList.get(i);
                if (nn == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }

                if (i != 0) {
                    billingapi.ProductInfo ff = nn.a;
                    if (!ff.d.equals(firstParams.a.d)) {
                        if (!nn.a.d.equals("play_pass_subs")) {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                }
            }

            String packageName = firstParams.a.b.optString("packageName");

            // The package check is skipped when either the first or the current product is
            // "play_pass_subs". optString returns "" for a missing key, so two products that both
            // lack a name count as matching.
            for (Object item : paramsList) {
                billingapi.ProductParams nextParams = (billingapi.ProductParams) item;
                if (!firstParams.a.d.equals("play_pass_subs")) {
                    if (!nextParams.a.d.equals("play_pass_subs")) {
                        String nextPackageName = nextParams.a.b.optString("packageName");
                        if (!packageName.equals(nextPackageName)) {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }
                }
            }

            playbilling.ConnectionHelper ppc = new playbilling.ConnectionHelper();
            // hasParams is always true here because an empty list has already thrown, so the flag
            // depends only on whether the first product has a non-empty packageName.
            ppc.extraParamsRequested = hasParams && !((billingapi.ProductParams) paramsList.get(0)).a.b.optString("packageName").isEmpty();
            ppc.accountId = null;
            ppc.profileId = null;

            // Both inputs are null literals, so both flags are false and the else branch always
            // runs.
            boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
            boolean hasExternalTransaction = !TextUtils.isEmpty(null);
            if (hasOldPurchase && hasExternalTransaction) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            } else {
                core.UpdateParams py = new core.UpdateParams();
                py.purchaseToken = null;
                py.prorationMode = 0;
                py.externalTransactionId = null;
                ppc.updateParams = py;
                ppc.legacyItems = new ArrayList();
                ppc.offerPersonalized = false;
                ppc.productParamsList = com.google.android.gms.internal.play_billing.e.l(paramsList);
                // The helper is stored before postValue, so anything that reads it after the post
                // sees the new parameters.
                observer.connectionHelper = ppc;
                observer.lifecycleOwner.postValue(productDetails);
            }

        } else if (kind == 2) {
            Purchase purchase = (Purchase) arg;
            ((BillingLifecycleObserver) target).handlePurchase(purchase, false);

        } else {
            Purchase purchase = (Purchase) arg;
            BillingSession session = (BillingSession) target;
            // Each item from purchase.a() goes to its own PurchaseAcknowledgeConsumer, which gets
            // the session and the same purchase.
            purchase.a().forEach(new PurchaseAcknowledgeConsumer(session, purchase));
        }
    }
}
