package playbilling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.o_2;
import com.welritor.app.domain.billing.BillingLifecycleObserver;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

// Receives the store's purchase updates and hands them to the listener.
public final class BillingBroadcastReceiver extends BroadcastReceiver {
    public final Object listener;
    private boolean registered;

    public BillingBroadcastReceiver(Object listener) {
        this.listener = listener;
    }

    public void register(Context context, String action) {
        if (registered) {
            return;
        }
        context.registerReceiver(this, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        registered = true;
    }

    public void unregister(Context context) {
        if (!registered) {
            return;
        }
        context.unregisterReceiver(this);
        registered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        BillingResponse result = new BillingResponse(o_2.a("BillingBroadcastManager", extras),
                o_2.c("BillingBroadcastManager", extras));
        List<Purchase> purchases = null;
        ArrayList<String> data = extras == null ? null : extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (data != null) {
            ArrayList<String> signatures = extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            purchases = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                try {
                    purchases.add(new Purchase(data.get(i), signatures != null && i < signatures.size() ? signatures.get(i) : ""));
                } catch (JSONException e) {
                    o_2.f("BillingBroadcastManager", "Got an exception trying to decode the purchase!", e);
                }
            }
        }
        ((BillingLifecycleObserver) listener).onPurchasesUpdated(result, purchases);
    }
}
