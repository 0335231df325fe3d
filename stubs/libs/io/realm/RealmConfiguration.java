// Stand-in for Realm's io.realm.RealmConfiguration (0.8x API): the store is in memory, so it holds no settings.
package io.realm;

import android.content.Context;

public class RealmConfiguration {

    private RealmConfiguration() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
