// Stand-in for Realm's io.realm.RealmObject (0.8x API): the base of every stored model.
package io.realm;

public abstract class RealmObject {

    // Deletes this stored row from the default Realm.
    public void removeFromRealm() {
        Realm.getDefaultInstance().rows(getClass()).remove(this);
    }
}
