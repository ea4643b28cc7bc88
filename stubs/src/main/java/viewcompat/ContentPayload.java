// Stand-in for androidx.core ContentInfoCompat: received content (clip, source, flags) behind a wrapper.
package viewcompat;

import content.ContentInfoWrapper;

public final class ContentPayload {
    public final ContentInfoWrapper compat;

    public ContentPayload(ContentInfoWrapper compat) {
        this.compat = compat;
    }
}
