/*
 * Drives the billing service in stages. startSetup binds the service and stores it in mService,
 * which queryOwnedSubscriptions and launchSubscriptionPurchaseFlow then use. handleActivityResult
 * finishes a purchase once the activity passes its result back. Only one purchase flow is tracked,
 * in mRequestCode and mPurchaseListener, and a new launch replaces it. Listeners get an IabResult
 * carrying the service's code, or a negative local code, while the query throws IabException.
 * dispose unbinds the service and clears the shared state.
 */
package com.lormetor.meditation.UtillInApp;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the billing service (billing API v3) for subscriptions: binds it, lists the owned
 * subscriptions and runs the purchase flow. The service is called on the caller's thread.
 */
public class IabHelper {
    // Billing response codes
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    /**
     * Also reported for local bind failures, not only when the service returns it.
     */
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    // IabHelper's own error codes
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    /**
     * Used when the service answers but its data cannot be parsed, or when a success comes without
     * purchase data.
     */
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    /**
     * Reported for any non-OK activity result or a missing intent, not only an explicit cancel.
     */
    public static final int IABHELPER_USER_CANCELLED = -1005;

    // Keys of the service's bundles and intents
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";

    public static final String ITEM_TYPE_SUBS = "subs";
    /**
     * Sent with every service call.
     */
    static final int API_VERSION = 3;

    Context mContext;
    IInAppBillingService mService;
    ServiceConnection mServiceConn;

    // The purchase flow in progress
    int mRequestCode;
    /**
     * Non-null only between a successful launch and its matching result; handleActivityResult, a
     * send failure and dispose clear it.
     */
    OnIabPurchaseFinishedListener mPurchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    /**
     * The key would verify the purchase signatures; none is made here, so purchases are taken as
     * the service returns them.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
        // The application context outlives the activity that creates the helper, so the binding
        // and the package name stay usable across screens.
        mContext = ctx.getApplicationContext();
    }

    /** Binds the billing service and checks that it supports subscriptions. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // The listener is called from this callback, after startSetup has returned, unless binding
        // fails at once below.
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A null proxy here is reported as billing unavailable, and the check on
                // subscription support is skipped.
                mService = IInAppBillingService.Stub.asInterface(service);
                if (mService == null) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
                    return;
                }
                try {
                    // The service's code is passed through, so isSuccess holds only when it is 0.
                    int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_SUBS);
                    listener.onIabSetupFinished(new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                            ? "Setup successful." : "Subscriptions not available."));
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Set when the service's process goes away; the helper has no service after this
                // until setup runs again.
                mService = null;
            }
        };
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // The explicit package limits binding to that one app's service; recent Android versions
        // refuse implicit service intents.
        serviceIntent.setPackage("com.android.vending");
        // When bindService returns false, the connection is dropped so dispose won't unbind it,
        // and the listener is told at once.
        if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
            mServiceConn = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    /** The subscriptions the user owns, as the service lists them. */
    public List<Purchase> queryOwnedSubscriptions() throws IabException {
        try {
            // A null continuation token asks the service for the first page of results.
            Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_SUBS, null);
            // Bundle.getInt gives 0 for an absent key, so a bundle without a code counts as OK.
            int response = owned.getInt(RESPONSE_CODE);
            if (response != BILLING_RESPONSE_RESULT_OK)
                throw new IabException(response, "Error querying owned subscriptions.");
            List<Purchase> purchases = new ArrayList<>();
            // Each entry is one purchase's JSON. A malformed entry aborts the whole query as
            // IABHELPER_BAD_RESPONSE.
            for (String data : owned.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST))
                purchases.add(new Purchase(data));
            return purchases;
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while querying owned subscriptions.", e);
        } catch (JSONException e) {
            throw new IabException(IABHELPER_BAD_RESPONSE, "Error parsing owned subscriptions.", e);
        }
    }

    /**
     * Opens the service's buy screen for the subscription; its result comes back through
     * handleActivityResult, which the activity calls from onActivityResult.
     */
    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener) {
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_SUBS, "");
            int response = buyIntentBundle.getInt(RESPONSE_CODE);
            // A non-OK code ends the flow at once through the listener, with no purchase and no
            // flow state stored.
            if (response != BILLING_RESPONSE_RESULT_OK) {
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy the subscription."), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
            // Stored before the buy screen opens so handleActivityResult can match the result. A
            // later launch overwrites both fields.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            // The zeros leave the flag mask, the flag values and the extra flags empty. The result
            // reaches the activity's onActivityResult under requestCode.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // Cleared so a stray result with the same code is not taken for this flow.
            mPurchaseListener = null;
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            // Only getBuyIntent throws this, before any flow state is stored, so nothing needs
            // clearing.
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow."), null);
        }
    }

    /** True when the result belongs to the purchase flow, which it then finishes. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A different code, or no flow in progress, means the result is not this helper's; false
        // lets the caller handle it.
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // Cleared before the listener runs, so each result is delivered once and the listener may
        // start a new flow.
        mPurchaseListener = null;
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "Purchase cancelled."), null);
            return true;
        }
        // A missing code defaults to OK, so success then rests on the purchase JSON being present.
        int response = data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        try {
            // Example: code 0 with no data is reported as IABHELPER_BAD_RESPONSE; any non-zero
            // code is passed on unchanged.
            if (response == BILLING_RESPONSE_RESULT_OK && purchaseData != null)
                listener.onIabPurchaseFinished(new IabResult(response, "Purchase successful."), new Purchase(purchaseData));
            else
                listener.onIabPurchaseFinished(new IabResult(response == BILLING_RESPONSE_RESULT_OK ? IABHELPER_BAD_RESPONSE : response, "Problem purchasing the subscription."), null);
        } catch (JSONException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
        }
        return true;
    }

    /** Unbinds the service; the helper is not used after this. */
    public void dispose() {
        // A second call finds mServiceConn null and skips unbinding.
        if (mServiceConn != null) mContext.unbindService(mServiceConn);
        mServiceConn = null;
        mService = null;
        mPurchaseListener = null;
    }
}
