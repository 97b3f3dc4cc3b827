/*
 * When the view is set up, this code registers a lifecycle observer for the current product and
 * builds a billing client that keeps its data in storage named after that product. It then fills
 * the container with a title, a subtitle and a purchase button. A BillingSession holds the client
 * builder, its record, the client and a ProductDetailsStore, and two PurchaseStatusUpdater
 * observers share it. The store is attached to the client's connection only after both observers
 * are registered.
 */
package app.billing.ui;

import builders.BillingClientBuilder;

import callbacks.ResultCallback;

import strings.StringBuilders;

import json.JsonHelper;

import storage.BillingStorage;

import client.BillingClient;

import store.ProductDetailsStore;

import setup.BillingSetup;

import session.BillingSession;

import app.billing.PurchaseStatusUpdater;

import app.billing.SingleLiveEvent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.welritor.app.domain.billing.BillingLifecycleObserver;

import views.BillingViews;

public class BillingFragment extends Fragment {

    /**
     * The code reads sv and ll but does not set them here; if ll is null, no views are built, but
     * the billing wiring still runs.
     */
    public ScrollView sv;
    public LinearLayout ll;
    /**
     * productId is passed to the observer, to both updaters and to the storage name, so it must be
     * set before this method runs.
     */
    public String productId;

    @Override
    public final void onViewCreated() {
        Log.d("BillingFragment", "BillingFragment getProductId: " + productId);
        BillingLifecycleObserver lifecycleObserver = new BillingLifecycleObserver
                (getActivity(), productId);
        mLifecycleRegistry.addObserver(lifecycleObserver);
        Context context = getContext();
        // The storage name is built by StringBuilders.concat from productId and the suffix
        // "billing", so each product gets its own storage.
        String storageName = StringBuilders.concat(new StringBuilder(), productId, "billing");

        BillingClientBuilder billingClientBuilder =
                new BillingClientBuilder(11, false);
        // Storage is assigned before init and build are called on the builder.
        billingClientBuilder.storage = new BillingStorage(context, storageName);
        billingClientBuilder.init();
        BillingClient billingClient;
        billingClient = billingClientBuilder.build();

        ProductDetailsStore productDetailsStore = new ProductDetailsStore();

        BillingSetup billingSetup = new BillingSetup(productDetailsStore);

        // requireContext throws IllegalStateException when the fragment is not attached, whereas
        // getContext above returns null in that case.
        Context wrappedContext = requireContext();
        ScrollView scrollView = sv;
        ViewGroup container = ll;

        BillingViews bv = new BillingViews();
        bv.context = wrappedContext;
        bv.observer = lifecycleObserver;
        bv.fragment = this;
        bv.scrollView = scrollView;
        // Rebuild the title, subtitle and purchase button inside the container
        if (container != null) {
            container.removeAllViews();
            TextView titleView = new TextView(wrappedContext);
            bv.titleView = titleView;
            // In these params, -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the
            // height; the copy made on the next line is the one that receives the margins.
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
            titleView.setLayoutParams(titleParams);
            ViewGroup.MarginLayoutParams titleMargins = new LinearLayout.LayoutParams((ViewGroup.LayoutParams) titleParams);
            titleMargins.setMargins(16, 16, 16, 30);
            titleView.setLayoutParams(titleMargins);
            // Unit 2 is sp, gravity 17 is center, and color -1 is opaque white; the subtitle and
            // the button use the same values.
            titleView.setTextSize(2, 34.0F);
            titleView.setGravity(17);
            titleView.setTextColor(-1);
            titleView.setAllCaps(false);
            // A newly created TextView has empty text, so this check always applies the default
            // string resource here.
            if (TextUtils.isEmpty(titleView.getText())) {
                titleView.setText(2131820769);
            }
            TextView subtitleView = new TextView(wrappedContext);
            bv.subtitleView = subtitleView;
            LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(-1, -2);
            subtitleView.setLayoutParams(subtitleParams);
            ViewGroup.MarginLayoutParams subtitleMargins = new LinearLayout.LayoutParams((ViewGroup.LayoutParams) subtitleParams);
            subtitleMargins.setMargins(8, 16, 8, 30);
            subtitleView.setLayoutParams(subtitleMargins);
            subtitleView.setTextSize(2, 22.0F);
            subtitleView.setGravity(17);
            subtitleView.setTextColor(-1);
            subtitleView.setAllCaps(false);
            if (TextUtils.isEmpty(subtitleView.getText())) {
                subtitleView.setText(2131820768);
            }
            Button purchaseButton = new Button(wrappedContext);
            bv.purchaseButton = purchaseButton;
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, -2);
            purchaseButton.setLayoutParams(buttonParams);
            ViewGroup.MarginLayoutParams buttonMargins = new LinearLayout.LayoutParams((ViewGroup.LayoutParams) buttonParams);
            buttonMargins.setMargins(8, 4, 8, 8);
            purchaseButton.setLayoutParams(buttonMargins);
            Drawable icon = JsonHelper.getDrawable(wrappedContext, 2131165382);
            // If the drawable lookup returns null, the button is left without a tinted start icon.
            if (icon != null) {
                icon.setTint(wrappedContext.getColor(2131034903));
                purchaseButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
            purchaseButton.setBackground(JsonHelper.getDrawable(wrappedContext, 2131165343));
            purchaseButton.setPadding(20, 8, 8, 8);
            purchaseButton.setTextSize(2, 22.0F);
            purchaseButton.setGravity(17);
            purchaseButton.setTextColor(-1);
            purchaseButton.setAllCaps(false);
            if (TextUtils.isEmpty(purchaseButton.getText())) {
                purchaseButton.setText(2131820632);
            }
            // The order of the addView calls sets the vertical order: title, then subtitle, then
            // button.
            container.addView(titleView);
            container.addView(subtitleView);
            container.addView(purchaseButton);
        }

        // The callback must be set on the setup before the store is attached and results start to
        // arrive.
        billingSetup.callback = new ResultCallback(this, billingClient, bv, 3);

        BillingSession session = new BillingSession();
        session.primary = billingClientBuilder; session.value = billingClientBuilder.getRecord();
        session.client = billingClient;
        session.store = productDetailsStore;

        // The LiveData fields are created only if the observer left them null, so values the
        // observer already holds are kept.
        if (lifecycleObserver.purchasesUpdate == null) {
            lifecycleObserver.purchasesUpdate = new SingleLiveEvent(0);
        }
        // Because this fragment is the LifecycleOwner, updates arrive only while it is at least
        // STARTED, and the observer is removed when it is destroyed.
        lifecycleObserver.purchasesUpdate.observe(this, new
                PurchaseStatusUpdater(session, productId, 1));
        if (lifecycleObserver.productDetails == null) {
            lifecycleObserver.productDetails = new LiveData();
        }
        lifecycleObserver.productDetails.observe(this, new
                PurchaseStatusUpdater(session, productId, 0));
        // Attaching happens last, so that both updaters are already observing when product data
        // starts to flow.
        productDetailsStore.attach(((BillingClient) session.client).connection);
    }

}
