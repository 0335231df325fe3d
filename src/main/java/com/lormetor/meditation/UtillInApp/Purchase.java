package com.lormetor.meditation.UtillInApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service describes it in its INAPP_PURCHASE_DATA JSON.
 */
public class Purchase {
    String mSku;
    String mDeveloperPayload;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        mSku = o.optString("productId");
        mDeveloperPayload = o.optString("developerPayload");
    }

    public String getSku() { return mSku; }
    public String getDeveloperPayload() { return mDeveloperPayload; }
}
