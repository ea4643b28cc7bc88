// Stand-in for Firebase com.google.firebase.firestore.DocumentSnapshot: one document's id and fields, mapped onto model objects like toObject.
package k4;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class x_2 {
    final int position;
    private final String id;
    private final Map<String, Object> data;

    // The document id is the "_id" field when the file gives one, else the position in the file.
    x_2(int position, Map<String, Object> data) {
        Object id = data.remove("_id");
        this.position = position;
        this.id = id != null ? id.toString() : String.valueOf(position);
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getData() {
        return new LinkedHashMap<>(data);
    }

    public Object get(String field) {
        return data.get(field);
    }

    // Like Firestore: a no-argument constructor, then each field through its public setter or public field.
    public <T> T toObject(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                set(object, entry.getKey(), entry.getValue());
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + type.getName(), e);
        }
    }

    private static void set(Object object, String key, Object value) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                Class<?> type = method.getParameterTypes()[0];
                if (value != null || !type.isPrimitive()) {
                    method.invoke(object, convert(value, type));
                }
                return;
            }
        }
        try {
            Field field = object.getClass().getField(key);
            if (!Modifier.isStatic(field.getModifiers()) && (value != null || !field.getType().isPrimitive())) {
                field.set(object, convert(value, field.getType()));
            }
        } catch (NoSuchFieldException e) {
            // Firestore ignores fields the class does not have.
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        // Any non-null value becomes its toString text; Firestore instead fails when a non-string
        // value meets a String property.
        if (type == String.class) {
            return value.toString();
        }
        // Booleans are parsed from text, so a stored "yes" or 1 becomes false; Firestore rejects a
        // non-boolean value for a boolean property.
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(value.toString());
        }
        if (!type.isPrimitive() && !Number.class.isAssignableFrom(type)) {
            return value;
        }
        // Text is parsed as a number, throwing NumberFormatException for non-numeric text, where
        // Firestore rejects any string for a numeric property; a Long of 3000000000 wraps when
        // narrowed to int here instead of failing as out of range.
        Number number = value instanceof Number ? (Number) value : Double.valueOf(value.toString());
        if (type == int.class || type == Integer.class) {
            return number.intValue();
        }
        if (type == long.class || type == Long.class) {
            return number.longValue();
        }
        if (type == float.class || type == Float.class) {
            return number.floatValue();
        }
        if (type == double.class || type == Double.class) {
            return number.doubleValue();
        }
        return value;
    }

    // JSON to Firestore's Java values: Map, List, Long, Double, String, Boolean, null.
    static Object plain(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) value).get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(plain(((JSONArray) value).get(i)));
            }
            return list;
        }
        if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value == JSONObject.NULL ? null : value;
    }
}
