// Stand-in for Firebase com.google.firebase.storage.FirebaseStorage: the bucket is storage/ in the data folder.
package com.google.firebase.storage;

public final class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    // getInstance()
    public static FirebaseStorage a() {
        return instance;
    }

    // getReference()
    public StorageReference c() {
        return new StorageReference("");
    }
}
