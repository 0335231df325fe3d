// Stand-in for Realm's io.realm.RealmList (0.8x API): a plain list of models, usable on its own.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmObject> extends ArrayList<E> {

    public RealmList() {
    }
}
