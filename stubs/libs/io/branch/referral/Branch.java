// Stand-in for the Branch SDK's Branch (io.branch.referral), whose links need Branch's servers: a
// session's referring parameters are the query parameters of the link that opened the activity.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {

    // the link host the manifest's intent filter declares
    public static final String LINK_BASE = "https://link.meditation.example/";
    private static Branch instance;

    public static Branch getAutoInstance(Context context) {
        if (instance == null)
            instance = new Branch();
        return instance;
    }

    public static Branch getInstance() {
        return instance;
    }

    /**
     * Calls back at once with the query parameters of the activity's intent data, e.g. {"type":"2",
     * "isLocal":"1","filePath":"relaxation.mp3"}, or an empty object without a link.
     */
    public void initSession(BranchReferralInitListener callback, Activity activity) {
        JSONObject params = new JSONObject();
        Uri link = activity.getIntent().getData();
        try {
            if (link != null)
                for (String name : link.getQueryParameterNames())
                    params.put(name, link.getQueryParameter(name));
        } catch (JSONException e) {
            callback.onInitFinished(params, new BranchError(e.getMessage()));
            return;
        }
        callback.onInitFinished(params, null);
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }
}
