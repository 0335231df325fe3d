/*
 * Each public method passes its app's package and label to share. share builds an ACTION_SEND
 * intent carrying the text and image URI, pinned to that package. The package manager is asked
 * first whether that app can take the intent; if not, a short toast names the app instead.
 */
package com.lormetor.meditation.Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Sends a text and an image straight to one social app, or says the app is not installed.
 */
public class IntentShareHelper {

    public static void shareOnFacebook(Activity activity, String text, Uri image) {
        share(activity, text, image, "com.facebook.katana", "Facebook");
    }

    public static void shareOnInstagram(Activity activity, String text, Uri image) {
        share(activity, text, image, "com.instagram.android", "Instagram");
    }

    public static void shareOnTwitter(Activity activity, String text, Uri image) {
        share(activity, text, image, "com.twitter.android", "Twitter");
    }

    private static void share(Activity activity, String text, Uri image, String packageName, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, image);
        intent.setPackage(packageName);
        // resolveActivity returns null when the package is absent or has no matching activity.
        // Checking first avoids the ActivityNotFoundException that startActivity would then throw.
        if (intent.resolveActivity(activity.getPackageManager()) != null)
            activity.startActivity(intent);
        else
            Toast.makeText(activity, appName + " is not installed.", Toast.LENGTH_SHORT).show();
    }
}
