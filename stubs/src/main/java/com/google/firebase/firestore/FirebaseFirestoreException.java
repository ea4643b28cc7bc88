// Stand-in for Firebase com.google.firebase.firestore.FirebaseFirestoreException: a failed query.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
