// Stand-in for Firebase com.google.firebase.storage.StorageReference (public name): the same reference as f_2.
package com.google.firebase.storage;

public final class StorageReference extends f_2 {
    StorageReference(String path) {
        super(path);
    }
}
