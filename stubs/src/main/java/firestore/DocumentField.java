// Stand-in for Firebase com.google.firebase.firestore.FieldPath (second name): see k4.h.
package firestore;

public final class DocumentField extends k4.h {
    private DocumentField(String field) {
        super(field);
    }

    public static DocumentField of(String field) {
        return new DocumentField(field);
    }
}
