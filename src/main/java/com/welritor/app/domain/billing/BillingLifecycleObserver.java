/*
 * Ties a Play Billing connection to a lifecycle owner and checks purchases and details of the
 * single in-app product named by productId. onCreate builds the BillingConnection and tries to
 * bind the Play Store billing service. A setup result with code 0 in onBillingSetupFinished, and
 * every onResume, run queryPurchases and queryProductDetails, whose answers go to a
 * BillingQueryHandler holding this observer. onPurchasesUpdated passes each purchase of a
 * successful update to handlePurchase, which acknowledges unacknowledged purchased items through
 * PurchaseAcknowledger. onDestroy tears the connection down and marks it closed, so onCreate must
 * run before any other callback that touches billingClient.
 */
package com.welritor.app.domain.billing;

import activity.HostActivity;

import app.billing.BillingQueryHandler;
import app.billing.PurchaseAcknowledger;
import app.billing.SharedInstanceHolder;
import app.billing.SingleLiveEvent;

import billingconfig.PurchaseOptions;

import broadcast.ReceiverRegistry;

import builders.BillingClientBuilder;

import immutable.ListDefaults;
import immutable.SingleItemIterator;
import immutable.SingleItemList;

import playbilling.BillingBroadcastReceiver;
import playbilling.BillingCall;
import playbilling.BillingConnection;
import playbilling.BillingLogs;
import playbilling.BillingResponse;
import playbilling.BillingResponses;
import playbilling.BillingServiceConnection;
import playbilling.ConnectionHelper;
import playbilling.ProductDetailsQuery;
import playbilling.ProductQueryItem;

import requests.AcknowledgeRequest;

import timeouts.TimeoutCallback;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.A0_2;
import com.google.android.gms.internal.play_billing.o_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

/*
   This Lifecycle-aware class manages the connection to the Play Billing library.
*/
public class BillingLifecycleObserver implements DefaultLifecycleObserver{
    private static final String TAG = "BillingLifecycleObserver";

    /**
     * Assigned only in onCreate; the queries, the acknowledgement path and onDestroy all
     * dereference it, so none of them may run before onCreate.
     */
    public BillingConnection billingClient;
    /**
     * Sent as the product id in queryProductDetails; a null value makes that method throw
     * IllegalArgumentException.
     */
    public final String productId;
    public SingleLiveEvent purchasesUpdate = new SingleLiveEvent(0);

    public LiveData lifecycleOwner = new LiveData();
    public LiveData productDetails = new LiveData();
    public ConnectionHelper connectionHelper;

    public final HostActivity context;


    /**
     * The context may be null here; onCreate rejects a null context when it builds the billing
     * connection.
     */
    public BillingLifecycleObserver(HostActivity context, String productId){
        this.context = context;
        this.productId = productId;
    }


    /**
     * billingClient must already be assigned by onCreate, because both queries dereference it.
     */
    @Override
    public final void onResume(LifecycleOwner owner){
        queryPurchases();
        queryProductDetails();
    }


    /**
     * Only response code 0 starts the two queries; any other result, including the failure results
     * onCreate passes in, leaves the method with no effect.
     */
    public final void onBillingSetupFinished(BillingResponse billingResult) {
        if (billingResult.responseCode == 0) {
            Log.d(TAG, "onBillingSetupFinished: CONNECTION OK");
            queryPurchases();
            queryProductDetails();
        }
    }



    /**
     * A successful update hands every purchase in the list to handlePurchase flagged as coming
     * from an update; a code of 0 with a null list falls through to the error branch below.
     */
    public final void onPurchasesUpdated(BillingResponse billingResult, List<Purchase> purchases) {

        int responseCode = billingResult.responseCode;
        if (responseCode == 0 && purchases != null){
            Log.d(TAG, "onPurchasesUpdated: OK");

            purchases.forEach(purchase -> {

                 handlePurchase(purchase, true);

            });

        }else {
            // The shared instance is created only once and reused afterwards.
            if (SharedInstanceHolder.instance == null) {
                // Double-checked locking: the second null test inside the class lock stops two
                // threads that both saw null from each creating a holder.
                synchronized (SharedInstanceHolder.class) {
                    if (SharedInstanceHolder.instance == null) {
                        SharedInstanceHolder.instance = new SharedInstanceHolder(responseCode);
                    }
                }
            }
            // The branches below choose a log message by the holder's id: -1 disconnected, 1
            // cancelled by the user, 5 configuration error, 6 generic error, 7 item already owned,
            // 8 item not owned; any other id logs nothing.
            int i = SharedInstanceHolder.instance.id;
            if (i == -1) {
                Log.d(TAG, "onPurchasesUpdated: SERVICE_DISCONNECTED");

            } else if (i != 1) {
                if (i == 5) {
                    Log.e(TAG, "onPurchasesUpdated: El error del desarrollador significa que Google Play no reconoce la configuración. Si recién está comenzando, asegúrese de haber configurado la aplicación correctamente en Google Play Console. El ID de producto SKU debe coincidir y el APK que está utilizando debe estar firmado con claves de versión.");


                } else if (i == 6) {
                    Log.d(TAG, "onPurchasesUpdated: ERROR");

                } else if (i == 7) {
                    Log.i(TAG, "onPurchasesUpdated: El usuario ya posee este artículo.");

                } else if (i == 8) {
                    Log.d(TAG, "onPurchasesUpdated: El usuario de ARTÍCULO NO ES PROPIETARIO");

                }
            } else {
                Log.i(TAG, "onPurchasesUpdated: El usuario canceló la compra");

            }
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Teardown runs only while the client reports ready; otherwise the method returns without
        // touching the connection or its state.
        if (billingClient.isReady()){
            Log.d(TAG, "BillingClient solo se puede usar una vez -- cerrando la conexión");
            // BillingClient can only be used once.
            BillingConnection connection = billingClient;
            connection.logEvent(BillingLogs.event(12));
            try {
                // Both receivers are unregistered with the registry's stored context rather than
                // with the host activity.
                if (connection.receiverRegistry != null) {
                    ReceiverRegistry registry = connection.receiverRegistry;
                    BillingBroadcastReceiver primaryReceiver = (BillingBroadcastReceiver) registry.primaryReceiver;
                    Context registryContext = (Context) registry.context;
                    primaryReceiver.unregister(registryContext);
                    ((BillingBroadcastReceiver) registry.secondaryReceiver).unregister(registryContext);
                }
                if (connection.serviceConnection != null) {
                    BillingServiceConnection serviceConnection = connection.serviceConnection;
                    // Clearing the listener and setting disconnected under the service
                    // connection's lock keeps the pair consistent for any code that reads them
                    // under that same lock.
                    Object lock = serviceConnection.lock;
                    synchronized (lock) {
                        serviceConnection.listener = null;
                        serviceConnection.disconnected = true;
                    }
                }
                // Unbinding needs both a service connection and a bound service; service itself is
                // cleared on the next step whether or not the unbind happened.
                if (connection.serviceConnection != null && connection.service != null) {
                    o_2.d("BillingClient", "Unbinding from service.");
                    connection.context.unbindService(connection.serviceConnection);
                    connection.serviceConnection = null;
                }
                connection.service = null;
                ExecutorService executor = connection.executor;
                if (executor != null) {
                    // shutdownNow attempts to stop running tasks and discards queued ones, so
                    // pending billing calls on this executor are abandoned rather than finished.
                    executor.shutdownNow();
                    connection.executor = null;
                }
            } catch (Exception exception) {
                o_2.f("BillingClient", "There was an exception while ending connection!", exception);
            } finally {
                // The finally block sets state 3 even when teardown throws; the setup branch in
                // onCreate treats 3 as a closed client that cannot be reconnected.
                connection.connectionState = 3;
            }
        }
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {

        HostActivity c = context;
        PurchaseOptions queryPurchasesParamsBuilder = new PurchaseOptions(11);
        // The null check comes after PurchaseOptions is built but before the activity is used, so
        // a null context fails here with IllegalArgumentException instead of inside
        // BillingConnection.
        if (c == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new BillingConnection(queryPurchasesParamsBuilder, c, this);

        if(!billingClient.isReady()){
            Log.d(TAG, "onCreate: START CONNECTION...");
            BillingConnection connection = billingClient;
            if (connection.isReady()) {
                o_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
                connection.logEvent(BillingLogs.event(6));
                onBillingSetupFinished(BillingResponses.OK);
            } else {
                // reason stays 1 unless a discovery step below replaces it: no matching service
                // gives 41, a null serviceInfo leaves 1, a foreign package or missing class name
                // gives 40, and a refused bind gives 39.
                int reason = 1;
                BillingResponse setupResult;
                A0_2 failure;
                // State 1 is the value set just before binding below, so a second setup while a
                // bind is pending is refused with CONNECTION_IN_PROGRESS.
                if (connection.connectionState == 1) {
                    o_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
                    setupResult = BillingResponses.CONNECTION_IN_PROGRESS;
                    failure = BillingLogs.failure(37, 6, setupResult);
                } else if (connection.connectionState != 3) {
                    // Bind to the billing service of the Play Store.
                    connection.connectionState = 1;
                    o_2.d("BillingClient", "Starting in-app billing setup.");
                    // The service connection is created before binding and is given this observer;
                    // onDestroy later clears its listener under its lock.
                    connection.serviceConnection = new BillingServiceConnection(connection, this);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    // queryIntentServices with flags 0 lists the services answering the bind
                    // action inside the Play Store package; only the first match is considered.
                    List<ResolveInfo> services = connection.context.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String name = serviceInfo.name;
                            // The match is accepted only if it belongs to com.android.vending and
                            // names a class, which lets the copied intent be made explicit with
                            // that component.
                            if ("com.android.vending".equals(packageName) && name != null) {
                                ComponentName componentName = new ComponentName(packageName, name);
                                Intent explicitIntent = new Intent(intent);
                                explicitIntent.setComponent(componentName);
                                explicitIntent.putExtra("playBillingLibraryVersion", connection.libraryVersion);
                                // Flag 1 is Context.BIND_AUTO_CREATE. On success the method
                                // returns at once, leaving connectionState at 1 and not calling
                                // onBillingSetupFinished.
                                if (connection.context.bindService(explicitIntent, connection.serviceConnection, 1)) {
                                    o_2.d("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                o_2.e("BillingClient", "Connection to Billing service is blocked.");
                                reason = 39;
                            } else {
                                o_2.e("BillingClient", "The device doesn't have valid Play Store.");
                                reason = 40;
                            }
                        }
                    } else {
                        reason = 41;
                    }
                    // Every failed bind path resets the state to 0, so a later setup on this
                    // connection is not refused as already in progress.
                    connection.connectionState = 0;
                    o_2.d("BillingClient", "Billing service unavailable on device.");
                    setupResult = BillingResponses.BILLING_UNAVAILABLE;
                    failure = BillingLogs.failure(reason, 6, setupResult);
                } else {
                    // State 3, which onDestroy sets, is reported as SERVICE_DISCONNECTED and no
                    // bind is attempted.
                    o_2.e("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    setupResult = BillingResponses.SERVICE_DISCONNECTED;
                    failure = BillingLogs.failure(38, 6, setupResult);
                }
                // Each failure path logs its failure record and then reports the result through
                // onBillingSetupFinished, which starts the queries only for code 0.
                connection.logFailure(failure);
                onBillingSetupFinished(setupResult);
            }
        }
    }


    /**
     * Acts only on the branch logged as PURCHASED; pending and unspecified purchases are only
     * logged, and any other value is ignored.
     */
    public final void handlePurchase(Purchase purchaseInput, boolean isPurchasesUpdated) {

        if(purchaseInput.b() == 1 ) {
            Log.d(TAG, "handlePurchase State PURCHASED: " + purchaseInput.a());
            Log.d(TAG, "handlePurchase isPurchasesUpdated: " + isPurchasesUpdated);

            // optBoolean defaults to true, so a purchase with no acknowledged key is treated as
            // already acknowledged and skipped.
            if (!purchaseInput.c.optBoolean("acknowledged", true)) {
                String purchaseToken = purchaseInput.c();
                // A null token throws; an empty one passes this check and is caught by the isEmpty
                // test below, but only if the client is ready.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgeRequest acknowledgePurchaseParams = new AcknowledgeRequest();
                acknowledgePurchaseParams.purchaseToken = purchaseToken;
                PurchaseAcknowledger purchaseAcknowledger = new PurchaseAcknowledger(this, isPurchasesUpdated, purchaseInput);

                BillingConnection billingClient = this.billingClient;
                // Checks run in order: disconnected, empty token, acknowledge unsupported. Each
                // failure logs a record and calls the acknowledger's handlePurchase directly, so
                // it runs even when no request is sent.
                if(!billingClient.isReady()){
                    billingClient.logFailure(BillingLogs.failure(2, 3, BillingResponses.SERVICE_DISCONNECTED));
                    purchaseAcknowledger.handlePurchase();

                } else if (TextUtils.isEmpty(acknowledgePurchaseParams.purchaseToken)) {
                    o_2.e("BillingClient", "Please provide a valid purchase token.");
                    billingClient.logFailure(BillingLogs.failure(26, 3, BillingResponses.INVALID_PURCHASE_TOKEN));
                    purchaseAcknowledger.handlePurchase();

                } else if(!billingClient.acknowledgeSupported){
                    billingClient.logFailure(BillingLogs.failure(27, 3, BillingResponses.ACKNOWLEDGE_NOT_SUPPORTED));
                    purchaseAcknowledger.handlePurchase();
                }else {
                    // The request goes through runWithTimeout with a 30000 ms limit and a
                    // TimeoutCallback tied to the same acknowledger; a null return is treated as
                    // failure, logging the connection's current result and calling the
                    // acknowledger directly.
                    if (billingClient.runWithTimeout(new BillingCall(billingClient, acknowledgePurchaseParams, purchaseAcknowledger, 3), 30000L, new TimeoutCallback(billingClient, 10, purchaseAcknowledger), billingClient.callbackHandler()) == null) {
                        billingClient.logFailure(BillingLogs.failure(25, 3, billingClient.connectionResult()));
                        purchaseAcknowledger.handlePurchase();
                    }
                }


            }

        } else if (purchaseInput.b() == 2) {
            Log.d(TAG, "handlePurchase PurchaseState.PENDING: En espera... 2");

        } else if (purchaseInput.b() == 0) {
            Log.d(TAG, "handlePurchase PurchaseState.UNSPECIFIED_STATE: 0");

        }
    }



    /**
     * Asks for details of productId as an in-app product and answers through a new
     * BillingQueryHandler, with an empty list on any local failure.
     */
    public final void queryProductDetails() {
        ProductDetailsQuery productDetailsParams = new ProductDetailsQuery();
        BillingClientBuilder b = new BillingClientBuilder(28, false);
        b.productId = this.productId;
        b.productType = "inapp";
        // The id is checked after being copied into the builder, so a null productId throws here
        // before any request is built.
        if (b.productId == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        ProductQueryItem productDetails = new ProductQueryItem(b);
        int defaultCapacity = ListDefaults.defaultCapacity;

        SingleItemList productList = new SingleItemList(productDetails);
        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }

            // Product types are collected without play_pass_subs, so that type may be mixed with
            // one other; two or more other distinct types throw.
            HashSet<String> productTypes = new HashSet<>();

            SingleItemIterator it = (SingleItemIterator) productList.readOnlyIterator();
            while (!it.done) {
                ProductQueryItem product = (ProductQueryItem) it.next();
                String productType = product.productType;
                if (!"play_pass_subs".equals(productType))
                    productTypes.add(productType);
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }


        productDetailsParams.productList = com.google.android.gms.internal.play_billing.e.l(productList);

        // The converted list is copied into a second query object, and only that copy is sent.
        ProductDetailsQuery productDetailsParams2 = new ProductDetailsQuery();
        productDetailsParams2.productList = productDetailsParams.productList;


        BillingConnection billingClient = this.billingClient;
        BillingQueryHandler productDetailsResponseListener = new BillingQueryHandler(this);
        // A client that is not ready, or one without product-details support, is answered at once
        // with the matching response and an empty list, without any request.
        if (!billingClient.isReady()) {
            billingClient.logFailure(BillingLogs.failure(2, 7, BillingResponses.SERVICE_DISCONNECTED));
            productDetailsResponseListener.onProductDetailsList(BillingResponses.SERVICE_DISCONNECTED, new ArrayList());

        } else if (!billingClient.productDetailsSupported) {
            o_2.e("BillingClient", "Querying product details is not supported.");
            billingClient.logFailure(BillingLogs.failure(20, 7, BillingResponses.PRODUCT_DETAILS_NOT_SUPPORTED));
            productDetailsResponseListener.onProductDetailsList(BillingResponses.PRODUCT_DETAILS_NOT_SUPPORTED, new ArrayList());

        }else {
            // A null result from runWithTimeout is reported with the connection's current result
            // and an empty list; otherwise the 30000 ms limit and TimeoutCallback cover the
            // request.
            if(billingClient.runWithTimeout(new BillingCall(billingClient, productDetailsParams2, productDetailsResponseListener, 0), 30000L, new TimeoutCallback(billingClient, 8, productDetailsResponseListener), billingClient.callbackHandler()) == null){
                BillingResponse errorResult = billingClient.connectionResult();
                billingClient.logFailure(BillingLogs.failure(25, 7, errorResult));
                productDetailsResponseListener.onProductDetailsList(errorResult, new ArrayList());
            }
        }

    }


    /**
     * Asks for in-app purchases and reports through a new BillingQueryHandler's
     * onPurchasesQueried; the failure branches mirror queryProductDetails, each handing the
     * handler its failure response directly.
     */
    public final void queryPurchases() {
        BillingConnection billingClient = this.billingClient;
        BillingQueryHandler purchasesResponseListener = new BillingQueryHandler(this);
        if (!billingClient.isReady()) {
            billingClient.logFailure(BillingLogs.failure(2, 9, BillingResponses.SERVICE_DISCONNECTED));
            com.google.android.gms.internal.play_billing.c_2 emptyPurchases = com.google.android.gms.internal.play_billing.e.b_2;
            purchasesResponseListener.onPurchasesQueried(BillingResponses.SERVICE_DISCONNECTED, com.google.android.gms.internal.play_billing.h_2.e);

        }else if (TextUtils.isEmpty("inapp")) {
            o_2.e("BillingClient", "Please provide a valid product type.");
            billingClient.logFailure(BillingLogs.failure(50, 9, BillingResponses.INVALID_PRODUCT_TYPE));
            com.google.android.gms.internal.play_billing.c_2 emptyPurchases = com.google.android.gms.internal.play_billing.e.b_2;
            purchasesResponseListener.onPurchasesQueried(BillingResponses.INVALID_PRODUCT_TYPE, com.google.android.gms.internal.play_billing.h_2.e);

        }else {
            // The purchase query is tagged inapp and uses the same 30000 ms limit; a null return
            // is reported with the connection's current result.
            if(billingClient.runWithTimeout(new BillingCall(billingClient, "inapp", purchasesResponseListener, 1), 30000L, new TimeoutCallback(billingClient, 7, purchasesResponseListener), billingClient.callbackHandler()) == null){
                BillingResponse errorResult = billingClient.connectionResult();
                billingClient.logFailure(BillingLogs.failure(25, 9, errorResult));
                com.google.android.gms.internal.play_billing.c_2 emptyPurchases = com.google.android.gms.internal.play_billing.e.b_2;
                purchasesResponseListener.onPurchasesQueried(errorResult, com.google.android.gms.internal.play_billing.h_2.e);
            }
        }

    }

}
