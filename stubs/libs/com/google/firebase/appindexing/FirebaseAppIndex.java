// Stand-in for Firebase App Indexing's FirebaseAppIndex: with no Google services here, an updated
// item is only logged.
package com.google.firebase.appindexing;

import android.util.Log;

public class FirebaseAppIndex {

    private static final FirebaseAppIndex instance = new FirebaseAppIndex();

    public static FirebaseAppIndex getInstance() {
        return instance;
    }

    public void update(Indexable... indexables) {
        for (Indexable indexable : indexables)
            Log.d("FirebaseAppIndex", "update " + indexable);
    }
}
