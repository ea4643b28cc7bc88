// Stand-in for Firebase com.google.firebase.firestore.FirebaseFirestore: collections read from firestore/<collection>.json in the data folder.
package com.google.firebase.firestore;

import firestore.CollectionQuery;

public final class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    // getInstance()
    public static FirebaseFirestore b() {
        return instance;
    }

    public CollectionQuery collection(String path) {
        // Any path is accepted; Firestore rejects invalid collection paths.
        return new CollectionQuery(path);
    }

    // collection(String)
    public CollectionQuery a(String path) {
        return collection(path);
    }
}
