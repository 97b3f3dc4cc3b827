package com.welritor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

import playbilling.BillingServiceConnection;

import com.android.vending.billing.InAppBillingService;

/** Registers the Play Store stand-in with Robolectric, as a device with the store would offer it. */
public final class PlayStore {
    public static InAppBillingService register(Application app) {
        InAppBillingService s = new InAppBillingService(app);
        ComponentName cn = new ComponentName("com.android.vending", InAppBillingService.class.getName());
        ResolveInfo ri = new ResolveInfo();
        ri.serviceInfo = new ServiceInfo();
        ri.serviceInfo.packageName = cn.getPackageName();
        ri.serviceInfo.name = cn.getClassName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), ri);
        shadowOf(app).setComponentNameAndServiceForBindService(cn, s);
        return s;
    }

    /** Runs the main looper and each bound billing connection's executor until the work they hand on is done. */
    public static void drain(Application app) throws Exception {
        for (int k = 0; k < 8; k++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ServiceConnection c : shadowOf(app).getBoundServiceConnections()) {
                ExecutorService x = ((BillingServiceConnection) c).connection.executor;
                if (x != null) x.submit(() -> null).get();
            }
        }
    }
}
