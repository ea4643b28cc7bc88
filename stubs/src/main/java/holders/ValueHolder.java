// Stand-in for androidx.core InputContentInfoCompatBaseImpl (R8-merged, kind 16): holds content uri, description and link.
package holders;

import android.content.ClipDescription;
import android.net.Uri;

public final class ValueHolder {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int kind;

    public ValueHolder(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
    }
}
