// Stand-in for Realm's io.realm.RealmQuery (0.8x API): filters the stored rows of one model class.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final List<E> rows;

    RealmQuery(List<E> rows) {
        // Copies the rows once, so later writes never reach this query or its results, unlike
        // Realm, whose queries and results follow the stored data.
        this.rows = new ArrayList<>(rows);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(fieldName, value);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        rows.removeIf(row -> !Objects.equals(Realm.get(row, fieldName), value));
        return this;
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(rows);
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAllSorted(String fieldName, Sort sort) {
        Comparator<E> order = Comparator.comparing(row -> (Comparable<Object>) Realm.get(row, fieldName));
        List<E> sorted = new ArrayList<>(rows);
        sorted.sort(sort == Sort.DESCENDING ? order.reversed() : order);
        return new RealmResults<>(sorted);
    }

    // The largest value of a number field, or null when no row matches.
    public Number max(String fieldName) {
        Number max = null;
        for (E row : rows) {
            Number value = (Number) Realm.get(row, fieldName);
            if (max == null || value.doubleValue() > max.doubleValue()) max = value;
        }
        return max;
    }
}
