package com.lormetor.meditation.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lormetor.meditation.R;
import com.lormetor.meditation.UtillInApp.IabException;
import com.lormetor.meditation.UtillInApp.IabHelper;
import com.lormetor.meditation.UtillInApp.IabResult;
import com.lormetor.meditation.UtillInApp.Purchase;
import com.lormetor.meditation.Utils.SP;

import java.util.List;

public class SubscriptionActivity extends BaseAppCompatActivity {
    // The subscription product and the request code of its purchase flow
    static final String SKU_SUBSCRIPTION = "medical_meditation_monthly";
    static final int RC_SUBSCRIBE = 10001;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_subscription_status)
    TextView tvSubscriptionStatus;
    @BindView(R.id.btn_subscribe)
    Button btnSubscribe;

    IabHelper mHelper;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, SubscriptionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        ButterKnife.bind(this);
        setToolbar(toolbar, getString(R.string.subscription_title), true);

        // no public key is made: purchases are taken as the billing service returns them
        mHelper = new IabHelper(this, "");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                // disposed before the service connected
                if (mHelper == null) return;
                if (!result.isSuccess()) {
                    tvSubscriptionStatus.setText(result.getMessage());
                    return;
                }
                try {
                    List<Purchase> owned = mHelper.queryOwnedSubscriptions();
                    saveSubscription(owned.isEmpty() ? null : owned.get(0));
                } catch (IabException e) {
                    tvSubscriptionStatus.setText(e.getMessage());
                }
            }
        });
    }

    @OnClick(R.id.btn_subscribe)
    public void onSubscribeClicked() {
        mHelper.launchSubscriptionPurchaseFlow(this, SKU_SUBSCRIPTION, RC_SUBSCRIBE, new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                if (mHelper == null) return;
                if (result.isSuccess()) {
                    saveSubscription(purchase);
                } else {
                    showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mHelper == null || !mHelper.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Saves the state that AppUtils.isFreeTracksForOuter checks before every play, and shows it.
     * purchase is null when nothing is owned.
     */
    private void saveSubscription(Purchase purchase) {
        SP.savePreferences(mContext, SP.ISSUBSCRIBED, purchase != null ? "true" : "false");
        SP.savePreferences(mContext, SP.SUBSCRIBEDPRODUCT, purchase != null ? purchase.getSku() : "");
        tvSubscriptionStatus.setText(purchase != null ? R.string.subscription_subscribed : R.string.subscription_not_subscribed);
        btnSubscribe.setEnabled(purchase == null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
    }
}
