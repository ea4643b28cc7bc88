// Stand-in for Firebase com.google.firebase.firestore.FieldPath: names one document field.
package k4;

public class h {
    final String field;

    protected h(String field) {
        this.field = field;
    }

    // of(String)
    public static h a(String field) {
        return new h(field);
    }
}
