package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.welritor.app.domain.billing.BillingLifecycleObserver;

import session.BillingSession;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * kind picks the action and the types of target and arg. 0 and 2 call handlePurchase with true and
 * with false. 1 builds flow parameters for one product. Any other value passes each entry of the
 * purchase's a() to ProductPurchaseConsumer.
 */
public final class ActionConsumer implements Consumer<Object> {

    public final int kind;
    public final Object target;

    public ActionConsumer(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(final Object arg) {
        if (kind == 0) {
            Purchase purchase = (Purchase) arg;
            ((BillingLifecycleObserver) target).handlePurchase(purchase, true);

        } else if (kind == 1) {
            // Builds the billing flow parameters for the given product
            p0.f productDetails = (p0.f) arg;
            BillingLifecycleObserver observer = (BillingLifecycleObserver) target;

            A.j_2 flowParamsBuilder = new A.j_2(27, false);
            flowParamsBuilder.h = productDetails;

            // i stays null when a() or its b is null; this fails below only if j is set.
            if (productDetails.a() != null && productDetails.a().b != null) {
                flowParamsBuilder.i = productDetails.a().b;
            }

            p0.f checkedDetails = (p0.f) flowParamsBuilder.h;
            if (checkedDetails == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            // A non-null j requires i, which the message calls offerToken.
            if (checkedDetails.j != null && (String) flowParamsBuilder.i == null) {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
            }

            p0.b productDetailsParams = new p0.b(flowParamsBuilder);
            int ignoredFlag = G1.g_2.b;
            G1.k_2 singleParamsList = new G1.k_2(productDetailsParams);

            ArrayList paramsList = new ArrayList(singleParamsList);
            boolean hasParams = !paramsList.isEmpty();
            if (!hasParams) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }

            p0.b firstParams = (p0.b) paramsList.get(0);
            // Every later entry must share the first entry's d unless its own d is
            // "play_pass_subs". Index 0 is the reference and is skipped.
            for(int i = 0; i < paramsList.size(); ++i) {
                p0.b nn = (p0.b) paramsList.get(i);
                if (nn == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }

                if (i != 0) {
                    p0.f ff = nn.a;
                    if (!ff.d.equals(firstParams.a.d)) {
                        if (!nn.a.d.equals("play_pass_subs")) {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                }
            }

            String packageName = firstParams.a.b.optString("packageName");

            // Package names must match the first entry unless the first or the compared entry has
            // d "play_pass_subs".
            for (Object item : paramsList) {
                p0.b nextParams = (p0.b) item;
                if (!firstParams.a.d.equals("play_pass_subs")) {
                    if (!nextParams.a.d.equals("play_pass_subs")) {
                        String nextPackageName = nextParams.a.b.optString("packageName");
                        if (!packageName.equals(nextPackageName)) {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }
                }
            }

            p0.c_2 ppc = new p0.c_2();
            // a is true only when the first entry's packageName is non-empty.
            ppc.a = hasParams && !((p0.b) paramsList.get(0)).a.b.optString("packageName").isEmpty();
            ppc.b = null;
            ppc.c = null;

            boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
            boolean hasExternalTransaction = !TextUtils.isEmpty(null);
            if (hasOldPurchase && hasExternalTransaction) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            } else {
                A.d_2 py = new A.d_2();
                py.b_2 = null;
                py.a = 0;
                py.c_3 = null;
                ppc.d = py;
                ppc.f = new ArrayList();
                ppc.g = false;
                ppc.e = com.google.android.gms.internal.play_billing.e.l(paramsList);
                // The built parameters are stored on the observer before lifecycleOwner.h is
                // called with the same product.
                observer.connectionHelper = ppc;
                observer.lifecycleOwner.h(productDetails);
            }

        } else if (kind == 2) {
            Purchase purchase = (Purchase) arg;
            ((BillingLifecycleObserver) target).handlePurchase(purchase, false);

        } else {
            Purchase purchase = (Purchase) arg;
            BillingSession session = (BillingSession) target;
            purchase.a().forEach(new ProductPurchaseConsumer(session, purchase));
        }
    }
}
