/*
 * One static handle, created when the class first loads and read by StorageDownloadTask.run.
 */
package utils;

import com.google.firebase.storage.FirebaseStorage;

// The storage root that downloads start from.
public final class StorageHolder {
    public static com.google.firebase.storage.f_2 storage = FirebaseStorage.a().c();

    private StorageHolder() {
    }
}
