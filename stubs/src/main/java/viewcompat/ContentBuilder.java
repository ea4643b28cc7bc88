// Stand-in for androidx.core ContentInfoCompat.BuilderCompat: builds a received-content payload.
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    ContentPayload build();

    void setExtras(Bundle extras);

    void setLinkUri(Uri uri);

    void setFlags(int flags);
}
