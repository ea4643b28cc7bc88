// Stand-in for Firebase com.google.firebase.firestore.CollectionReference: a whole collection, the start of every query.
package firestore;

public final class CollectionQuery extends k4.w_2 {
    public CollectionQuery(String collection) {
        super(collection);
    }
}
