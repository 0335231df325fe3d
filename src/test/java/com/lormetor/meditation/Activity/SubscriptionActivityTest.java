/*
 * Exercises the subscription screen against the billing binder bound for the application, together
 * with the free play count kept in SP. A test binds its billing behaviour with
 * BillingStandIn.bindFor before open(), because the screen asks billing about support and owned
 * purchases as it starts. The answers show up in the status text, the subscribe button's enabled
 * state, and the ISSUBSCRIBED and SUBSCRIBEDPRODUCT preferences. Purchases are driven by clicking
 * subscribe and then calling onActivityResult directly with a chosen result.
 */
package com.lormetor.meditation.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.lormetor.meditation.R;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.Utils.SP;
import com.lormetor.meditation.host.AppHost;
import com.lormetor.meditation.host.BillingStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {
    /**
     * Purchase data in the form the binder reports and the result intent carries; only its
     * productId is set.
     */
    private static final String PURCHASE = "{\"productId\":\"medical_meditation_monthly\"}";
    private Application app;

    /** A paid billing service: the subscription is owned, or its purchase can be started. */
    static class PaidBilling extends BillingStandIn.Binder {
        final boolean owned;

        PaidBilling(boolean owned) {
            this.owned = owned;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
            // Starts from the base binder's bundle and, when owned is true, adds one purchase to
            // its data list.
            Bundle bundle = super.getPurchases(apiVersion, packageName, type, token);
            if (owned) bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of(PURCHASE)));
            return bundle;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            // Response 0 plus a PendingIntent for a plain view activity lets the screen launch the
            // buy flow. FLAG_IMMUTABLE is required for PendingIntents on newer Android versions.
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent(Intent.ACTION_VIEW), PendingIntent.FLAG_IMMUTABLE));
            return bundle;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHost.giveDevice(app);
    }

    private SubscriptionActivity open() {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // Drains the looper so that anything posted during start has run before the status is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String status(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_subscription_status)).getText().toString();
    }

    private void subscribe(Activity activity) {
        activity.findViewById(R.id.btn_subscribe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidStaysUnsubscribedAndPurchaseFails() {
        SubscriptionActivity activity = open();
        assertEquals(app.getString(R.string.subscription_not_subscribed), status(activity));
        // With the base binder, the screen stores "false" and leaves subscribe enabled; a click
        // then fails with the toast checked below.
        assertEquals("false", SP.getPreferences(app, SP.ISSUBSCRIBED));
        assertTrue(activity.findViewById(R.id.btn_subscribe).isEnabled());
        subscribe(activity);
        assertEquals("Unable to buy the subscription. (response: 4)", ShadowToast.getTextOfLatestToast());
        assertEquals("false", SP.getPreferences(app, SP.ISSUBSCRIBED));
    }

    @Test
    public void freePlaysRunOutIntoSubscription() {
        IntroActivity screen = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The first FREE_TRACKS calls allow a play and start nothing. The next call refuses and
        // starts SubscriptionActivity.
        for (int i = 0; i < AppUtils.FREE_TRACKS; i++) assertTrue(AppUtils.isFreeTracksForOuter(screen));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(AppUtils.isFreeTracksForOuter(screen));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void ownedSubscriptionLetsPlaysThrough() {
        BillingStandIn.bindFor(app, new PaidBilling(true));
        SubscriptionActivity activity = open();
        assertEquals(app.getString(R.string.subscription_subscribed), status(activity));
        assertEquals("true", SP.getPreferences(app, SP.ISSUBSCRIBED));
        assertEquals(SubscriptionActivity.SKU_SUBSCRIPTION, SP.getPreferences(app, SP.SUBSCRIBEDPRODUCT));
        assertFalse(activity.findViewById(R.id.btn_subscribe).isEnabled());

        // A subscriber whose count has already reached FREE_TRACKS is still let through and is
        // sent nowhere.
        SP.savePreferences(app, SP.FREETRACKCOUNT, String.valueOf(AppUtils.FREE_TRACKS));
        assertTrue(AppUtils.isFreeTracksForOuter(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void purchaseCompletesThroughActivityResult() {
        BillingStandIn.bindFor(app, new PaidBilling(false));
        SubscriptionActivity activity = open();
        // Makes starting the buy intent throw, which the screen reports as a failed send.
        shadowOf(activity).setThrowIntentSenderException(true);
        subscribe(activity);
        assertEquals("Failed to send intent. (response: -1004)", ShadowToast.getTextOfLatestToast());

        shadowOf(activity).setThrowIntentSenderException(false);
        // Each click starts the purchase again, so the flow can be retried after the failure and
        // after the cancel.
        subscribe(activity);
        activity.onActivityResult(SubscriptionActivity.RC_SUBSCRIBE, Activity.RESULT_CANCELED, null);
        assertEquals("Purchase cancelled. (response: -1005)", ShadowToast.getTextOfLatestToast());
        assertEquals("false", SP.getPreferences(app, SP.ISSUBSCRIBED));

        subscribe(activity);
        // An OK result with response 0 and the purchase data marks the app as subscribed and
        // stores the product.
        activity.onActivityResult(SubscriptionActivity.RC_SUBSCRIBE, Activity.RESULT_OK,
                new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", PURCHASE));
        assertEquals(app.getString(R.string.subscription_subscribed), status(activity));
        assertEquals("true", SP.getPreferences(app, SP.ISSUBSCRIBED));
        assertEquals(SubscriptionActivity.SKU_SUBSCRIPTION, SP.getPreferences(app, SP.SUBSCRIBEDPRODUCT));
    }

    @Test
    public void billingErrorsShowAndLeaveSubscribeOff() {
        BillingStandIn.bindFor(app, new BillingStandIn.Binder() {
            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                // A billing support answer of 3 is shown in the status and keeps subscribe
                // disabled. ISSUBSCRIBED is never written and reads "".
                return 3;
            }
        });
        SubscriptionActivity activity = open();
        assertEquals("Subscriptions not available. (response: 3)", status(activity));
        assertFalse(activity.findViewById(R.id.btn_subscribe).isEnabled());
        assertEquals("", SP.getPreferences(app, SP.ISSUBSCRIBED));

        BillingStandIn.bindFor(app, new BillingStandIn.Binder() {
            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
                Bundle bundle = super.getPurchases(apiVersion, packageName, type, token);
                // Billing is supported here, but the owned purchases query answers 6.
                bundle.putInt("RESPONSE_CODE", 6);
                return bundle;
            }
        });
        // A fresh open() uses the binder that was bound last.
        assertEquals("Error querying owned subscriptions. (response: 6)", status(open()));
    }
}
