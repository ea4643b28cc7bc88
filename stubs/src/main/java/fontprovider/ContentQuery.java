// Stand-in for androidx.core FontProvider.ContentQueryWrapper: queries a font provider, then releases it.
package fontprovider;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQuery {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
