// Stand-in for Firebase com.google.firebase.firestore.Filter.UnaryFilter: a field compared with a value (==, in, array-contains-any).
package k4;

import java.util.Collection;
import java.util.List;

public class l_2 {
    private final String field;
    private final m4.k_2 operator;
    private final Object value;

    public l_2(h field, m4.k_2 operator, Object value) {
        this.field = field.field;
        this.operator = operator;
        this.value = value;
    }

    boolean matches(x_2 document) {
        Object actual = document.get(field);
        switch (operator) {
            case EQUAL:
                return same(actual, value);
            case IN:
                for (Object candidate : (Collection) value) {
                    if (same(actual, candidate)) {
                        return true;
                    }
                }
                return false;
            default:
                if (actual instanceof List) {
                    for (Object candidate : (Collection) value) {
                        for (Object element : (List) actual) {
                            if (same(element, candidate)) {
                                return true;
                            }
                        }
                    }
                }
                return false;
        }
    }

    // Numbers compare by value, so 5 (Integer) matches a stored 5 (Long).
    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        // A null value never matches here, where Firestore's equality filter on null selects
        // documents whose field holds null.
        return a != null && a.equals(b);
    }
}
