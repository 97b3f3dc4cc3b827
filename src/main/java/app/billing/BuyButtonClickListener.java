/*
 * Handles a click on a purchase button. In mode 0 it checks the billing connection's capabilities
 * against the pending request, builds a parameter Bundle, runs a buy-intent task with a 5000 ms
 * timeout and starts ProxyBillingActivity with the returned PendingIntent. Any other mode only
 * shows a toast. Nested labeled blocks route each failure to the right mix of StoreLogs logging
 * and BillingConnection.deliverResult. The request comes from the observer's ConnectionHelper, and
 * BillingConnection flags decide which checks pass and which request API version is sent.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import billingapi.BuyIntentTask;
import billingapi.ExtraParamsTask;
import billingapi.ProductInfo;
import billingapi.ProductParams;
import playbilling.ConnectionHelper;
import playbilling.BillingConnection;
import billingapi.StoreLogs;
import playbilling.BillingResponse;
import billingapi.StoreResults;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.play_billing.A0_2;
import com.google.android.gms.internal.play_billing.o_2;
import com.welritor.app.domain.billing.BillingLifecycleObserver;

import core.UpdateParams;

import util.Casts;

import views.BillingViews;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class BuyButtonClickListener implements View.OnClickListener{

    /**
     * 0 runs the purchase flow; any other value shows the toast.
     */
    public final int mode;
    public final BillingViews holder;

    public BuyButtonClickListener(BillingViews holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // The observer reached through holder must be a BillingLifecycleObserver, or the
                // cast throws ClassCastException. It supplies the request, the connection and the
                // Activity that starts the purchase screen.
                BillingLifecycleObserver observer = (BillingLifecycleObserver) holder.observer;
                ConnectionHelper question = observer.connectionHelper;
                // With no ConnectionHelper the click is ignored: nothing is logged, delivered or
                // launched.
                if (question != null) {
                    BillingConnection client = observer.billingClient;
                    Activity activity = observer.context;
                    BillingResponse result;
                    // Leaving the launch block skips the shared deliverResult call below. Paths
                    // that break out of it have already delivered their own result, have
                    // succeeded, or have no listener to deliver to.
                    launch: {
                        // A registry and its listener are required before anything else. Without
                        // them the result is missingListener, which is logged with code 12 and
                        // never delivered.
                        if (client.receiverRegistry != null && (BillingLifecycleObserver) client.receiverRegistry.listener != null) {
                            // Breaking out of notify skips the logFailure(logEntry) step, because
                            // those paths have already logged their own entry, but it still
                            // reaches deliverResult.
                            notify: {
                                A0_2 logEntry;
                                // Breaking out of failed goes straight to logging logEntry and
                                // then delivering result; every branch that ends here sets both.
                                failed: {
                                    // An unready connection fails first, with disconnected and log
                                    // code 2, before any request data is read.
                                    if (!client.isReady()) {
                                        result = StoreResults.disconnected;
                                        logEntry = StoreLogs.failure(2, 2, result);
                                    } else {
                                        // The legacy item list is copied so that its size and
                                        // emptiness can drive the multi-item check and the choice
                                        // between the two Bundle layouts below.
                                        ArrayList questions = new ArrayList();
                                        questions.addAll(question.legacyItems);
                                        com.google.android.gms.internal.play_billing.e contents = question.productParamsList;
                                        Iterator legacyItems = questions.iterator();
                                        Casts.cast(legacyItems.hasNext() ? legacyItems.next() : null);
                                        Iterator firstProduct = contents.iterator();
                                        // Only the first ProductParams supplies productId and
                                        // productType for the task. productParamsList needs at
                                        // least one entry here, since productParams.a is read
                                        // right away.
                                        ProductParams productParams = (ProductParams) (firstProduct.hasNext() ? firstProduct.next() : null);
                                        ProductInfo productInfo = productParams.a;
                                        String productId = productInfo.productId;
                                        String productType = productInfo.d;
                                        // Subscription purchases (type "subs") need
                                        // subscriptionsSupported, and other types skip this check.
                                        // A failure here is logged with code 9.
                                        if (!productType.equals("subs") || client.subscriptionsSupported) {
                                            A0_2 rejection;
                                            // Breaking out of rejected logs the rejection entry
                                            // and then jumps past the logEntry step to delivery.
                                            rejected: {
                                                UpdateParams updateParams;
                                                int reason;
                                                // Any extra parameter needs extraParamsSupported, or
                                                // the flow fails with code 18. The extra parameters
                                                // are an account id, a profile id, an external
                                                // transaction id, a non-zero prorationMode,
                                                // extraParamsRequested or offerPersonalized.
                                                // updateParams is assigned only when both ids are
                                                // null, which is the only case in which its fields
                                                // are read in this condition.
                                                if ((question.accountId != null || question.profileId != null
                                                        || (String) (updateParams = question.updateParams).externalTransactionId != null
                                                        || updateParams.prorationMode != 0 || question.extraParamsRequested
                                                        || question.offerPersonalized) && !client.extraParamsSupported) {
                                                    o_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                                                    result = StoreResults.extraParamsUnsupported;
                                                    reason = 18;
                                                } else {
                                                    // Breaking out of launchFailed carries a timeout or
                                                    // exception result, with its reason (4 or 5), to the
                                                    // rejection log and then to delivery.
                                                    launchFailed: {
                                                        int code;
                                                        // More than one legacy item needs
                                                        // multiItemSupported; otherwise code 19 is logged
                                                        // through the failed block.
                                                        if (questions.size() > 1 && !client.multiItemSupported) {
                                                            o_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                                                            result = StoreResults.multiItemUnsupported;
                                                            code = 19;
                                                        } else {
                                                            // Product-parameter purchases need
                                                            // productDetailsSupported, and an empty parameter
                                                            // list skips this check. Failing it leads to code 20
                                                            // below.
                                                            if (contents.isEmpty() || client.productDetailsSupported) {
                                                                Future future;
                                                                int errorReason;
                                                                // With extra-parameter support the request carries a
                                                                // full Bundle through ExtraParamsTask. Without it,
                                                                // BuyIntentTask sends only productId and
                                                                // productType. errorReason records which task ran,
                                                                // for the failure log.
                                                                if (client.extraParamsSupported) {
                                                                    boolean skuType = client.pendingPurchasesEnabled;
                                                                    // getClass() throws NullPointerException if config
                                                                    // is null, so the launch cannot go on without it.
                                                                    client.config.getClass();
                                                                    client.config.getClass();
                                                                    boolean alternativeBilling = client.alternativeBillingEnabled;
                                                                    String libraryVersion = client.libraryVersion;
                                                                    Bundle skuId = new Bundle();
                                                                    // The library version is always sent; every other
                                                                    // entry is added only when it has a value.
                                                                    skuId.putString("playBillingLibraryVersion", libraryVersion);
                                                                    int prorationMode = question.updateParams.prorationMode;
                                                                    // A prorationMode of 0 means none, and it is left
                                                                    // out of the Bundle.
                                                                    if (prorationMode != 0) {
                                                                        skuId.putInt("prorationMode", prorationMode);
                                                                    }

                                                                    // TextUtils.isEmpty treats null and "" alike, so
                                                                    // neither one adds the key.
                                                                    if (!TextUtils.isEmpty(question.accountId)) {
                                                                        skuId.putString("accountId", question.accountId);
                                                                    }

                                                                    if (!TextUtils.isEmpty(question.profileId)) {
                                                                        skuId.putString("obfuscatedProfileId", question.profileId);
                                                                    }

                                                                    if (question.offerPersonalized) {
                                                                        skuId.putBoolean("isOfferPersonalizedByDeveloper", true);
                                                                    }

                                                                    if (!TextUtils.isEmpty((CharSequence) null)) {
                                                                        skuId.putStringArrayList("skusToReplace", new ArrayList(Arrays.asList((Object) null)));
                                                                    }

                                                                    if (!TextUtils.isEmpty((String) question.updateParams.purchaseToken)) {
                                                                        skuId.putString("oldSkuPurchaseToken", (String) question.updateParams.purchaseToken);
                                                                    }

                                                                    if (!TextUtils.isEmpty((CharSequence) null)) {
                                                                        skuId.putString("oldSkuPurchaseId", null);
                                                                    }

                                                                    if (!TextUtils.isEmpty((String) question.updateParams.externalTransactionId)) {
                                                                        skuId.putString("originalExternalTransactionId", (String) question.updateParams.externalTransactionId);
                                                                    }

                                                                    if (!TextUtils.isEmpty((CharSequence) null)) {
                                                                        skuId.putString("paymentsPurchaseParams", null);
                                                                    }

                                                                    // The pending-purchase and alternative-billing flags
                                                                    // are sent only when enabled, and then always as
                                                                    // true.
                                                                    if (skuType) {
                                                                        skuId.putBoolean("enablePendingPurchases", true);
                                                                    }

                                                                    if (alternativeBilling) {
                                                                        skuId.putBoolean("enableAlternativeBilling", true);
                                                                    }

                                                                    if (!questions.isEmpty()) {
                                                                        ArrayList skuDetailsTokens = new ArrayList();
                                                                        new ArrayList();
                                                                        new ArrayList();
                                                                        new ArrayList();
                                                                        new ArrayList();
                                                                        Iterator skuOfferIds = questions.iterator();
                                                                        if (skuOfferIds.hasNext()) {
                                                                            Casts.cast(skuOfferIds.next());
                                                                            throw null;
                                                                        }

                                                                        if (!skuDetailsTokens.isEmpty()) {
                                                                            skuId.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                                        }

                                                                        if (questions.size() > 1) {
                                                                            ArrayList additionalSkus = new ArrayList(questions.size() - 1);
                                                                            ArrayList additionalSkuTypes = new ArrayList(questions.size() - 1);
                                                                            int size = questions.size();
                                                                            if (1 < size) {
                                                                                Casts.cast(questions.get(1));
                                                                                throw null;
                                                                            }

                                                                            skuId.putStringArrayList("additionalSkus", additionalSkus);
                                                                            skuId.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                                        }
                                                                    } else {
                                                                        // In the product-parameter layout every product
                                                                        // contributes its offer token. The first product is
                                                                        // the main item, and the rest go into the additional
                                                                        // lists.
                                                                        ArrayList additionalSkus = new ArrayList(contents.size() - 1);
                                                                        ArrayList skuOfferIds = new ArrayList(contents.size() - 1);
                                                                        ArrayList skuDetailsTokens = new ArrayList();
                                                                        ArrayList skuOfferIdTokenList = new ArrayList();
                                                                        ArrayList skuSerializedDocIdList = new ArrayList();

                                                                        // Example: for products P0, P1 and P2 the
                                                                        // offer-token list gets three entries,
                                                                        // additionalSkus gets the ids of P1 and P2, and the
                                                                        // list named skuOfferIds gets their types for
                                                                        // additionalSkuTypes. Empty details tokens and
                                                                        // serialized doc ids are skipped, so those lists can
                                                                        // be shorter than the product count.
                                                                        for(int i = 0; i < contents.size(); ++i) {
                                                                            ProductParams item = (ProductParams) contents.get(i);
                                                                            ProductInfo info = item.a;
                                                                            if (!info.detailsToken.isEmpty()) {
                                                                                skuDetailsTokens.add(info.detailsToken);
                                                                            }

                                                                            // Offer tokens are added without an emptiness check,
                                                                            // which keeps this list aligned one-to-one with the
                                                                            // products.
                                                                            skuOfferIdTokenList.add(item.offerToken);
                                                                            if (!TextUtils.isEmpty(info.serializedDocId)) {
                                                                                skuSerializedDocIdList.add(info.serializedDocId);
                                                                            }

                                                                            if (i > 0) {
                                                                                additionalSkus.add(((ProductParams) contents.get(i)).a.productId);
                                                                                skuOfferIds.add(((ProductParams) contents.get(i)).a.d);
                                                                            }
                                                                        }

                                                                        // This key is always written in the
                                                                        // product-parameter layout, so the offer-token check
                                                                        // below applies to every such purchase.
                                                                        skuId.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", skuOfferIdTokenList);
                                                                        if (!skuDetailsTokens.isEmpty()) {
                                                                            skuId.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                                        }

                                                                        if (!skuSerializedDocIdList.isEmpty()) {
                                                                            skuId.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", skuSerializedDocIdList);
                                                                        }

                                                                        // With a single product both additional lists stay
                                                                        // empty, and neither key is written.
                                                                        if (!additionalSkus.isEmpty()) {
                                                                            skuId.putStringArrayList("additionalSkus", additionalSkus);
                                                                            skuId.putStringArrayList("additionalSkuTypes", skuOfferIds);
                                                                        }
                                                                    }

                                                                    // An offer-token list needs offerTokenSupported.
                                                                    // Without it the flow fails with code 21 and leaves
                                                                    // through rejected, so no task runs.
                                                                    if (skuId.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.offerTokenSupported) {
                                                                        result = StoreResults.offerTokenUnsupported;
                                                                        rejection = StoreLogs.failure(21, 2, result);
                                                                        break rejected;
                                                                    }

                                                                    boolean hasPackageName;
                                                                    // A non-empty packageName on the first product is
                                                                    // forwarded and recorded in hasPackageName, which
                                                                    // can select API version 15.
                                                                    if (!TextUtils.isEmpty(productParams.a.b.optString("packageName"))) {
                                                                        skuId.putString("skuPackageName", productParams.a.b.optString("packageName"));
                                                                        hasPackageName = true;
                                                                    } else {
                                                                        hasPackageName = false;
                                                                    }

                                                                    if (!TextUtils.isEmpty((CharSequence) null)) {
                                                                        skuId.putString("accountName", null);
                                                                    }

                                                                    // A null Activity intent is only logged; the
                                                                    // purchase still goes ahead without proxy data.
                                                                    Intent actV = activity.getIntent();
                                                                    if (actV == null) {
                                                                        o_2.e("BillingClient", "Activity's intent is null.");
                                                                    } else if (!TextUtils.isEmpty(actV.getStringExtra("PROXY_PACKAGE"))) {
                                                                        String proxyPackage = actV.getStringExtra("PROXY_PACKAGE");
                                                                        skuId.putString("proxyPackage", proxyPackage);

                                                                        try {
                                                                            skuId.putString("proxyPackageVersion", client.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                                                        } catch (PackageManager.NameNotFoundException e) {
                                                                            skuId.putString("proxyPackageVersion", "package not found");
                                                                        }
                                                                    }

                                                                    int apiVersion;
                                                                    // The request API version is the first match in this
                                                                    // order: 17 for product-detail purchases, 15 when a
                                                                    // package name was sent and is supported, 9 with
                                                                    // pending purchases, and 6 otherwise. Example:
                                                                    // productDetailsSupported with one product gives 17,
                                                                    // whatever the other flags are.
                                                                    if (client.productDetailsSupported && !contents.isEmpty()) {
                                                                        apiVersion = 17;
                                                                    } else if (client.packageNameSupported && hasPackageName) {
                                                                        apiVersion = 15;
                                                                    } else if (client.pendingPurchasesEnabled) {
                                                                        apiVersion = 9;
                                                                    } else {
                                                                        apiVersion = 6;
                                                                    }

                                                                    // The task runs through runWithTimeout on
                                                                    // client.handler with a 5000 ms limit. errorReason
                                                                    // 78 marks this task in later failure logs.
                                                                    future = client.runWithTimeout(new ExtraParamsTask(client, apiVersion, productId, productType, question, skuId), 5000L, null, client.handler);
                                                                    errorReason = 78;
                                                                } else {
                                                                    // This is the fallback task, carrying only the id
                                                                    // and the type; errorReason 80 marks it in failure
                                                                    // logs.
                                                                    future = client.runWithTimeout(new BuyIntentTask(client, productId, productType, 2), 5000L, null, client.handler);
                                                                    errorReason = 80;
                                                                }

                                                                try {
                                                                    // A null future is reported as disconnected with
                                                                    // code 25. This branch logs and delivers on its own,
                                                                    // then leaves launch so that the shared delivery
                                                                    // does not repeat it.
                                                                    if (future == null) {
                                                                        result = StoreResults.disconnected;
                                                                        client.logFailure(StoreLogs.failure(25, 2, result));
                                                                        client.deliverResult(result);
                                                                        break launch;
                                                                    }

                                                                    // Blocks the UI thread, where onClick runs, for up
                                                                    // to 5000 ms. A timeout or cancellation lands in the
                                                                    // first catch, and any other exception, including a
                                                                    // failed task, lands in the second.
                                                                    Bundle BILL_OBJ = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                                    int SINGLE_ITEM = o_2.a("BillingClient", BILL_OBJ);
                                                                    String ONLY_LINE = o_2.c("BillingClient", BILL_OBJ);
                                                                    // A non-zero SINGLE_ITEM is turned into a result
                                                                    // with ONLY_LINE through StoreResults.of. The log
                                                                    // code is 23 when a Bundle came back, and the task's
                                                                    // errorReason (78 or 80) when it is null. Like the
                                                                    // null-future path, this branch logs and delivers on
                                                                    // its own before leaving launch.
                                                                    if (SINGLE_ITEM != 0) {
                                                                        o_2.e("BillingClient", "Unable to buy item, Error response code: " + SINGLE_ITEM);
                                                                        BillingResponse errorResult = StoreResults.of(ONLY_LINE, SINGLE_ITEM);
                                                                        client.logFailure(StoreLogs.failure(BILL_OBJ != null ? 23 : errorReason, 2, errorResult));
                                                                        client.deliverResult(errorResult);
                                                                        result = errorResult;
                                                                        break launch;
                                                                    }

                                                                    // On success, the BUY_INTENT PendingIntent from the
                                                                    // Bundle is handed to ProxyBillingActivity, which is
                                                                    // started from the observer's Activity.
                                                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                                                    intent.putExtra("BUY_INTENT", (PendingIntent) BILL_OBJ.getParcelable("BUY_INTENT"));
                                                                    activity.startActivity(intent);
                                                                } catch (TimeoutException | CancellationException e) {
                                                                    o_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                                                    result = StoreResults.timeout;
                                                                    reason = 4;
                                                                    break launchFailed;
                                                                } catch (Exception e) {
                                                                    o_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                                                    result = StoreResults.disconnected;
                                                                    reason = 5;
                                                                    break launchFailed;
                                                                }

                                                                // Success leaves launch directly, so no failure is
                                                                // logged and deliverResult is not called here; only
                                                                // the debug line below records it.
                                                                result = StoreResults.ok;
                                                                break launch;
                                                            }

                                                            o_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                                            result = StoreResults.productDetailsUnsupported;
                                                            code = 20;
                                                        }

                                                        // Reached only by the multi-item (19) and
                                                        // product-details (20) failures.
                                                        logEntry = StoreLogs.failure(code, 2, result);
                                                        break failed;
                                                    }
                                                }

                                                // Shared by the extra-params failure (18) and the
                                                // timeout and exception failures (4 and 5).
                                                rejection = StoreLogs.failure(reason, 2, result);
                                            }

                                            // Logs the rejection and skips logEntry, so each
                                            // failure is logged once before delivery.
                                            client.logFailure(rejection);
                                            break notify;
                                        }

                                        o_2.e("BillingClient", "Current client doesn't support subscriptions.");
                                        result = StoreResults.subscriptionsUnsupported;
                                        logEntry = StoreLogs.failure(9, 2, result);
                                    }
                                }

                                // Logs the entry for the not-ready (2), subscription (9),
                                // multi-item (19) and product-details (20) failures.
                                client.logFailure(logEntry);
                            }

                            // Every path that reaches this point has a listener, and it delivers
                            // result exactly once.
                            client.deliverResult(result);
                        } else {
                            result = StoreResults.missingListener;
                            client.logFailure(StoreLogs.failure(12, 2, result));
                        }
                    }

                    // result is set on every path out of launch, and only a response code of 0,
                    // from the success path, is logged here.
                    if (result.responseCode == 0) {
                        Log.d("BillingLifecycleObserver", "launchBillingFlow: Launch the billing flow OK");
                    }
                }
                return;
            }
            // Any mode other than 0 only shows a short toast, using holder.context, which must be
            // a Context.
            default:
                Context context = (Context) holder.context;
                Toast.makeText(context, 2131820764, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
