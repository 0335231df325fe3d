// Stands in for Google Play's in-app billing service (com.android.vending), which can't be had
// here. It answers unpaid: billing supported, no purchases owned, and a purchase never completes.
package com.lormetor.meditation.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

public class BillingStandIn extends Service {
    static final int RESULT_OK = 0;
    // The stand-in sells nothing
    static final int RESULT_ITEM_UNAVAILABLE = 4;

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    /**
     * Makes binder what the app gets when it binds the billing intent under Robolectric; a test
     * may pass its own (paid) IInAppBillingService.Stub, e.g. a Binder that overrides a call.
     */
    public static void bindFor(Application application, IBinder binder) {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.android.vending", BillingStandIn.class.getName()), binder);
    }

    /** The unpaid answers (the host binds one). */
    public static class Binder extends IInAppBillingService.Stub {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return RESULT_OK;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                String developerPayload) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", RESULT_ITEM_UNAVAILABLE);
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type,
                String continuationToken) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", RESULT_OK);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
            return bundle;
        }
    }
}
