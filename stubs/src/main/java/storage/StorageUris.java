// Stand-in for Firebase com.google.firebase.storage.network.NetworkRequest base URL: here it names the local storage folder, never contacted.
package storage;

import android.net.Uri;

public final class StorageUris {
    public static final Uri BASE = Uri.parse("file:///stubs-data/storage");
}
