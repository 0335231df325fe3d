// Stand-in for Realm (io.realm, 0.8x API): one in-memory store per process, a list of stored
// objects per model class in insertion order. Fields are read and written by reflection under
// their Java names; transactions only mark where the app writes.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {

    private static final Realm instance = new Realm();
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

    private Realm() {
    }

    // Setting the default configuration (the app does it once as it starts) begins an empty store.
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        instance.tables.clear();
    }

    public static Realm getDefaultInstance() {
        return instance;
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void refresh() {
    }

    public void clear(Class<? extends RealmObject> clazz) {
        rows(clazz).clear();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(rows(clazz));
    }

    // Stores a copy of the object; a row with the same primary key already stored is an error.
    public <E extends RealmObject> E copyToRealm(E object) {
        if (find(object) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + get(object, primaryKey(object.getClass()).getName()));
        }
        return store(object);
    }

    // Updates the stored row with the same primary key in place, or stores a copy when there is none.
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        E row = (E) find(object);
        if (row == null) return store(object);
        copyFields(object, row);
        return row;
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> rows(Class<E> clazz) {
        return (List<E>) (List<?>) tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E store(E object) {
        try {
            E row = (E) object.getClass().getConstructor().newInstance();
            copyFields(object, row);
            rows((Class<E>) object.getClass()).add(row);
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // The stored row with the object's primary key, or null (always null for a class without one).
    private RealmObject find(RealmObject object) {
        Field key = primaryKey(object.getClass());
        if (key == null) return null;
        for (RealmObject row : rows(object.getClass())) {
            if (Objects.equals(get(row, key.getName()), get(object, key.getName()))) return row;
        }
        return null;
    }

    // Copies every field; a RealmList becomes a new list of stored rows (never null in a stored row).
    @SuppressWarnings("unchecked")
    private void copyFields(RealmObject from, RealmObject to) {
        try {
            for (Field field : fields(from.getClass())) {
                Object value = field.get(from);
                if (field.getType() == RealmList.class) {
                    RealmList<RealmObject> list = new RealmList<>();
                    if (value != null) {
                        for (RealmObject item : (List<RealmObject>) value) {
                            RealmObject row = find(item);
                            list.add(row != null ? row : store(item));
                        }
                    }
                    value = list;
                }
                field.set(to, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    // Reads a field by its Java name, also from superclasses.
    static Object get(RealmObject object, String fieldName) {
        try {
            for (Field field : fields(object.getClass())) {
                if (field.getName().equals(fieldName)) return field.get(object);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("Field not found: " + fieldName);
    }
}
