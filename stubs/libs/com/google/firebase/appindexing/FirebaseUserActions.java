// Stand-in for Firebase App Indexing's FirebaseUserActions: with no Google services here, a
// started action is only logged.
package com.google.firebase.appindexing;

import android.util.Log;

public class FirebaseUserActions {

    private static final FirebaseUserActions instance = new FirebaseUserActions();

    public static FirebaseUserActions getInstance() {
        return instance;
    }

    public void start(Action action) {
        Log.d("FirebaseUserActions", "start " + action);
    }
}
