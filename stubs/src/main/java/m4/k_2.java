// Stand-in for Firebase com.google.firebase.firestore.core.FieldFilter.Operator: the filter operators the app uses.
package m4;

public enum k_2 {
    EQUAL, IN, ARRAY_CONTAINS_ANY
}
