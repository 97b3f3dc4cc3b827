package com.welritor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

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
}
