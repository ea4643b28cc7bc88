// Stand-in for Firebase com.google.firebase.firestore.Filter.UnaryFilter (second name): see k4.l_2.
package firestore;

public final class FieldCondition extends k4.l_2 {
    public FieldCondition(DocumentField field, m4.k_2 operator, Object value) {
        super(field, operator, value);
    }
}
