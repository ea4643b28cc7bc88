// Stand-in for Firebase com.google.firebase.firestore.core.FieldFilter.Operator (second name): the operators of m4.k_2.
package query;

public final class FilterOperator {
    public static final m4.k_2 ARRAY_CONTAINS_ANY = m4.k_2.ARRAY_CONTAINS_ANY;
}
