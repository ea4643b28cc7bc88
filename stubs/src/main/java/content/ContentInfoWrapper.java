// Stand-in for androidx.core ContentInfoCompat.Compat31Impl: holds the platform ContentInfo.
package content;

import android.view.ContentInfo;

public final class ContentInfoWrapper {
    public final ContentInfo info;

    public ContentInfoWrapper(ContentInfo info) {
        this.info = info;
    }
}
