// Stand-in for Realm's io.realm.Sort (0.8x API).
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
